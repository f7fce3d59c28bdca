/*
 * Shows a NumberPicker whose index i stands for the model's minimum plus i kilograms. Every scroll
 * writes the new weight into the WeightPickerModel at once. Done then asks the model whether the
 * weight changed before telling the listener, and the listener is read only at that moment.
 */
package agefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.NumberPickerDialogBinding
import app.viewmodel.WeightPickerModel
import base.BaseDialogFragment

/**
 * Dialog to pick the weight, kept in kg and shown in kg or lbs as the user's units say; the
 * sibling of the height picker.
 */
class WeightPickerDialog : BaseDialogFragment() {

    private lateinit var binding: NumberPickerDialogBinding
    /**
     * Null until setListener is called; Done then only closes.
     */
    private var listener: WeightListener? = null
    private val settings by lazy { WeightPickerModel() }

    fun setListener(listener: WeightListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NumberPickerDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val metric = settings.unitsMetric.get()
        // One entry per kg from the minimum to the maximum; imperial users read the same entries in lbs.
        val values = Array(settings.getMaxValue() - settings.getMinValue() + 1) {
            val kg = settings.getMinValue() + it
            // Pounds are rounded to whole numbers: 70 kg shows as 154 lbs, from 70 × 2.20462 =
            // 154.32.
            if (metric) "$kg kg" else "${Math.round(kg * 2.20462)} lbs"
        }
        binding.numberPicker.apply {
            minValue = 0
            maxValue = values.size - 1
            displayedValues = values
            // An unset weight (below the minimum) opens on the default, which then counts as chosen,
            // as in the height picker.
            if ((settings.selectedValue.get() ?: 0) < settings.getMinValue()) {
                settings.setSelectedValue(settings.getDefaultValue())
            }
            // The index is the weight less the minimum, so 75 kg with a minimum of 40 opens on
            // index 35.
            value = (settings.selectedValue.get() ?: settings.getDefaultValue()) - settings.getMinValue()
            // Turns an index back into kilograms, the inverse of the line above.
            setOnValueChangedListener { _, _, newIndex -> settings.setSelectedValue(settings.getMinValue() + newIndex) }
        }
        // Cancel
        binding.labelText.setOnClickListener { dismissAllowingStateLoss() }
        // Done: the listener hears only a changed weight; the dialog closes either way.
        binding.hintText.setOnClickListener {
            if (settings.isChanged()) {
                listener?.onWeightSelected(settings.selectedValue.get() ?: settings.getDefaultValue())
            }
            dismissAllowingStateLoss()
        }
    }

    fun interface WeightListener {
        fun onWeightSelected(kg: Int)
    }

    companion object {
        @JvmStatic
        fun newInstance(): WeightPickerDialog {
            return WeightPickerDialog()
        }
    }
}
