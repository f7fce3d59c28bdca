/*
 * Exception that passes its required message to BaseException.
 */
package app.error;

import androidx.annotation.NonNull;

import app.core.BaseException;

public class ApiException extends BaseException {

    public ApiException(@NonNull String message) {
        super(message);
    }
}
