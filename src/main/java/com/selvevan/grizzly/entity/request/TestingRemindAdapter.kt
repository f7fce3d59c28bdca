/*
 * Gson adapter for TestingRemindSEntity that writes {"value":true} or {"value":false}, and reads
 * every input as null.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class TestingRemindAdapter : TypeAdapter<TestingRemindSEntity>() {

    override fun write(out: JsonWriter, value: TestingRemindSEntity) {
        out.beginObject()
        out.setSerializeNulls(true)
        out.name("value")
        out.value(value.isEnabled)
        out.endObject()
    }

    override fun read(reader: JsonReader?): TestingRemindSEntity? = null
}
