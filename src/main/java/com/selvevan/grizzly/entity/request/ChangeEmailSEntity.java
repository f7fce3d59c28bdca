/*
 * Observable request body for changing the account email, pairing a password with the new email.
 * Its setters notify data binding listeners so that bound views refresh.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.databinding.BaseObservable;

public class ChangeEmailSEntity extends BaseObservable {

    @Expose
    @SerializedName("password")
    private String mPassword;

    @Expose
    @SerializedName("email")
    private String mEmail;

    /**
     * Leaves both fields null, to be filled through the setters.
     */
    public ChangeEmailSEntity() {
    }

    /**
     * Assigns the fields directly without notifying listeners, unlike the setters.
     */
    public ChangeEmailSEntity(String password, String email) {
        mPassword = password;
        mEmail = email;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setEmail(String email) {
        mEmail = email;
        notifyPropertyChanged(7);
    }

    public void setPassword(String password) {
        mPassword = password;
        notifyPropertyChanged(23);
    }
}
