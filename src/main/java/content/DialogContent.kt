/*
 * Fragment that lists the contact-support reasons from a string array in a vertical RecyclerView.
 * Every row opens GiveFeedbackActivity with a plain intent, so the same form opens whichever
 * reason was tapped.
 */
package content

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerBinding3
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.give_feedback.GiveFeedbackActivity
import com.selvevan.grizzly.adapter.ContactSupportAdapter

/**
 * First page of contact support: the list of reasons; choosing one opens the message form that
 * sends the request.
 */
class DialogContent : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<RecyclerBinding3>(inflater, R.layout.fragment_contact_support_reasons, container, false)
        val adapter = ContactSupportAdapter(requireContext(), resources.getStringArray(R.array.contact_support_reasons))
        adapter.setClickListener { _, position ->
            if (position != -1) startActivity(Intent(requireContext(), GiveFeedbackActivity::class.java))
        }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        return binding.root
    }

    companion object {
        @JvmStatic
        fun create(): DialogContent = DialogContent()
    }
}
