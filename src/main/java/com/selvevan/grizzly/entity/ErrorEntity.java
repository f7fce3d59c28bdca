/*
 * Wraps the top-level "error" object of an API error body so Gson can read it into an
 * ErrorDetailEntity; getError returns null when the body has no such key.
 */
package com.selvevan.grizzly.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorEntity {

    @SerializedName("error")
    @Expose
    private ErrorDetailEntity mError;

    public ErrorEntity() {
    }

    /**
     * @return The error
     */
    public ErrorDetailEntity getError() {
        return mError;
    }

    /**
     * @param error The error
     */
    public void setError(ErrorDetailEntity error) {
        mError = error;
    }


}
