package com.selvevan.grizzly.entity.request;

import Y9.c_2;

/**
 * Weight update request; the weight is sent as a float under "weight", with an optional reward
 * signature.
 */
public class WeightSEntity extends BaseInfoEntity {

    @Y9.a_2
    @c_2("weight")
    private float mWeight;

    @Y9.a_2
    @c_2("reward_sig")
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
