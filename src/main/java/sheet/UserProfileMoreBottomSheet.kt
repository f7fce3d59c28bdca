/*
 * Unlike the chat sheets, this one binds its own layout to a SummaryViewModel wrapped around the
 * profile activity's view model, and never dismisses itself.
 */
package sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.SummaryBinding
import app.viewmodel.SummaryViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.UserProfileActivity

/**
 * Block or report the shown profile, or cancel. Each choice goes to the profile screen's view
 * model, which closes the sheet; backing out of the sheet counts as cancel.
 */
class UserProfileMoreBottomSheet : BottomSheetDialogFragment() {

    /**
     * lazy builds the wrapper on first use, once the fragment is attached, so requireActivity
     * succeeds and onCreateView and onCancel share one instance; the cast throws outside
     * UserProfileActivity.
     */
    private val actions by lazy { SummaryViewModel((requireActivity() as UserProfileActivity).viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: SummaryBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_user_profile_more, container, false)
        binding.setViewModel(actions)
        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        actions.notifyThird()
    }
}
