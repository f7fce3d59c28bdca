package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request setting the display name, plus the shared device and location fields.
 */
public class NameSEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("name")
    private String mName;

    public NameSEntity(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
