/*
 * Bottom sheet for picking type values, bound to ListBinding with a TypeSelectionState seeded from
 * initialSelection; submitSelection sends the current list and a flag that is true when nothing
 * was toggled or no view model is bound.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.ListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvevan.grizzly.enums.TypeEnum

class TypeSheetFragment : BaseSelectionSheet<TypeEnum>() {

    lateinit var mBinding: ListBinding

    override fun submitSelection() {
        selectionListener()?.onSelected(
            mBinding.viewModel?.getSelected(),
            !(mBinding.viewModel?.isChanged() ?: false)
        )
    }

    /**
     * The same setup as the ethnicity sheet.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val view: View = View.inflate(this.context, 2131624111, null as ViewGroup?)
        dialog.setContentView(view)
        val parent = view.parent
        // The parent must use CoordinatorLayout params, and only a BottomSheetBehavior gets the
        // base class's callback.
        val behavior: CoordinatorLayout.Behavior<*>? =
            ((parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.addBottomSheetCallback(this.bottomSheetCallback())
        }
        mBinding = ListBinding.bind(view)
        // Seeding happens before the state is bound, so the views start from the initial list with
        // the changed flag still false.
        mBinding.viewModel = TypeSelectionState().apply {
            setInitialSelection(initialSelection())
        }
    }
}
