package com.selvevan.grizzly.entity.request;

import json.Exposed;
import json.JsonFieldName;

/**
 * Carries only a reward signature, written as "reward_sig".
 */
public class RewardSEntity {
    @Exposed
    @JsonFieldName("reward_sig")
    private String mRewardSig;

    public RewardSEntity(String rewardSig) {
        mRewardSig = rewardSig;
    }

    public String getRewardSig() {
        return mRewardSig;
    }

    public void setRewardSig(String rewardSig) {
        mRewardSig = rewardSig;
    }
}
