/*
 * Writes a LastTestedSEntity as an object holding its lastTested string under value.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

class LastTestedAdapter : TypeAdapter<LastTestedSEntity>() {

    override fun read(`in`: JsonReader?): LastTestedSEntity? {
        return null
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: LastTestedSEntity) {
        out.beginObject()
        // Nulls are serialized so that a null lastTested sends value as null explicitly instead of
        // omitting the field.
        out.setSerializeNulls(true)
        out.name("value")
        out.value(value.lastTested)
        out.endObject()
    }
}
