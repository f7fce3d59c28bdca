/*
 * Wraps one reward signature string that Gson writes under the JSON key reward_sig.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardSEntity {
    @Expose
    @SerializedName("reward_sig")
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
