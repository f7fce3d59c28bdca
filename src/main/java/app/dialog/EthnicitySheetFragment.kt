/*
 * Bottom sheet for picking ethnicities: setupDialog inflates and binds the layout, hooks the base
 * class's sheet callback into the sheet behavior, and binds an EthnicitySelectionState seeded from
 * initialSelection as the view model; submitSelection later reports that state to the selection
 * listener.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.EthnicityBindingBase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvevan.grizzly.enums.EthnicityEnum

class EthnicitySheetFragment : BaseSelectionSheet<EthnicityEnum>() {

    lateinit var mBinding: EthnicityBindingBase

    override fun submitSelection() {
        // The second argument is true when nothing was toggled and also when no view model is
        // bound, in which case the list is null.
        selectionListener()?.onSelected(
            mBinding.viewModel?.getSelected(),
            !(mBinding.viewModel?.isChanged() ?: false)
        )
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val view: View = View.inflate(this.context, 2131624085, null as ViewGroup?)
        dialog.setContentView(view)
        val parent = view.parent
        // The cast requires the dialog to have placed the view inside a CoordinatorLayout; any
        // other parent fails with a ClassCastException.
        val behavior: CoordinatorLayout.Behavior<*>? =
            ((parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior

        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.addBottomSheetCallback(this.bottomSheetCallback())
        }

        this.mBinding = EthnicityBindingBase.bind(view)
        val state = EthnicitySelectionState().apply {
            setInitialSelection(initialSelection())
        }
        this.mBinding.viewModel = state
    }
}
