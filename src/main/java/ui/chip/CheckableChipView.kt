/*
 * A custom ConstraintLayout holding a checkable text view, inflated through its generated view
 * binding and attached to itself. The checked flag is read straight from that view. setChecked
 * writes the flag and swaps the check-mark tint between the placeholder colour when cleared and
 * the accent colour when set, so state and colour change together.
 */
package ui.chip

import com.selvevan.grizzly.R
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.CheckableItemBinding2

class CheckableChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: CheckableItemBinding2 = CheckableItemBinding2.inflate(LayoutInflater.from(context), this, true)

    /**
     * Also reflects changes made directly on binding.checkedText, not only those made through
     * setChecked.
     */
    fun isChecked(): Boolean {
        return binding.checkedText.isChecked
    }

    fun setChecked(isChecked: Boolean) {
        binding.checkedText.isChecked = isChecked
        if (!isChecked) {
            binding.checkedText.checkMarkTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.placeholder
                    )
                )
        } else {
            binding.checkedText.checkMarkTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.accent
                    )
                )
        }
    }

    fun setText(text: String) {
        binding.checkedText.text = text
    }
}
