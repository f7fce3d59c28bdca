package app.dialog

import android.app.Dialog
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.ListItemBinding
import app.viewmodel.SelectionState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.SexualPositionEnum

class SexualPositionDialog : BaseSelectionDialog<SexualPositionEnum>() {

    override fun deliverResult() {
        // The second argument is true when the selection was left unmodified
        callback?.onDone(mBinding.viewModel?.items, !(mBinding.viewModel?.isModified == true))
    }

    lateinit var mBinding: ListItemBinding

    /**
     * Builds the sheet content, caps the collapsed height of the enclosing bottom sheet, then
     * binds a fresh selection state seeded with the dialog's items.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.selection_list, null)
        dialog.setContentView(contentView)
        // The inflated view is placed inside the sheet container, whose coordinator layout params
        // carry the sheet behavior.
        val parent = contentView.getParent() as (View) as View
        val params = parent.getLayoutParams() as (CoordinatorLayout.LayoutParams)
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.J0(peekHeight)
        }
        mBinding = ListItemBinding.bind(contentView)
        val selectionState = SelectionState()
        selectionState.items = items
        mBinding.viewModel = selectionState
        // The title doubles as the submit action only when the dialog is clearable; otherwise it
        // is hidden and has no listener.
        if (isClearable) {
            mBinding.titleText.visibility = View.VISIBLE
            mBinding.titleText.setOnClickListener { view -> onSubmitClicked(this, view) }
        } else {
            mBinding.titleText.visibility = View.GONE
        }
    }

    companion object {

        private fun onSubmitClicked(dialog: SexualPositionDialog, view: View) {
            dialog.deliverResult()
            dialog.dismiss()
        }
    }
}
