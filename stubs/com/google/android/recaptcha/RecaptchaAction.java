// Stands in for the reCAPTCHA Enterprise SDK's RecaptchaAction (not served here).
package com.google.android.recaptcha;

import androidx.annotation.NonNull;

public final class RecaptchaAction {
    /**
     * Only SIGNUP exists here; the SDK also has LOGIN and custom actions.
     */
    public static final RecaptchaAction SIGNUP = new RecaptchaAction("signup");

    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    @NonNull
    public String getAction() {
        return action;
    }
}
