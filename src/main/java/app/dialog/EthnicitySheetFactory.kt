/*
 * Creates an ethnicity sheet whose arguments carry the preselected values as a Serializable list
 * under the shared selected-items key.
 */
package app.dialog

import android.os.Bundle
import com.selvevan.grizzly.enums.EthnicityEnum

object EthnicitySheetFactory {

    @JvmStatic
    fun newInstance(selectedItems: ArrayList<EthnicityEnum>): EthnicitySheetFragment {
        return EthnicitySheetFragment().apply {
            arguments = Bundle().apply {
                putSerializable(SelectionArgumentKeys.keySelectedItems, selectedItems)
            }
        }
    }
}
