/*
 * Creates a body hair sheet whose arguments carry the given list under the shared key, which
 * initialSelection later reads as the starting selection.
 */
package app.dialog

import android.os.Bundle
import com.selvevan.grizzly.enums.BodyHairEnum

object BodyHairSheetFactory {

    @JvmStatic
    fun newInstance(selectedItems: ArrayList<BodyHairEnum>): BodyHairSheetFragment {
        return BodyHairSheetFragment().apply {
            arguments = Bundle().apply {
                putSerializable(SelectionArgumentKeys.keySelectedItems, selectedItems)
            }
        }
    }
}
