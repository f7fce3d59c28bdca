/*
 * Creates a type sheet with the preselected types stored as a Serializable list under the shared
 * selected-items key.
 */
package app.dialog

import android.os.Bundle
import com.selvevan.grizzly.enums.TypeEnum

object TypeSheetFactory {

    @JvmStatic
    fun newInstance(selectedItems: ArrayList<TypeEnum>): TypeSheetFragment {
        return TypeSheetFragment().apply {
            arguments = Bundle().apply {
                putSerializable(SelectionArgumentKeys.keySelectedItems, selectedItems)
            }
        }
    }
}
