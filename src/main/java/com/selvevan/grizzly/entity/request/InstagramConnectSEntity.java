/*
 * Request body that pairs an Instagram access token with a reward_sig string for Gson to
 * serialize. Both values come in through the constructor and are written under
 * instagram_access_token and reward_sig, and the setters let a caller replace either before
 * sending.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstagramConnectSEntity {

    @Expose
    @SerializedName("instagram_access_token")
    private String mInstagramToken;

    @Expose
    @SerializedName("reward_sig")
    private String mRewardSig;

    public InstagramConnectSEntity(String instagramToken, String rewardSig) {
        mInstagramToken = instagramToken;
        mRewardSig = rewardSig;
    }

    public String getInstagramToken() {
        return mInstagramToken;
    }

    public String getRewardSig() {
        return mRewardSig;
    }

    public void setInstagramToken(String instagramToken) {
        mInstagramToken = instagramToken;
    }

    public void setRewardSig(String rewardSig) {
        mRewardSig = rewardSig;
    }
}
