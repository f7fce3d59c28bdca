/*
 * Opens every subclass's bottom sheet fully expanded as soon as it shows, through a show listener
 * on the dialog that the base fragment builds.
 */
package base

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the filter and profile-field sheets: a bottom sheet that opens fully expanded, so its
 * inputs are never half hidden.
 */
open class BaseDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // This replaces any show listener set earlier on the dialog, and a later one set by a
        // subclass would replace it.
        dialog.setOnShowListener { dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        return dialog
    }
}
