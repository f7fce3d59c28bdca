/*
 * Shows a date picker for a date of birth and keeps the view model's date in step with it. The
 * picker opens on a fixed start date, each change builds a new Date from the picked day, and the
 * toolbar's back arrow closes the screen.
 */
package com.selvevan.grizzly.auth.input_date_of_birth

import app.config.ActivityBindingConfig
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.host.BaseActivity
import com.selvevan.grizzly.R
import app.ui.binding.DatePickerToolbarBinding
import datepicker.DatePickerViewModel
import java.util.Calendar

class InputDateOfBirthActivity : BaseActivity<DatePickerToolbarBinding, DatePickerViewModel>() {

    override fun getLayoutConfig() = ActivityBindingConfig<DatePickerViewModel>(
        layoutId = R.layout.activity_date_picker,
        viewModelClass = DatePickerViewModel::class.java,
        bindingVariableId = 34
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DatePicker months count from 0, so this opens on 1 January 1990. Each change sets the
        // day on a fresh Calendar, which keeps the current time of day.
        binding.datePicker.init(1990, 0, 1, { view, year, monthOfYear, dayOfMonth ->
            viewModel.date = Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth) }.time
        })
        // The shown date counts as picked, so Done goes on without moving the picker.
        viewModel.date = binding.datePicker.let { Calendar.getInstance().apply { set(it.year, it.month, it.dayOfMonth) }.time }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, InputDateOfBirthActivity::class.java)
    }
}
