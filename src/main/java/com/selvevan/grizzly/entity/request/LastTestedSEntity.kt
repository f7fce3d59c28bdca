/*
 * Request body for lastTested whose JSON comes from LastTestedAdapter, which keeps a null value in
 * the output.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(LastTestedAdapter::class)
class LastTestedSEntity (
        @Expose @SerializedName("value") var lastTested: String?,
) : BaseInfoEntity()
