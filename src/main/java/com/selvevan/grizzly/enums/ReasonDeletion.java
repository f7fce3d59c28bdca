/*
 * Lists deletion reasons that Gson maps to and from the lowercase strings spammer, escort, admin,
 * user and underage.
 */
package com.selvevan.grizzly.enums;

import com.google.gson.annotations.SerializedName;

public enum ReasonDeletion {
    @SerializedName("spammer")
    SPAMMER,

    @SerializedName("escort")
    ESCORT,

    @SerializedName("admin")
    ADMIN,

    @SerializedName("user")
    USER,

    @SerializedName("underage")
    UNDERAGE;
}
