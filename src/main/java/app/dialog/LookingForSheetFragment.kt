/*
 * Shows the looking-for sheet backed by a LookingForViewModel seeded from the arguments, and on
 * dismiss hands that model's list and unchanged flag to the shared listener. The factory stores
 * the starting list and the editor flag under the shared keys.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.ContainerLabelBinding
import app.viewmodel.LookingForViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.LookingForEnum

/**
 * What the user is looking for, as six toggles; the filter and the profile editor open it.
 */
class LookingForSheetFragment : BaseSelectionSheet<LookingForEnum>() {

    lateinit var mBinding: ContainerLabelBinding

    override fun submitSelection() {
        // With no view model bound, the listener gets null values and unchanged true.
        selectionListener()?.onSelected(
            mBinding.viewModel?.getLookingFor(),
            !(mBinding.viewModel?.isChanged() ?: false)
        )
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val view: View = View.inflate(this.context, R.layout.dialog_looking_for_bottom_sheet, null as ViewGroup?)
        dialog.setContentView(view)
        val behavior: CoordinatorLayout.Behavior<*>? =
            ((view.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior
        // Only a BottomSheetBehavior gets the hide-to-dismiss callback; any other behaviour is
        // left as it is.
        if (behavior is BottomSheetBehavior<*>) {
            behavior.addBottomSheetCallback(this.bottomSheetCallback())
        }
        mBinding = ContainerLabelBinding.inflate(view)
        mBinding.viewModel = LookingForViewModel().apply {
            setLookingFor(initialSelection())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(selectedItems: List<LookingForEnum>?, isUserEditor: Boolean): LookingForSheetFragment {
            return LookingForSheetFragment().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList to store it as Serializable; a null list stores
                    // null, which initialSelection turns into an empty list.
                    putSerializable(SelectionArgumentKeys.keySelectedItems, selectedItems?.let { ArrayList(it) })
                    putBoolean(SelectionArgumentKeys.keyIsUserEditor, isUserEditor)
                }
            }
        }
    }
}
