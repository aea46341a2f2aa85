// Part of the Realtime Database replacement in stubs/: transactions on one location.
package com.google.firebase.database;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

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

    /**
     * There is no abort() here, so every Result commits.
     */
    public static Result success(@NonNull MutableData data) {
        return new Result(true);
    }
}
