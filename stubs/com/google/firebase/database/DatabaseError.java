// Stands in for the Firebase Realtime Database SDK's DatabaseError (not served here): the error a
// listener, transaction or completion callback receives.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {
    public static final int PERMISSION_DENIED = -3;
    public static final int USER_CODE_EXCEPTION = -11;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
