package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body switching the global grids on the own profile on or off.
 */
public class GlobalGridEntity {

    @Expose
    @SerializedName("enabled")
    private boolean mEnabled;

    public GlobalGridEntity(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
