package com.selvevan.grizzly.entity.request;

import Y9.c_2;

/**
 * Carries a height value together with a reward signature.
 */
public class HeightSEntity extends BaseInfoEntity {

    @Y9.a_2
    @c_2("height")
    private float mHeight;

    @Y9.a_2
    @c_2("reward_sig")
    private String mRewardSig;

    /**
     * Both values are stored exactly as passed; neither is validated.
     */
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
