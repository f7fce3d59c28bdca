/*
 * Holds the date of birth chosen during sign-up. Done stores it in SessionStore and opens
 * InputRoleActivity, and does nothing while no date is set.
 */
package datepicker;

import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.auth.input_role.InputRoleActivity;

import java.util.Date;

import app.base.BaseViewModel;
import app.session.SessionStore;

/** Sign-up step: the date of birth, which the screen's date picker sets. */
public class DatePickerViewModel extends BaseViewModel<ViewDataBinding> {

    private Date date;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /** The screen sets the date the picker opens on, so Done always has one to keep. */
    public void onDoneClick() {
        if (date == null) {
            return;
        }
        SessionStore.INSTANCE.setBirthDate(date);
        getActivity().startActivity(new Intent(getActivity(), InputRoleActivity.class));
    }
}
