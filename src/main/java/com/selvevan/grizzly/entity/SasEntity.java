/*
 * Holds the single "sas_url" string of a JSON response, bound by Gson through its annotation. It
 * stays null until it is set or read from a body that contains the key.
 */
package com.selvevan.grizzly.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SasEntity {

    @SerializedName("sas_url")
    @Expose
    private String mSasUrl;

    public SasEntity() {
    }

    public String getSasUrl() {
        return mSasUrl;
    }

    public void setSasUrl(String sasUrl) {
        mSasUrl = sasUrl;
    }
}
