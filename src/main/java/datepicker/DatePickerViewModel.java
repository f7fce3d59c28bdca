package datepicker;

import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.auth.input_role.InputRoleActivity;

import java.util.Date;

import app.base.BaseViewModel;

/** Sign-up step: the date of birth, which the screen's date picker sets. */
public class DatePickerViewModel extends BaseViewModel<ViewDataBinding> {

    private Date date;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /** Nothing picked yet means nothing to go on with. */
    public void onDoneClick() {
        if (date == null) {
            return;
        }
        getActivity().startActivity(new Intent(getActivity(), InputRoleActivity.class));
    }
}
