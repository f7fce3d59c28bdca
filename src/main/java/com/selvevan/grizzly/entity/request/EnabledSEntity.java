/*
 * Request body carrying one on/off flag under the enabled key; the primitive boolean is always
 * written as true or false.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnabledSEntity {

    @Expose
    @SerializedName("enabled")
    private boolean mEnabled;

    public EnabledSEntity(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

}
