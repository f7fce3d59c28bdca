/*
 * Bottom sheet for choosing sexual positions on top of BaseSelectionSheet. setupDialog inflates
 * the list, opens the sheet to the screen's full height and seeds a SelectionState with the
 * initial selection. submitSelection sends the state's positions and an unchanged flag to the
 * selection listener. Only the profile editor shows the title, which dismisses the sheet to
 * submit.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.ListItemBinding2
import app.viewmodel.SelectionState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.SexualPositionEnum

class SexualPositionDialog : BaseSelectionSheet<SexualPositionEnum>() {

    override fun submitSelection() {
        // The second argument is true when the selection was left unmodified
        selectionListener()?.onSelected(mBinding.viewModel?.getPositions(), !(mBinding.viewModel?.isChanged == true))
    }

    /**
     * Assigned in setupDialog; submitSelection reads it, so it may only run after setupDialog.
     */
    lateinit var mBinding: ListItemBinding2

    // The profile editor opens the sheet with a submit title; the filter submits on dismiss only.
    private val isClearable: Boolean
        get() = arguments?.getBoolean(SelectionArgumentKeys.keyIsUserEditor) == true

    /**
     * Using the full display height as the peek height makes the sheet open fully expanded instead
     * of partly.
     */
    private val peekHeight: Int
        get() = resources.displayMetrics.heightPixels

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.selection_list, null)
        dialog.setContentView(contentView)
        // The content's parent is the sheet container whose CoordinatorLayout params carry the
        // bottom sheet behavior; these casts throw if the layout differs.
        val parent = contentView.getParent() as (View) as View
        val params = parent.getLayoutParams() as (CoordinatorLayout.LayoutParams)
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setPeekHeight(peekHeight)
        }
        mBinding = ListItemBinding2.inflate(contentView)
        val selectionState = SelectionState()
        // The initial selection is loaded before binding so the list shows it already chosen.
        selectionState.addPositions(initialSelection())
        mBinding.viewModel = selectionState
        if (isClearable) {
            mBinding.titleText.visibility = View.VISIBLE
            mBinding.titleText.setOnClickListener { view -> onSubmitClicked(this, view) }
        } else {
            mBinding.titleText.visibility = View.GONE
        }
    }

    companion object {

        private fun onSubmitClicked(dialog: SexualPositionDialog, view: View) {
            // Dismissing delivers the selection (BaseSelectionSheet.onDismiss).
            dialog.dismiss()
        }
    }
}
