/*
 * Runs a step-by-step screen that collects email, birth date and type for a
 * FacebookRequiredFieldsActivity host and returns them through its returnResult. The host's
 * isEmailRequired, isBirthdayRequired and isTypeRequired flags choose the starting step in
 * onCreate and decide which steps onNextClicked and onBackPressed skip. The state ObservableInt
 * holds the current step. email, birthDate and type hold the answers, and birthDateText mirrors
 * birthDate as a UTC string for the layout. With any other host activity, all flags read false and
 * submitFields does nothing.
 */
package app.viewmodel

import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.widget.RadioGroup
import android.widget.Toast
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.dialog.DateFilterType
import app.ui.binding.BaseTabsBinding
import app.util.ActivityUtils
import app.util.AppUtils
import app.util.DateFormatter
import app.util.DialogHelper
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.FacebookRequiredFieldsActivity
import com.selvevan.grizzly.enums.TypeEnum
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class ScreenViewModel : BaseFragment<BaseTabsBinding>() {

    fun getState(): ObservableInt {
        return state
    }

    // Current step: 0 = email, 1 = birth date, 2 = type
    private val state = ObservableInt(0)

    fun getEmail(): ObservableField<String> {
        return email
    }

    private val email = ObservableField<String>()
    val birthDateText = ObservableField<String>()
    private val type = ObservableField<TypeEnum>()
    private val birthDate = ObservableField<Date>()

    /**
     * Each flag helper returns false when the host is not a FacebookRequiredFieldsActivity. This
     * one reads isEmailRequired, isRequiredFlagTwo reads isTypeRequired, and isGenderSelected
     * reads isBirthdayRequired.
     */
    private fun isRequiredFlagOne(): Boolean {
        val activity = getActivity()
        return if (activity is FacebookRequiredFieldsActivity) activity.isEmailRequired() else false
    }

    private fun isRequiredFlagTwo(): Boolean {
        val activity = getActivity()
        return if (activity is FacebookRequiredFieldsActivity) activity.isTypeRequired() else false
    }

    private fun hasType(): Boolean {
        return type.get() != null
    }

    private fun hasBirthDate(): Boolean {
        return birthDate.get() != null
    }

    private fun isEmailValid(): Boolean {
        val email = this.email.get()
        return email != null
                && !AppUtils.isNullOrEmpty(email)
                && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isGenderSelected(): Boolean {
        val activity = getActivity()
        return if (activity is FacebookRequiredFieldsActivity) activity.isBirthdayRequired() else false
    }

    /**
     * From step 0, a valid email goes to step 1 if a birth date is required, else to step 2 if a
     * type is required, else submits at once. From step 1, a missing date opens the picker instead
     * of moving on. Any state other than 0 or 1 is handled as step 2.
     */
    fun onNextClicked() {
        if (state.get() == 0) {
            if (isEmailValid()) {
                if (isGenderSelected()) {
                    state.set(1)
                } else if (isRequiredFlagTwo()) {
                    state.set(2)
                } else {
                    submitFields()
                }
            } else {
                Toast.makeText(getActivity(), 2132018701, Toast.LENGTH_LONG).show()
            }
        } else if (state.get() == 1) {
            if (hasBirthDate()) {
                if (isRequiredFlagTwo()) {
                    state.set(2)
                } else {
                    submitFields()
                }
            } else {
                showBirthDatePicker()
            }
        } else {
            if (hasType()) {
                submitFields()
            } else {
                Toast.makeText(getActivity(), 2132018702, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Clears the current step's answer first. It then moves to the nearest earlier step whose flag
     * is set and returns false. It returns true when there is no such step, which is always the
     * case at step 0. From step 2, step 1 is tried before step 0.
     */
    fun onBackPressed(): Boolean {
        if (state.get() == 0) {
            email.set(null)
            return true
        } else if (state.get() == 1) {
            birthDate.set(null)
            birthDateText.set(null)
            if (isRequiredFlagOne()) {
                state.set(0)
                return false
            }
            return true
        } else {
            type.set(null)
            if (isGenderSelected()) {
                state.set(1)
                return false
            } else if (isRequiredFlagOne()) {
                state.set(0)
                return false
            }
            return true
        }
    }

    /**
     * Sends all three answers as they are, so a step that was skipped sends null for its field.
     */
    fun submitFields() {
        val activity = getActivity()
        if (activity is FacebookRequiredFieldsActivity) {
            activity.returnResult(email.get(), birthDate.get(), type.get())
        }
    }

    /**
     * Keeps birthDateText in line with birthDate. Passing null clears both.
     */
    private fun setBirthDate(value: Date?) {
        birthDate.set(value)
        birthDateText.set(if (value != null) DateFormatter.formatUtcDate(value) else null)
    }

    /**
     * Hides the keyboard first. The default date is built in UTC at midnight with milliseconds set
     * to zero; in Calendar, month 0 is January. The chosen date comes back through setBirthDate.
     */
    fun showBirthDatePicker() {
        ActivityUtils.hideKeyboard(getActivity())
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.set(1990, 0, 1, 0, 0, 0)
        val defaultBirthDate = Date(calendar.timeInMillis)
        DialogHelper.showDatePickerDialog(getActivity(), defaultBirthDate, DateFilterType.LEGAL_AGE, false) { value -> setBirthDate(value) }
    }

    /**
     * For example, gender_1 gives DADDY and gender_2 gives HUNTER. Any id not listed falls back to
     * MISTER, the same value gender_3 gives.
     */
    fun onTypeChanged(radioGroup: RadioGroup, checkedId: Int) {
        var typeEnum = TypeEnum.MISTER
        if (checkedId == R.id.gender_1) {
            typeEnum = TypeEnum.DADDY
        } else if (checkedId == R.id.gender_2) {
            typeEnum = TypeEnum.HUNTER
        } else if (checkedId == R.id.gender_3) {
            typeEnum = TypeEnum.MISTER
        }
        type.set(typeEnum)
    }

    /**
     * Starts at the first step whose flag is set. If neither email nor birth date is required, it
     * starts at step 2 even when the type flag is also false.
     */
    override fun onCreate() {
        super.onCreate()
        if (isRequiredFlagOne()) {
            state.set(0)
        } else if (isGenderSelected()) {
            state.set(1)
        } else {
            state.set(2)
        }
    }

    /**
     * The follow-us screen (which shares this view model) opens each row's page in the browser.
     */
    fun onLinkClick(url: String) {
        getActivity()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
