/*
 * Request entity holding one reminder flag, written through TestingRemindAdapter.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The adapter, not the field annotations, decides this type's JSON.
 */
@JsonAdapter(
        value = TestingRemindAdapter::class
)
class TestingRemindSEntity(
        @field:SerializedName("value")
        @field:Expose
        var isEnabled: Boolean
)
