package app.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.TabPagerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.selvevan.grizzly.R
import com.selvevan.grizzly.adapter.PhotosTabSelectionAdapter

/**
 * The chat's photo gallery sheet: a recent-photos tab and a private-photos tab, both for the
 * user the chat is with. The pages send what is picked themselves.
 */
class ChatGalleryDialog : BottomSheetDialogFragment() {

    private lateinit var binding: TabPagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_chat_gallery_bottom_sheet, container, false)
        binding.setViewModel(this)

        val encounterId = requireArguments().getLong("chat_gallery_dialog_encounter_id")
        binding.pager.adapter = PhotosTabSelectionAdapter(childFragmentManager, lifecycle, encounterId)
        // One tab per page, in GalleryType order (recent, then private).
        TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ -> }.attach()

        return binding.root
    }

    companion object {

        fun newInstance(encounterId: Long): ChatGalleryDialog {
            val args = Bundle()
            // The key must match the one read in onCreateView.
            args.putLong("chat_gallery_dialog_encounter_id", encounterId)
            val fragment = ChatGalleryDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
