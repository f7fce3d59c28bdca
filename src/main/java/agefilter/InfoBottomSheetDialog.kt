/*
 * Shows a bottom sheet whose message is built from the ask_for_permission string with the log
 * string as its argument. One button opens the app market through ActionLauncher and the other
 * only dismisses. onCreateDialog attaches a show listener, so that once the sheet's view exists,
 * configureBottomSheet expands it to the full display height and sets its background. The sheet
 * takes no arguments.
 */
package agefilter

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.DialogButtonsBinding2
import app.util.ActionLauncher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevan.grizzly.R

class InfoBottomSheetDialog : BottomSheetDialogFragment() {
	private lateinit var binding: DialogButtonsBinding2

	private fun setupViews() {
		binding.messageView.text = resources.getString(
			R.string.ask_for_permission,
			resources.getString(R.string.log)
		)

		binding.secondButton.setOnClickListener(::onOkClicked)
		binding.firstButton.setOnClickListener(::onCancelClicked)
	}

	private fun onOkClicked(view: View) {
		ActionLauncher.openMarket(requireContext())
		dismissAllowingStateLoss()
	}

	private fun onCancelClicked(view: View) {
		dismissAllowingStateLoss()
	}

	private fun configureBottomSheet(di: DialogInterface?) {
		// The cast holds because BottomSheetDialogFragment.onCreateDialog returns a
		// BottomSheetDialog.
		val bottomSheetDialog = dialog as BottomSheetDialog
		// design_bottom_sheet is the Material container that holds the inflated content; when it
		// is not found, the sheet keeps its default look and behavior.
		val bottomSheet =
			bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet) as FrameLayout?
		if (bottomSheet != null) {
			val behavior = BottomSheetBehavior.from(bottomSheet)
			// A peek height equal to the whole display height, together with STATE_EXPANDED, opens
			// the sheet fully instead of stopping at a partial peek.
			val maxHeight = Resources.getSystem().displayMetrics.heightPixels
			behavior.peekHeight = maxHeight
			behavior.state = BottomSheetBehavior.STATE_EXPANDED
			bottomSheet.setBackgroundResource(R.drawable.bg_dialog)
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// The container view is only reachable once the dialog is shown, so configuration waits
		// for this listener rather than running here.
		dialog.setOnShowListener { configureBottomSheet(it) }
		return dialog
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DialogButtonsBinding2.inflate(inflater, container, false)
		return binding.getRoot()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
	}

	companion object {
		@JvmStatic
		fun create(): InfoBottomSheetDialog {
			return InfoBottomSheetDialog()
		}
	}
}
