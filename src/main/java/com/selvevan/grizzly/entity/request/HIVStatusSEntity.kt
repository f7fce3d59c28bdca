/*
 * Sends an HIV status as a value object through the class-level Gson adapter rather than by
 * reflection, so the field annotations do not shape the output.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.TypeAdapter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.selvevan.grizzly.enums.HIVStatusEnum
import java.io.IOException

@JsonAdapter(HIVStatusSEntity.SendEntityAdapter::class)
class HIVStatusSEntity(
        @Expose @SerializedName("value") var HIVStatus: HIVStatusEnum
) : BaseInfoEntity() {

    class SendEntityAdapter : TypeAdapter<HIVStatusSEntity>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: HIVStatusSEntity) {
            out.beginObject()
            // Serializing nulls is switched on so that an unspecified status still writes value as
            // null instead of dropping the key.
            out.setSerializeNulls(true)
            out.name("value")
            // HIV_UNSPECIFIED maps to null, and every other status writes its key.
            out.value(value.HIVStatus.let{if (it != HIVStatusEnum.HIV_UNSPECIFIED) it.key else null})
            out.endObject()
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader): HIVStatusSEntity? {
            return null
        }
    }
}
