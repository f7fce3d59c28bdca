/*
 * Request body holding a float height and a reward_sig string, which Gson writes under the keys
 * given in @SerializedName. The constructor sets both, the getters and setters read or replace
 * them, and the class extends BaseInfoEntity, adding only these two fields.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeightSEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("height")
    private float mHeight;

    @Expose
    @SerializedName("reward_sig")
    private String mRewardSig;

    public HeightSEntity(float height, String rewardSig) {
        mHeight = height;
        mRewardSig = rewardSig;
    }

    public float getHeight() {
        return mHeight;
    }

    public String getRewardSig() {
        return mRewardSig;
    }

    public void setHeight(float height) {
        mHeight = height;
    }

    public void setRewardSig(String rewardSig) {
        mRewardSig = rewardSig;
    }
}
