package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.c_2;

/**
 * Request body carrying a single enabled flag.
 */
public class EnabledSEntity {

    @a_2
    @c_2("enabled")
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
