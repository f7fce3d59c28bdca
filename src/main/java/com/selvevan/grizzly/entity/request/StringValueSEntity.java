package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body carrying a single text value under the key "value".
 */
public class StringValueSEntity {

    @Expose
    @SerializedName("value")
    private String mValue;

    public StringValueSEntity(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
