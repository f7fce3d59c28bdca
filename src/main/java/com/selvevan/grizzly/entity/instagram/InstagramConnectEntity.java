/*
 * Carries a linked Instagram account as Gson reads or writes it: the account id under
 * "instagram_id" and the account name under "instagram".
 */
package com.selvevan.grizzly.entity.instagram;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstagramConnectEntity {

    @SerializedName("instagram_id")
    @Expose
    private String mInstagramId;

    /**
     * The name is bound to the bare key "instagram", not to a key ending in "_name".
     */
    @SerializedName("instagram")
    @Expose
    private String mInstagramName;

    public InstagramConnectEntity() {
        super();
    }

    public String getInstagramId() {
        return mInstagramId;
    }

    public String getInstagramName() {
        return mInstagramName;
    }

    public void setInstagramId(String instagramId) {
        mInstagramId = instagramId;
    }

    public void setInstagramName(String instagramName) {
        mInstagramName = instagramName;
    }
}
