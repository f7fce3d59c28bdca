/*
 * Shows the build sheet: setupDialog inflates its layout, attaches the hide-to-dismiss callback,
 * binds the view with ContainerBinding2 and seeds a ContainerViewModel from the arguments. On
 * dismiss, submitSelection passes that model's build list and unchanged flag to the listener.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.ContainerBinding2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.BuildEnum

class BuildSheetFragment : BaseSelectionSheet<BuildEnum>() {

    lateinit var mBinding: ContainerBinding2

    override fun submitSelection() {
        // With no view model bound, the listener gets null values and unchanged true.
        selectionListener()?.onSelected(
            mBinding.viewModel?.getBuilds(),
            !(mBinding.viewModel?.isChanged() ?: false)
        )
    }

    /**
     * The same setup as the type and ethnicity sheets.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val view: View = View.inflate(this.context, R.layout.dialog_build_multiple_bottom_sheet, null as ViewGroup?)
        dialog.setContentView(view)
        // Read after setContentView, which places the view inside the sheet container that carries
        // the behaviour.
        val behavior: CoordinatorLayout.Behavior<*>? =
            ((view.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.addBottomSheetCallback(this.bottomSheetCallback())
        }
        mBinding = ContainerBinding2.inflate(view)
        mBinding.viewModel = ContainerViewModel().apply {
            setInitialSelection(initialSelection())
        }
    }
}
