/*
 * Renders a toggleable chip whose text, selection and click callback are supplied by bind. A tap
 * flips the selection, restyles the background and reports the new value to the callback, while
 * setIsSelected changes selection and style without calling it. Style depends only on
 * isChipSelected, so each path that changes the flag calls applyStyle afterwards.
 */
package ui.chip

import com.selvevan.grizzly.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.BaseHeaderBinding
import app.util.GradientBackground

class ChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: BaseHeaderBinding = BaseHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    var chipText = ""
        private set

    /**
     * Assigned in bind before the click listener is set, so a tap on a bound chip finds it
     * initialised.
     */
    private lateinit var onClicked: (Boolean) -> Unit

    var isChipSelected = false
        private set

    /**
     * Example: for a chip bound with isSelected = false, one tap makes isChipSelected true, draws
     * the selected style and calls onClicked(true).
     */
    private fun toggleSelected() {
        this.isChipSelected = !this.isChipSelected
        applyStyle()
        onClicked(this.isChipSelected)
    }

    private fun applyStyle() {
        // Selected uses the chip_selected fill with a pink_05 outline at the small stroke width.
        // Unselected uses a pink_05 fill with a pink_30 outline at the regular stroke width.
        if (isChipSelected) {
            GradientBackground.applyBackground(
                binding.titleView,
                colorLeft = ContextCompat.getColor(
                    context,
                    R.color.chip_selected
                ),
                cornerRadius = context.resources.getDimension(R.dimen.cornerRadiusLarge),
                strokeWidth = context.resources.getDimension(R.dimen.cornerStrokeWidthSmall),
                strokeColor = ContextCompat.getColor(
                    context,
                    R.color.pink_05
                )
            )
        } else {
            GradientBackground.applyBackground(
                binding.titleView,
                colorLeft = ContextCompat.getColor(
                    context,
                    R.color.pink_05
                ),
                cornerRadius = context.resources.getDimension(R.dimen.cornerRadiusLarge),
                strokeWidth = context.resources.getDimension(R.dimen.cornerStrokeWidth),
                strokeColor = ContextCompat.getColor(
                    context,
                    R.color.pink_30
                )
            )
        }
    }

    fun bind(chipText: String, isSelected: Boolean, onClicked: (Boolean) -> Unit) {
        this.isChipSelected = isSelected
        this.chipText = chipText
        binding.titleView.text = chipText
        this.onClicked = onClicked
        // Calling bind again replaces both the callback and the listener, so a rebound chip
        // reports only to its latest callback.
        binding.titleView.setOnClickListener {
            toggleSelected()
        }
        applyStyle()
    }
    fun setIsSelected(isSelected: Boolean) {
        this.isChipSelected = isSelected
        applyStyle()
    }
}
