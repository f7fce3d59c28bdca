// Stands in for the Firebase Realtime Database SDK's Transaction (not served here).
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Transaction {

    public interface Handler {
        @NonNull
        Result doTransaction(@NonNull MutableData currentData);

        void onComplete(@Nullable DatabaseError error, boolean committed, @Nullable DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;

        private Result(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    @NonNull
    public static Result success(@NonNull MutableData resultData) {
        // resultData is ignored here; the SDK's Result keeps it as the value to commit.
        return new Result(true);
    }

    @NonNull
    public static Result abort() {
        return new Result(false);
    }
}
