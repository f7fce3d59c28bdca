package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body switching smart photo ordering on or off, plus the shared device and location fields.
 */
public class SmartPhotosEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("enabled")
    private boolean mEnabled;

    public SmartPhotosEntity(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
