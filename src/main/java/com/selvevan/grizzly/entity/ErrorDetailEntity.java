/*
 * Holds the detail object of an API error response as Gson reads it, each field bound to a JSON
 * key by @SerializedName. The error type is stored as the raw string and turned into an
 * ApiErrorEnum only when read, while the other fields are returned as stored. ErrorEntity wraps
 * this object under the "error" key.
 */
package com.selvevan.grizzly.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.enums.ApiErrorEnum;
import com.selvevan.grizzly.enums.ReasonDeletion;

import java.util.ArrayList;

public class ErrorDetailEntity {

    @SerializedName("type")
    @Expose
    private String mType;
    @SerializedName("message")
    @Expose
    private String mMessage;
    /**
     * Boxed, so it stays null when the response has no userId.
     */
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @Expose
    @SerializedName("reasonDeletion")
    private ReasonDeletion reasonDeletion;
    /**
     * Null rather than empty when the response has no "required_values" key.
     */
    @SerializedName("required_values")
    @Expose
    private ArrayList<String> mRequiredValues;

    public ErrorDetailEntity() {
    }

    public String getMessage() {
        return mMessage;
    }

    public ReasonDeletion getReasonDeletion() {
        return reasonDeletion;
    }

    public ArrayList<String> getRequiredValues() {
        return mRequiredValues;
    }

    /**
     * Converts on every call through ApiErrorEnum.fromString, which is why setType takes a String
     * while this getter returns the enum.
     */
    public ApiErrorEnum getType() {
        return ApiErrorEnum.fromString(mType);
    }

    public Integer getUserId() {
        return userId;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setReasonDeletion(ReasonDeletion reasonDeletion) {
        this.reasonDeletion = reasonDeletion;
    }

    public void setRequiredValues(ArrayList<String> requiredValues) {
        mRequiredValues = requiredValues;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints the raw type string, not the converted enum.
        return "ErrorDetailEntity{" +
                "mType='" + mType + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", userId=" + userId +
                ", reasonDeletion=" + reasonDeletion +
                ", mRequiredValues=" + mRequiredValues +
                '}';
    }
}
