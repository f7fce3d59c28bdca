/*
 * Same shared three-button layout as the other chat sheets; all three actions reach the chat view
 * model of the hosting ChatActivity after the sheet closes.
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
 * The chat partner's options: open the profile, favorite or unfavorite, block. Each choice closes the sheet and runs through the chat's
 * view model, which holds the user the chat is with.
 */
class UserOptionsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ThreeButtonBarBinding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_dialog, container, false)
        // The cast ties the sheet to ChatActivity; anywhere else it throws ClassCastException when
        // the view is created.
        val chat = (requireActivity() as ChatActivity).chatViewModel
        binding.firstButton.setOnClickListener {
            dismiss()
            chat.openUserProfile()
        }
        binding.secondButton.setText(R.string.general_favorites)
        binding.secondButton.setOnClickListener {
            dismiss()
            // One call both favorites and unfavorites; the sheet keeps no state, so the view model
            // decides which.
            chat.toggleFavoriteState()
        }
        binding.thirdButton.setText(R.string.btn_block)
        binding.thirdButton.setOnClickListener {
            dismiss()
            chat.showBlockDialog()
        }
        return binding.root
    }

    companion object {

        /**
         * The id goes into the arguments Bundle, which Android restores when it recreates the
         * fragment.
         */
        fun newInstance(encounterId: Long): UserOptionsBottomSheet {
            val args = Bundle()
            args.putLong("encounter_id", encounterId)
            val fragment = UserOptionsBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
