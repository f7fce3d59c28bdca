/*
 * Creates a build sheet whose arguments carry the given list under the shared key, read back by
 * initialSelection as the starting selection.
 */
package app.dialog

import android.os.Bundle
import com.selvevan.grizzly.enums.BuildEnum

object BuildSheetFactory {

    @JvmStatic
    fun newInstance(selectedItems: ArrayList<BuildEnum>): BuildSheetFragment {
        return BuildSheetFragment().apply {
            arguments = Bundle().apply {
                putSerializable(SelectionArgumentKeys.keySelectedItems, selectedItems)
            }
        }
    }
}
