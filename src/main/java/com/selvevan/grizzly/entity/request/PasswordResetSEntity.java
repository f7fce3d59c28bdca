package com.selvevan.grizzly.entity.request;

import Y9.c_2;

/**
 * Request holding only the email for a password reset.
 */
public class PasswordResetSEntity {

    @c_2("email")
    @Y9.a_2
    private String mEmail = "";

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }
}
