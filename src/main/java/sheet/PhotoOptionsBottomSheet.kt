/*
 * The sheet has no view model of its own: it relabels the shared three-button layout and borrows
 * the chat view model of the hosting ChatActivity.
 */
package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.ThreeButtonBarBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.ChatActivity

/**
 * Ways to send a photo: the camera, the gallery, or granting or revoking access to private photos. Each choice closes the sheet and runs through the chat's
 * view model, which holds the user the chat is with.
 */
class PhotoOptionsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ThreeButtonBarBinding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_dialog, container, false)
        // Read when the view is created; in any other activity the cast throws ClassCastException.
        val chat = (requireActivity() as ChatActivity).chatViewModel
        binding.firstButton.setText(R.string.photo_source_camera)
        binding.firstButton.setOnClickListener {
            // Each handler dismisses first, so the sheet is gone before the chosen flow shows its
            // own screen.
            dismiss()
            chat.openCamera()
        }
        binding.secondButton.setText(R.string.photo_source_gallery)
        binding.secondButton.setOnClickListener {
            dismiss()
            chat.openGallery()
        }
        binding.thirdButton.setText(R.string.private_access_button)
        binding.thirdButton.setOnClickListener {
            dismiss()
            // One action both grants and revokes; which one happens is decided by the view model.
            chat.toggleAccessRequest()
        }
        return binding.root
    }

    companion object {

        /**
         * The id goes into the arguments Bundle, which Android keeps and restores with the
         * fragment after recreation, unlike constructor parameters.
         */
        fun newInstance(encounterId: Long): PhotoOptionsBottomSheet {
            val args = Bundle()
            args.putLong("encounter_id", encounterId)
            val fragment = PhotoOptionsBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
