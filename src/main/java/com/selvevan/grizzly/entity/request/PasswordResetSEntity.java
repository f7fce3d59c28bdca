/*
 * Request body carrying only an email under the key email; the field is initialized rather than
 * null, so Gson writes the key even if setEmail is never called.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordResetSEntity {

    @SerializedName("email")
    @Expose
    private String mEmail = "";

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }
}
