package com.selvevan.grizzly.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GET account/behavior.
 */
public class AccountBehaviorResponse {

    @Expose
    @SerializedName("behavior")
    private AccountBehaviorType mAccountBehavior;

    public AccountBehaviorType getAccountBehavior() {
        return mAccountBehavior;
    }
}
