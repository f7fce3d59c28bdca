/*
 * Names the kind of guest event; Gson writes CREATE_ACCOUNT as "create_account" and SIGN_IN as
 * "sign_in".
 */
package com.selvevan.grizzly.entity;

import com.google.gson.annotations.SerializedName;

public enum GuestActivityType {

    @SerializedName("create_account")
    CREATE_ACCOUNT,

    @SerializedName("sign_in")
    SIGN_IN;

}
