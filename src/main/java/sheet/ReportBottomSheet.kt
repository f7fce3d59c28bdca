/*
 * Same shared three-button layout as the other chat sheets, relabelled report, block and cancel;
 * only the first two reach the chat view model of the hosting ChatActivity.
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
 * Report or block the user from the chat's toolbar, or close. Each choice closes the sheet;
 * reporting and blocking run through the chat's view model, which holds the user.
 */
class ReportBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ThreeButtonBarBinding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_dialog, container, false)
        // The cast throws ClassCastException if the sheet is shown over any other activity.
        val chat = (requireActivity() as ChatActivity).chatViewModel
        binding.firstButton.setText(R.string.report_headline)
        // Dismissing first closes the sheet before the report flow opens.
        binding.firstButton.setOnClickListener {
            dismiss()
            chat.openReport()
        }
        binding.secondButton.setText(R.string.btn_block)
        binding.secondButton.setOnClickListener {
            dismiss()
            chat.showBlockDialog()
        }
        binding.thirdButton.setText(R.string.alert_cancel)
        // Cancel only dismisses, with no view model call.
        binding.thirdButton.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {

        /**
         * Fragments are recreated through the no-argument constructor, so the id travels in the
         * arguments Bundle, which is restored with them.
         */
        fun newInstance(encounterId: Long): ReportBottomSheet {
            val args = Bundle()
            args.putLong("encounter_id", encounterId)
            val fragment = ReportBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
