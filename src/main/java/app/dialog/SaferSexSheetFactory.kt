/*
 * Creates a safer sex sheet whose arguments carry the given list under the shared key, read back
 * by initialSelection as the starting selection.
 */
package app.dialog

import android.os.Bundle
import com.selvevan.grizzly.enums.SaferSexPracticesEnum

object SaferSexSheetFactory {

    @JvmStatic
    fun newInstance(selectedItems: ArrayList<SaferSexPracticesEnum>): SaferSexSheetFragment {
        return SaferSexSheetFragment().apply {
            arguments = Bundle().apply {
                putSerializable(SelectionArgumentKeys.keySelectedItems, selectedItems)
            }
        }
    }
}
