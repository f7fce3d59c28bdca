/*
 * A custom ConstraintLayout that inflates a checkable item layout through data binding, attached
 * to itself, and exposes setters for its text and checked state. setChecked updates the checked
 * flag and recolours the check mark together: the placeholder colour when cleared and the accent
 * colour when set. Until setChecked is first called, the mark keeps whatever tint the layout gives
 * it.
 */
package ui.chip

import com.selvevan.grizzly.R
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.binding.CheckableItemBinding3

class CheckableChipLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: CheckableItemBinding3 = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.checkable_item_3, this, true
    )

    /**
     * Writing binding.checkedView.isChecked directly would leave the tint unchanged.
     */
    fun setChecked(isChecked: Boolean) {
        binding.checkedView.isChecked = isChecked
        if (!isChecked) {
            binding.checkedView.checkMarkTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.placeholder
                    )
                )
        } else {
            binding.checkedView.checkMarkTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.accent
                    )
                )
        }
    }

    fun setText(text: String) {
        binding.checkedView.text = text
    }
}
