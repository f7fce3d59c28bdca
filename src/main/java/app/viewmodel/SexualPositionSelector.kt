/*
 * Tracks the selected positions in an observable list and flips a CheckedTextView to match on each
 * tap.
 */
package app.viewmodel

import android.view.View
import android.widget.CheckedTextView
import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.SexualPositionEnum

class SexualPositionSelector {
    private val selectedPositions = ObservableArrayList<SexualPositionEnum>()

    fun isSexualPositionSelected(sexualPository: SexualPositionEnum): Boolean {
        return this.selectedPositions.contains(sexualPository)
    }

    /**
     * The view's state before the flip decides the action: a checked view removes the position and
     * an unchecked one adds it. List and view therefore stay in step only if they start in step.
     */
    public fun setSexualPositionSelected(view: View, sexualPository: SexualPositionEnum) {
        val checkedTextView = view as CheckedTextView
        if (checkedTextView.isChecked) {
            this.selectedPositions.remove(sexualPository)
        } else {
            this.selectedPositions.add(sexualPository)
        }
        checkedTextView.isChecked = !checkedTextView.isChecked
    }
}
