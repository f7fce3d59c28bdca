// Stands in for the reCAPTCHA Enterprise SDK's RecaptchaTasksClient (not served here). There is no
// assessment service here: each run gives a fresh opaque token naming the site key and action,
// which the backend replacement accepts.
package com.google.android.recaptcha;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class RecaptchaTasksClient {
    private final String siteKey;

    RecaptchaTasksClient(String siteKey) {
        this.siteKey = siteKey;
    }

    @NonNull
    public Task<String> executeTask(@NonNull RecaptchaAction action, long timeout) {
        String raw = siteKey + ":" + action.getAction() + ":" + UUID.randomUUID();
        return Tasks.forResult(Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE));
    }
}
