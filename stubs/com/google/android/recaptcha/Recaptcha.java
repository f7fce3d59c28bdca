// Stands in for the reCAPTCHA Enterprise SDK's Recaptcha entry point (not served here).
package com.google.android.recaptcha;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private Recaptcha() {
    }

    @NonNull
    public static Task<RecaptchaTasksClient> getTasksClient(@NonNull Application application, @NonNull String siteKey, long timeout) {
        // Any non-empty site key gives a client; none is verified.
        if (siteKey.isEmpty()) return Tasks.forException(new IllegalArgumentException("Site key is empty"));
        return Tasks.forResult(new RecaptchaTasksClient(siteKey));
    }
}
