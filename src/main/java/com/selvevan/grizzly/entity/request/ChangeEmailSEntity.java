package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.c_2;

import androidx.databinding.BaseObservable;

/**
 * Observable so that form fields bound to it refresh when the email or password changes.
 */
public class ChangeEmailSEntity extends BaseObservable {

    @a_2
    @c_2("password")
    private String mPassword;

    @a_2
    @c_2("email")
    private String mEmail;

    public ChangeEmailSEntity() {
    }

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

    /**
     * Each setter notifies binding observers of its own property.
     */
    public void setEmail(String email) {
        mEmail = email;
        notifyPropertyChanged(7);
    }

    public void setPassword(String password) {
        mPassword = password;
        notifyPropertyChanged(23);
    }
}
