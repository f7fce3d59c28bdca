/*
 * Pairs a float weight with a reward_sig string for Gson to serialize under weight and reward_sig.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeightSEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("weight")
    private float mWeight;

    /**
     * Unlike TypeSEntity, no custom adapter applies here, so with Gson's default settings a null
     * rewardSig is simply omitted.
     */
    @Expose
    @SerializedName("reward_sig")
    private String mRewardSig;


    public WeightSEntity(float weight, String rewardSig) {
        mWeight = weight;
        mRewardSig = rewardSig;
    }


    public String getRewardSig() {
        return mRewardSig;
    }

    public float getWeight() {
        return mWeight;
    }

    public void setRewardSig(String rewardSig) {
        mRewardSig = rewardSig;
    }

    public void setWeight(float weight) {
        mWeight = weight;
    }
}
