/*
 * Shows the report-user form with ResultFragment as its model. Once its view exists, it calls
 * onFragmentViewCreated on the host if that host is a ReportUserActivity.
 */
package app.support

import android.os.Bundle
import android.view.View
import app.config.ActivityBindingConfig
import app.ui.binding.ClickableCardBaseBinding
import app.viewmodel.ResultFragment
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.ReportUserActivity

class ReportUserFragment : BaseFragment<ClickableCardBaseBinding, ResultFragment>() {

    override fun screenConfig(): ActivityBindingConfig<ResultFragment> {
        return ActivityBindingConfig(R.layout.form_fragment_layout, ResultFragment::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Any other host activity gets no callback; requireActivity throws if the fragment is not
        // attached.
        if(activity is ReportUserActivity){
            activity.onFragmentViewCreated()
        }
    }

    companion object {

        fun newInstance(): ReportUserFragment {
            return ReportUserFragment()
        }
    }
}
