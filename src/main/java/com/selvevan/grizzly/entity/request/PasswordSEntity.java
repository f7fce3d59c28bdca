/*
 * Data-bound model for a password-change form: the old and new passwords are sent as JSON, while
 * the verify entry stays local. It extends BaseObservable, and each setter stores its value and
 * then calls notifyPropertyChanged with its own fixed numeric id, so bound views refresh.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.databinding.BaseObservable;

public class PasswordSEntity extends BaseObservable {

    @Expose
    @SerializedName("old_password")
    private String mOldPassword;

    @Expose
    @SerializedName("new_password")
    private String mNewPassword;

    /**
     * Marked transient, so Gson leaves it out of the JSON; it is read only through
     * getVerifyPassword.
     */
    private transient String mVerifyPassword;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public PasswordSEntity() {
    }

    public PasswordSEntity(String oldPassword, String newPassword, String verifyPassword) {
        mOldPassword = oldPassword;
        mNewPassword = newPassword;
    }

    public String getNewPassword() {
        return mNewPassword;
    }

    public String getOldPassword() {
        return mOldPassword;
    }

    public String getVerifyPassword() {
        return mVerifyPassword;
    }

    public void setNewPassword(String newPassword) {
        mNewPassword = newPassword;
        notifyPropertyChanged(19);
    }

    public void setOldPassword(String oldPassword) {
        mOldPassword = oldPassword;
        notifyPropertyChanged(21);
    }

    public void setVerifyPassword(String verifyPassword) {
        mVerifyPassword = verifyPassword;
        notifyPropertyChanged(33);
    }
}
