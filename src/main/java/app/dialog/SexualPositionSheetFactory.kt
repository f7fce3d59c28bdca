/*
 * Builds a SexualPositionDialog whose arguments carry the preselected positions as a Serializable
 * list and the editor flag, both under the keys shared with the other sheet factories.
 */
package app.dialog

import android.os.Bundle
import com.selvevan.grizzly.enums.SexualPositionEnum

object SexualPositionSheetFactory {

    @JvmStatic
    fun newInstance(selectedItems: ArrayList<SexualPositionEnum>, isUserEditor: Boolean): SexualPositionDialog {
        val fragment = SexualPositionDialog()
        val args = Bundle()
        args.putSerializable(SelectionArgumentKeys.keySelectedItems, selectedItems)
        args.putBoolean(SelectionArgumentKeys.keyIsUserEditor, isUserEditor)
        fragment.arguments = args
        return fragment
    }
}
