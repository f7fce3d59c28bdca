/*
 * Request body whose only serialized field, type, is fixed at "logout", with no setter to change
 * it.
 */
package com.selvevan.grizzly.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserActivityRequest {

    @Expose
    @SerializedName("type")
    private String type = "logout";

}
