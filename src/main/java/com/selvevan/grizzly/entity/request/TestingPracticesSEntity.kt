/*
 * Request entity that wraps a TestingPracticesEnum and has its own Gson adapter, so its JSON form
 * is fixed by the adapter rather than by its field annotations. Gson can write the object but not
 * read it back.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.TypeAdapter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.selvevan.grizzly.enums.TestingPracticesEnum

/**
 * Because of this annotation, Gson calls SendEntityAdapter instead of reflecting over the field.
 */
@JsonAdapter(
        value = TestingPracticesSEntity.SendEntityAdapter::class
)
class TestingPracticesSEntity(
        @field:SerializedName("value")
        @field:Expose
        var testingPractices: TestingPracticesEnum
) : BaseInfoEntity() {

    // Write-only adapter: an unspecified value is sent as an explicit null
    class SendEntityAdapter : TypeAdapter<TestingPracticesSEntity>() {

        override fun write(out: JsonWriter, value: TestingPracticesSEntity) {
            out.beginObject()
            // Without this, the JsonWriter would drop the null name/value pair, and the "value"
            // key would be missing.
            out.setSerializeNulls(true)
            out.name("value")
            // For UNSPECIFIED this writes {"value":null}; for any other constant it writes that
            // constant's key.
            out.value(value.testingPractices
                    .takeIf { it != TestingPracticesEnum.UNSPECIFIED }
                    ?.key)
            out.endObject()
        }

        /**
         * Reading always produces null, even when the JSON holds a value.
         */
        override fun read(reader: JsonReader): TestingPracticesSEntity? = null
    }
}
