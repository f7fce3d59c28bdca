/*
 * Holds the "success" value of a JSON response as a String bound by Gson; it is null when the body
 * lacks that key.
 */
package com.selvevan.grizzly.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuccessEntity {

    @SerializedName("success")
    @Expose
    private String mSuccess;

    public SuccessEntity() {
    }

    public String getSuccess() {
        return mSuccess;
    }

    public void setSuccess(String success) {
        mSuccess = success;
    }
}
