/*
 * Holds the values entered during sign-up as an observable object for Android data binding. Text
 * fields start as empty strings and metric units as false, while the constructor replaces the
 * birthday default with midnight UTC on 1 January 1990. The birthday is kept as a Date and handed
 * out either raw through getBirthdayDate or as text through DateFormatter. Only setBirthday calls
 * notifyPropertyChanged; the other setters just store their value.
 */
package com.selvevan.grizzly.entity.binding;

import androidx.databinding.BaseObservable;

import app.util.DateFormatter;

import com.selvevan.grizzly.enums.TypeEnum;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SignUpBEntity extends BaseObservable {

    /**
     * Left null until setType is called, because no default is assigned.
     */
    private TypeEnum mType;

    private String mEmail = "";
    private String mFirstName = "";
    private String mPassword = "";
    private Date mBirthday = new Date();
    private Boolean mMetricUnits = false;
    private String about = "";

    public String getAbout() {
        return about;
    }

    public SignUpBEntity() {
        super();
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeZone(TimeZone.getTimeZone("UTC"));
        // getInstance starts from the current moment, so the milliseconds and every time field are
        // cleared to land exactly on midnight.
        birthday.set(Calendar.MILLISECOND, 0);
        birthday.set(Calendar.YEAR, 1990);
        birthday.set(Calendar.MONTH, Calendar.JANUARY);
        birthday.set(Calendar.DAY_OF_MONTH, 1);
        birthday.set(Calendar.HOUR_OF_DAY, 0);
        birthday.set(Calendar.MINUTE, 0);
        birthday.set(Calendar.SECOND, 0);
        // The UTC zone is set first, so this comes to 631152000000 ms since the epoch (7305 days
        // of 86400 s each).
        mBirthday = new Date(birthday.getTimeInMillis());
    }

    /**
     *
     * @return type of sign up
     */
    public TypeEnum getType()
    {
        return mType;
    }

    /**
     *
     * @return email value
     */
    public String getEmail()
    {
        return mEmail;
    }

    /**
     *
     * @return first name value
     */
    public String getFirstName()
    {
        return mFirstName;
    }

    /**
     *
     * @return password value
     */
    public String getPassword()
    {
        return mPassword;
    }

    /**
     *
     * @return birthday value
     */
    public String getBirthday()
    {
        // The text is formatted from the stored Date on each call, so it follows any later
        // setBirthday.
        return DateFormatter.formatDate(mBirthday);
    }

    /**
     *
     * @return birthday value
     */
    public Date getBirthdayDate()
    {
        return mBirthday;
    }

    /**
     *
     * @return metric units option
     */
    public Boolean getMetricUnits()
    {
        return mMetricUnits;
    }

    public void setType(TypeEnum type) {
        this.mType = type;
    }

    public void setEmail(String email)
    {
        this.mEmail = email;
    }

    public void setFirstName(String firstName)
    {
        this.mFirstName = firstName;
    }

    public void setPassword(String password)
    {
        this.mPassword = password;
    }

    public void setBirthday(Date date)
    {
        this.mBirthday = date;
        // property id for data binding
        notifyPropertyChanged(1);
    }

    public void setMetricUnits(Boolean metricUnits)
    {
        this.mMetricUnits = metricUnits;
    }

    public void setAbout(String about){
        this.about = about;
    }

}
