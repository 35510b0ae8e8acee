/*
 * A state that serves as both a spinner entry and a JSON value. The key inherited from KeyEntity
 * is the item id, and Value is the displayed entity. The nested serializer and deserializer let a
 * state travel in JSON as just its key string.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import java.io.IOException

class StateEntity : KeyEntity, SpinnerItem<String> {
    @JsonProperty("Value")
    var value: String? = null

    constructor() : super()

    constructor(key: String) : super(key)

    override fun getItemId(): String? {
        return key
    }

    override fun getEntity(): String? {
        return value
    }

    /**
     * Builds a StateEntity from a bare JSON value used as its key. When the parser yields no
     * string, it returns null. Value is never filled in, so a round trip keeps only the key.
     */
    class DeserializerById : JsonDeserializer<StateEntity>() {

        @Throws(IOException::class)
        override fun deserialize(parser: JsonParser, context: DeserializationContext): StateEntity? {
            val id = parser.valueAsString
            return if (id != null) StateEntity(id) else null
        }
    }

    /**
     * Writes only the key as a JSON string, the counterpart of DeserializerById; Value is dropped.
     */
    class Serializer2Id : JsonSerializer<StateEntity>() {

        @Throws(IOException::class)
        override fun serialize(value: StateEntity, jgen: JsonGenerator, provider: SerializerProvider) {
            jgen.writeString(value.key)
        }
    }

    companion object {
        const val ALABAMA = "Alabama"
    }
}
