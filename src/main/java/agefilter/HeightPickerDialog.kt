/*
 * Lets the user pick a height either on one centimetre picker or on two feet and inch pickers, and
 * keeps the chosen value as whole centimetres in a HeightPickerViewModel. Setup fills three arrays
 * of labels such as "170 cm", points each NumberPicker at one of them, and reads the numbers back
 * with leadingInt. Every picker change writes centimetres into settings. Tapping the left or right
 * layout switches units and converts the current picker value so both sides show the same height.
 * Done reports the height to the listener only when settings says it changed.
 */
package agefilter

import base.BaseDialogFragment
import com.selvevan.grizzly.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.binding.TimePickerBinding
import app.util.GradientBackground
import app.util.hideView
import app.util.showView
import app.viewmodel.HeightPickerViewModel
import android.widget.NumberPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Dialog to pick height in cm or ft/inches
 */
class HeightPickerDialog : BaseDialogFragment() {

    private lateinit var binding: TimePickerBinding
    private var listener: HeightListener? = null
    /**
     * Although lazy, this is created while the dialog is constructed, because the inches
     * initializer below reads it.
     */
    private val settings by lazy { createSettings() }
    /**
     * 0 is the centimetre side and 1 the feet and inch side; the click handlers convert values
     * only when this changes, so tapping the active side again just restyles it.
     */
    private var unitIndex = 0

    /**
     * Each picker's value is an index into one of these label arrays, and the number is recovered
     * from the label with leadingInt.
     */
    private lateinit var cmValues: Array<String>
    private lateinit var ftValues: Array<String>
    private lateinit var inValues: Array<String>

    /**
     * Remembers the last chosen inch count so setUpInPicker can reselect it after rebuilding
     * inValues for a new foot value.
     */
    private var inches = settings.getDefaultInches()

    fun setListener(listener: HeightListener) {
        this.listener = listener
    }

    private fun createSettings(): HeightPickerViewModel {
        return HeightPickerViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout's pickers are reused here: hourPicker holds centimetres, minutePicker feet
        // and secondsPicker inches.
        binding = TimePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    /**
     * setUpInPicker reads ftValues and minutePicker, so it has to run after setUpFtPicker.
     */
    private fun setUpViews() {
        setUpClickListeners()
        setUpCmPicker()
        setUpFtPicker()
        setUpInPicker()
        setUpValueListeners()
    }

    /**
     * Selects the correct cm value in the number picker
     */
    private fun selectCmValue(picker: NumberPicker, value: Int) {
        // Linear scan over the labels; if no label matches, the picker keeps its current index.
        cmValues.forEachIndexed { index, element ->
            if (value == element.leadingInt()) {
                picker.value = index
            }
        }
    }

    /**
     * Selects the correct feet value in the number picker
     */
    private fun selectFtValue(picker: NumberPicker, value: Int) {
        ftValues.forEachIndexed { index, element ->
            if (value == element.leadingInt()) {
                picker.value = index
            }
        }
    }

    /**
     * Selects the correct inches value in the number picker
     */
    private fun selectInValue(picker: NumberPicker, value: Int) {
        // Unlike the cm and ft versions, this stops at the first match, and when nothing matches
        // it tries again with the default inch count.
        inValues.forEachIndexed { index, element ->
            if (value == element.leadingInt()) {
                picker.value = index
                return
            }
        }
        selectInValue(picker, settings.getDefaultInches())
    }

    private fun setUpClickListeners() {
        // Cancel
        binding.labelText.setOnClickListener { dismissAllowingStateLoss() }

        // Done
        binding.valueText.setOnClickListener {
            // The listener is told nothing unless settings marks the height as changed; the dialog
            // closes either way.
            if (settings.isChanged()) {
                listener?.onHeightSelected(settings.getCurrentHeight())
            }
            dismissAllowingStateLoss()
        }

        // Left Right layout
        binding.leftLayout.setOnClickListener {
            GradientBackground.applyBackground(
                view = binding.leftLayout,
                colorLeft = ContextCompat.getColor(requireContext(), R.color.grayLight),
                topLeftRadius = resources.getDimension(R.dimen.rounded_large),
                bottomLeftRadius = resources.getDimension(R.dimen.rounded_large)
            )
            GradientBackground.applyBackground(
                view = binding.rightLayout,
                colorLeft = ContextCompat.getColor(requireContext(), R.color.white),
                topRightRadius = resources.getDimension(R.dimen.rounded_large),
                bottomRightRadius = resources.getDimension(R.dimen.rounded_large)
            )

            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grayDark
                )
            )
            binding.subtitleText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grayLight
                )
            )

            showView(binding.cancelIcon)
            hideView(binding.doneIcon)
            showView(binding.hourPicker)
            hideView(binding.buttonsLayout)

            // Converts feet and inches to centimetres, for example 5 ft 7 in is 67 in, 170.18 cm,
            // truncated to 170, and selects that label.
            if (unitIndex != 0) {
                // Select the cm value
                unitIndex = 0
                val feet = ftValues[binding.minutePicker.value].leadingInt()
                val inches = inValues[binding.secondsPicker.value].leadingInt()
                val cmWithPrecision = feetInchesToCm(feet, inches)
                selectCmValue(
                    picker = binding.hourPicker,
                    value = cmWithPrecision
                )
                settings.setHeight(cmWithPrecision)
            }
        }

        binding.rightLayout.setOnClickListener {
            GradientBackground.applyBackground(
                view = binding.rightLayout,
                colorLeft = ContextCompat.getColor(requireContext(), R.color.grayLight),
                topRightRadius = resources.getDimension(R.dimen.rounded_large),
                bottomRightRadius = resources.getDimension(R.dimen.rounded_large)
            )
            GradientBackground.applyBackground(
                view = binding.leftLayout,
                colorLeft = ContextCompat.getColor(requireContext(), R.color.white),
                topLeftRadius = resources.getDimension(R.dimen.rounded_large),
                bottomLeftRadius = resources.getDimension(R.dimen.rounded_large)
            )

            binding.subtitleText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grayDark
                )
            )
            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grayLight
                )
            )

            hideView(binding.cancelIcon)
            showView(binding.doneIcon)
            hideView(binding.hourPicker)
            showView(binding.buttonsLayout)

            // Converts the centimetre label to feet and inches, for example 170 cm is about 66.93
            // in, giving 5 ft and a rounded 7 in, then stores 7 as the remembered inches.
            if (unitIndex != 1) {
                unitIndex = 1
                //Select the feet/inch value
                val value = cmValues[binding.hourPicker.value].leadingInt()
                val feetAndInches = splitFeetAndInches(value)
                selectFtValue(binding.minutePicker, feetAndInches[0])
                selectInValue(binding.secondsPicker, feetAndInches[1])
                inches = feetAndInches[1]
            }
        }
    }

    /**
     * Set values to values list
     * Set limits
     * Select the cm value
     */
    private fun setUpCmPicker() {
        // One label per whole centimetre from the minimum to the maximum inclusive, hence the +1;
        // a range of 100 to 250 would give 151 labels.
        cmValues = Array(size = settings.getMaxHeight() - settings.getMinHeight() + 1) {
            "${settings.getMinHeight() + it} cm"
        }

        binding.hourPicker.let {
            it.minValue = 0
            it.maxValue = cmValues.size - 1

            it.displayedValues = cmValues
            // A stored height below the minimum is treated as unset: the default is selected and
            // also written back into settings.
            if (settings.getCurrentHeight() >= settings.getMinHeight()) {
                selectCmValue(it, settings.getCurrentHeight())
            } else {
                selectCmValue(it, settings.getDefaultHeight())
                settings.setHeight(settings.getDefaultHeight())
            }
        }
    }

    /**
     * Set values to values list
     * Set limits
     * Select the ft value
     */
    private fun setUpFtPicker() {
        ftValues = Array(settings.getMaxFeet() - settings.getMinFeet() + 1) {
            "${settings.getMinFeet() + it} ft"
        }

        binding.minutePicker.let {
            it.minValue = 0
            it.maxValue = ftValues.size - 1

            it.displayedValues = ftValues
            // The feet picker always starts at the default feet, not at the current height; the
            // unit switch later selects the matching value.
            selectFtValue(it, settings.getDefaultFeet())
        }
    }

    /**
     * Set remaining values to values list
     * Set limits
     * Select the inches value
     */
    private fun setUpInPicker() {

        val selectedFeet = ftValues[binding.minutePicker.value].leadingInt()
        // At the lowest foot value the inch list starts at getMinInches, so heights under the
        // minimum cannot be picked; with a minimum of 3 inches it holds 9 labels, "3 in" to "11
        // in". Otherwise it holds "0 in" to "11 in".
        val willScroll = selectedFeet == settings.getMinFeet()
        if (willScroll) {
            val size = 12 - settings.getMinInches()
            inValues = Array(size) {
                "${settings.getMinInches() + it} in"
            }
        } else {
            inValues = Array(12) {
                "$it in"
            }
        }

        binding.secondsPicker.let {
            it.minValue = 0
            it.maxValue = inValues.size - 1
            it.displayedValues = inValues

            // Reselects the remembered inches; if the shorter list lacks them, selectInValue falls
            // back to the default.
            selectInValue(it, inches)
        }
    }

    /**
     * Set value changed listeners
     */
    private fun setUpValueListeners() {
        // The inch list is rebuilt first because its range depends on the new foot value; then
        // both pickers are read and the total is stored as centimetres.
        binding.minutePicker.setOnValueChangedListener { _, _, _ ->
            setUpInPicker()
            val feet = ftValues[binding.minutePicker.value].leadingInt()
            val inches = inValues[binding.secondsPicker.value].leadingInt()
            settings.setHeight(feetInchesToCm(feet, inches))
        }
        // Records the chosen inches for later rebuilds, then stores the combined height in
        // centimetres.
        binding.secondsPicker.setOnValueChangedListener { _, _, newIndex ->
            inches = inValues[newIndex].leadingInt()
            val feet = ftValues[binding.minutePicker.value].leadingInt()
            val inches = inValues[binding.secondsPicker.value].leadingInt()
            settings.setHeight(feetInchesToCm(feet, inches))
        }
        // The centimetre label's number is stored unchanged.
        binding.hourPicker.setOnValueChangedListener { _, _, newIndex ->
            settings.setHeight(cmValues[newIndex].leadingInt())
        }
        // When the metric setting is off, the feet and inch side is opened through the same click
        // handler a tap would use, run on the main thread after a 100 ms delay.
        if (!settings.useMetric.get()) {
            lifecycleScope.launch(Dispatchers.Main) {
                delay(100)
                binding.rightLayout.performClick()
            }
        }
    }

    /**
     * Takes the given cm value and converts it to feet-inches
     * @param cm as input
     * @return conversion
     */
    private fun splitFeetAndInches(cm: Int): ArrayList<Int> {
        // 0.393701 is inches per centimetre; feet stays fractional until toInt drops the remainder
        // below.
        val heightInInches = (cm * 0.393701)
        val feet = heightInInches / 12
        val inches = Math.round(heightInInches % 12).toInt()

        // Rounding up to a full foot carries over to the feet
        if (inches == 12) {
            return arrayListOf(feet.toInt() + 1, 0)
        }
        return arrayListOf(feet.toInt(), inches)
    }

    /**
     * Returns the number in front of the unit
     * Example input: "4 cm", output: 4
     */
    private fun String.leadingInt(): Int {
        // Takes the text before the first space, so every label built here parses to its number.
        return this.split(" ")[0].toInt()
    }

    private fun feetInchesToCm(feet: Int, inches: Int): Int {
        // Truncates rather than rounds, so 5 ft 7 in gives 170 cm, and converting 170 back gives 5
        // ft 7 in again.
        val inches = feet * 12 + inches
        val cm = inches * 2.54
        return cm.toInt()
    }

    /**
     * Receives the final height in whole centimetres.
     */
    interface HeightListener {
        fun onHeightSelected(cm: Int)
    }

    companion object {
        /**
         * JvmStatic lets Java callers use HeightPickerDialog.newInstance() directly.
         */
        @JvmStatic
        fun newInstance(): HeightPickerDialog {
            return HeightPickerDialog()
        }
    }
}
