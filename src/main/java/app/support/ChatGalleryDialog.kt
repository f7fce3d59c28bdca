/*
 * Shows a bottom sheet pager of photo-selection pages for one encounter and relays between those
 * pages and its own buttons through fragment results on the activity's fragment manager. A page
 * posts "result_gallery_params_key" with its type, whether the send button shows and the button's
 * label. The sheet remembers that type and answers each button tap with a result key chosen by it.
 * A page posting "result_gallery_dismiss_key" closes the sheet. The encounter id travels in the
 * arguments, so the sheet is meant to be built through newInstance.
 */
package app.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import app.ui.binding.TabPagerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.selvevan.grizzly.R
import com.selvevan.grizzly.adapter.PhotosTabSelectionAdapter

/**
 * The chat's photo gallery sheet: a recent-photos tab and a private-photos tab, both for the
 * user the chat is with. The page in view reports its selection; the sheet's send and expiring
 * buttons ask that page to send it or to switch expiring mode, and the sheet closes when it has sent.
 */
class ChatGalleryDialog : BottomSheetDialogFragment() {

    private lateinit var binding: TabPagerBinding

    // The page that reported last, the one in view.
    private var type = GalleryType.RECENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_chat_gallery_bottom_sheet, container, false)
        binding.setViewModel(this)

        // requireArguments throws when the sheet has no arguments at all, and an absent id reads
        // as 0; newInstance supplies both.
        val encounterId = requireArguments().getLong("chat_gallery_dialog_encounter_id")
        binding.pager.adapter = PhotosTabSelectionAdapter(childFragmentManager, lifecycle, encounterId)
        // One tab per page, in GalleryType order (recent, then private), named as the screens their pages manage.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.setText(if (position == 0) R.string.settings_media else R.string.resume)
        }.attach()

        // The pages talk to the sheet through the activity's fragment results.
        val results = requireActivity().supportFragmentManager
        // requireViewById throws at once if the layout lacks the button, rather than failing later
        // on a click.
        val send = binding.root.requireViewById<Button>(R.id.gallery_send)
        // Both listeners are tied to this sheet's lifecycle: they are removed when it is
        // destroyed, and a result posted while it is not started waits until it is.
        results.setFragmentResultListener("result_gallery_params_key", this) { _, params ->
            type = params.getSerializable("type") as GalleryType
            send.visibility = if (params.getBoolean("isShown")) View.VISIBLE else View.GONE
            send.text = params.getString("numRecentSelectedValue")
        }
        // The state-loss variant lets the close go through even if the result arrives after the
        // activity saved its state.
        results.setFragmentResultListener("result_gallery_dismiss_key", this) { _, _ -> dismissAllowingStateLoss() }
        send.setOnClickListener {
            // The bundle is empty because the key alone tells the page to send; until a page
            // reports, type stays RECENT and taps go to the recent page.
            results.setFragmentResult(if (type == GalleryType.PRIVATE) "PRIVATE_SEND" else "RECENT_SEND", Bundle())
        }
        binding.root.requireViewById<View>(R.id.gallery_expiring).setOnClickListener {
            // Routed by the same type as send, with the expiring keys.
            results.setFragmentResult(if (type == GalleryType.PRIVATE) "PRIVATE_SEND_EXPIRED" else "RECENT_SEND_EXPIRED", Bundle())
        }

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
