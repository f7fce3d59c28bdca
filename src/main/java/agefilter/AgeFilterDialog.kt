/*
 * Shows a dialog where a minimum and maximum age are chosen with two number pickers or with preset
 * range chips. hourPicker holds the lower bound from lowerValues and minutePicker holds the upper
 * bound from upperValues. A picker change is debounced, then the other picker is moved so lower
 * stays below upper, and notifyFilterChanged copies the pair into the chip row and the view model.
 * A chip click sets both pickers directly and writes the range to the view model. Tapping
 * subtitleText reports to the Listener when the view model reports a change; both buttons dismiss
 * the dialog.
 */
package agefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.binding.NumberPickerBinding2
import app.viewmodel.AgeRangeViewModel
import android.widget.NumberPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import base.BaseDialogFragment
import ui.chip.ChipView

class AgeFilterDialog : BaseDialogFragment() {



    companion object {
        @JvmStatic
        fun newInstance() = AgeFilterDialog()
    }

    interface Listener {
        fun onRangeSelected(lower: Long?, upper: Long?)
    }

    private val viewModel: AgeRangeViewModel by lazy { createViewModel() }
    private lateinit var binding: NumberPickerBinding2
    private lateinit var chipsList: ArrayList<String>

    private var listener: Listener? = null
    private var updateJob: Job? = null

    /**
     * True while adjustLowerLimit moves hourPicker, so hourPicker's change listener ignores that
     * move instead of starting another debounce.
     */
    private var lowerUpdating = false
    /**
     * The same guard for minutePicker while adjustUpperLimit moves it.
     */
    private var upperUpdating = false

    private val lowerValues = arrayOf("18", "20", "25", "30", "35", "40", "45", "50", "55", "60", "65", "70")
    /**
     * Picker index i shows upperValues[i]; the last entry is not a number and means no upper
     * bound.
     */
    private val upperValues = arrayOf("20", "25", "30", "35", "40", "45", "50", "55", "60", "65", "70", "no max")
    /**
     * Debounce window shared by both pickers.
     */
    private val delayMillis = 300L


    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NumberPickerBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    /**
     * Chips must exist before syncPickersFromViewModel, because notifyFilterChanged walks
     * tagsLayout to mark the matching chip. The picker ranges must also be set before values are
     * assigned.
     */
    private fun setUp() {
        setClickListeners()
        setUpChips()
        configurePickers()
        syncPickersFromViewModel()
    }

    //region GETTERS TO RANGE VALUES (NULL == no max)

    private fun getUpperLimit(): Long? {
        // For example, index 11 ("no max") parses to 1000 and yields null, while index 2 yields
        // 30.
        val value = parseAge(upperValues[binding.minutePicker.value])
        return if (value == 1000) null else value.toLong()
    }

    private fun getLowerLimit(): Long? {
        val value = parseAge(lowerValues[binding.hourPicker.value])
        return if (value == 1000) null else value.toLong()
    }

    /**
     * Any non-numeric text becomes 1000, which is above every numeric age in both arrays, so "no
     * max" compares as the highest bound.
     */
    private fun parseAge(raw: String) = raw.toIntOrNull() ?: 1000
    //endregion




    //region VIEW MODEL INITIALIZER
    private fun createViewModel(): AgeRangeViewModel {
        return AgeRangeViewModel()
    }


    //endregion








    //region LISTENERS AND PICKER SYNC

    private fun configurePickers() {
        binding.hourPicker.apply {
            minValue = 0
            maxValue = lowerValues.size - 1
            displayedValues = lowerValues
        }
        binding.minutePicker.apply {
            minValue = 0
            maxValue = upperValues.size - 1

            displayedValues = upperValues
        }

        binding.hourPicker.setOnValueChangedListener { _, _, newVal ->
            if (lowerUpdating) return@setOnValueChangedListener
            // Both pickers share updateJob, so a new change on either picker cancels any pending
            // adjustment. Fast scrolling from 18 to 20 to 25 applies only 25, 300 ms after the
            // last change.
            updateJob?.cancel()
            updateJob = lifecycleScope.launch(Dispatchers.Main){
                delay(delayMillis)
                adjustUpperLimit(newVal)
                notifyFilterChanged()
            }
        }
        binding.minutePicker.setOnValueChangedListener { _, _, newVal ->
            if (upperUpdating) return@setOnValueChangedListener
            updateJob?.cancel()
            updateJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(delayMillis)
                adjustLowerLimit(newVal)
                notifyFilterChanged()
            }
        }
    }

    private fun adjustUpperLimit(lowerValue: Int) {
        val minAge = parseAge(lowerValues[lowerValue])
        val maxAge = parseAge(upperValues[binding.minutePicker.value])
        // Example: lower "45" with upper "40" triggers the scan. The first upper value greater
        // than 45 is "50", so minutePicker moves to index 7.
        if (minAge >= maxAge) {
            upperUpdating = true
            for (index in upperValues.indices) {
                if (parseAge(upperValues[index]) > parseAge(lowerValues[lowerValue])) {
                    setUpperPickerValue(binding.minutePicker, upperValues[index])
                    upperUpdating = false

                    return
                }
            }
            setUpperPickerValue(binding.minutePicker, upperValues[upperValues.size - 1])
        }
        upperUpdating = false

    }

    /**
     * minAge here holds the upper picker's age and maxAge holds the lower picker's age. The scan
     * runs when upper is at or below lower.
     */
    private fun adjustLowerLimit(upperValue: Int) {
        val minAge = parseAge(upperValues[upperValue])
        val maxAge = parseAge(lowerValues[binding.hourPicker.value])
        if (minAge <= maxAge) {
            lowerUpdating = true
            // Scans from the top down for the largest lower value below the upper one. Example:
            // upper "30" with lower "35" moves hourPicker to "25", and upper "20" moves it to
            // "18".
            for (index in lowerValues.size - 1 downTo 0) {
                if (parseAge(lowerValues[index]) < parseAge(upperValues[upperValue])) {
                    setLowerPickerValue(binding.hourPicker, lowerValues[index])
                    lowerUpdating = false
                    return
                }
            }
        }
        lowerUpdating = false
    }

    /**
     * Matches by exact text, so a string absent from upperValues leaves the picker where it was.
     */
    private fun setUpperPickerValue(picker: NumberPicker, value: String) {
        upperValues.forEachIndexed { index, item ->
            if (item == value) picker.value = index
        }
    }

    private fun setLowerPickerValue(picker: NumberPicker, value: String) {
        lowerValues.forEachIndexed { index, item ->
            if (item == value) picker.value = index
        }
    }

    /**
     * A null bound falls back to the widest end: "18" for lower and "no max" for upper.
     */
    private fun syncPickersFromViewModel() {
        val lower = viewModel.getMinAge()
        val upper = viewModel.getMaxAge()
        when {
            lower == null && upper == null -> {
                setLowerPickerValue(binding.hourPicker, "18")
                setUpperPickerValue(binding.minutePicker, "no max")
                notifyFilterChanged()
            }
            else -> {
                // A stored 30 becomes "30" and selects index 4. An age not listed in lowerValues,
                // such as 22, matches nothing and leaves the picker unchanged.
                lower?.let { setLowerPickerValue(binding.hourPicker, it.toInt().toString()) }
                    ?: run { setLowerPickerValue(binding.hourPicker,"18") }

                upper?.let { setUpperPickerValue(binding.minutePicker, it.toInt().toString()) }
                    ?: run { setUpperPickerValue(binding.minutePicker,"no max") }
                notifyFilterChanged()
            }
        }
    }

    private fun notifyFilterChanged() {
        val lowerstr = lowerValues[binding.hourPicker.value]
        val upperstr = upperValues[binding.minutePicker.value]
        // Builds text such as "18-30" or "30-no max" in the chip format. A pair equal to a chip
        // selects that chip; otherwise every chip is cleared.
        updateChipSelection( "$lowerstr-$upperstr")
        viewModel.setAgeRange(getLowerLimit() , getUpperLimit())
    }

    //endregion

    //region chips (Responsible for updating picker values)
    private fun setUpChips() {
        // Each text is "lower-upper" with both parts written exactly as they appear in the picker
        // arrays, so applyChipRange can find them by string.
        chipsList = arrayListOf("18-no max", "18-30", "18-40", "30-no max", "40-no max")
        chipsList.forEachIndexed { index, age ->
            val chip = ChipView(requireContext(), null, 0).apply {
                bind(age , false) { selected ->
                  onChipClicked(age, selected)
                }
            }
            // updateChipSelection casts every child of tagsLayout to ChipView, so only chips are
            // added here.
            binding.tagsLayout.addView(chip)
        }
    }
    /**
     * Setting the pickers here does not go through the debounce or the adjust methods, so the chip
     * texts must already keep lower below upper.
     */
    private fun onChipClicked(age: String, selected: Boolean) {
        updateChipSelection(age, true)
        applyChipRange(age)
        viewModel.setAgeRange(getLowerLimit(), getUpperLimit())
    }
    private fun updateChipSelection(age: String, isClicked: Boolean = false) {
        for (i in 0 until binding.tagsLayout.childCount) {
            val chip = binding.tagsLayout.getChildAt(i) as ChipView
            if (chip.chipText == age) {
                // A clicked chip has already toggled itself; a picker-driven match always selects it.
                chip.setIsSelected(if (isClicked == true) {
                    chip.isChipSelected
                } else {
                    true
                })
            } else {
                chip.setIsSelected(false)
            }
        }
    }

    private fun applyChipRange(age: String) {
        // "30-no max" splits into "30" and "no max".
        val numberTabs = age.split("-")
        // Text without "-" gives one part, so index 1 throws. The lower picker may already be set
        // while the upper one stays unchanged.
        try {
            setLowerPickerValue(binding.hourPicker, numberTabs[0])
            setUpperPickerValue(binding.minutePicker, numberTabs[1])

        }catch (e: Exception) {
            // Do  nothing
        }

    }
    //endregion

    //region btn listeners:

    private fun setClickListeners() {
        // titleText acts as the cancel button and subtitleText as the apply button.
        binding.titleText.setOnClickListener { onCancelClick(it) }
        binding.subtitleText.setOnClickListener { onApplyClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onApplyClick(view: View) {
        // The minimum comes from the view model, while the maximum is read from the upper picker
        // at the time of the tap.
        if (viewModel.isChanged)
            listener?.onRangeSelected(viewModel.getMinAge(), getUpperLimit())
        dismissAllowingStateLoss()
    }

    //endregion
}
