/*
 * Writes entities that carry a key as the bare key string, and reads them back. The deserializer
 * reads the whole JSON node and builds the entity through the create function that each concrete
 * subclass passes in. The country, time-zone and procedure classes only fix that type and that
 * function.
 */
package com.cyvarel.ngbt.android.app.utils.json

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.cyvarel.ngbt.android.app.network.entity.Country
import com.cyvarel.ngbt.android.app.network.entity.KeyEntity
import com.cyvarel.ngbt.android.app.network.entity.Procedure
import com.cyvarel.ngbt.android.app.network.entity.TimeZoneEntity

/**
 * The server names these entities by their key: they are written as the key and read back from
 * it, or from the "Key" of the entity when the whole entity is sent.
 */
open class KeyEntityJsonSerializer<T : KeyEntity> : JsonSerializer<T>() {
    override fun serialize(value: T, generator: JsonGenerator, serializers: SerializerProvider) {
        generator.writeString(value.key)
    }
}

open class KeyEntityJsonDeserializer<T : KeyEntity>(private val create: (String) -> T) : JsonDeserializer<T?>() {
    override fun deserialize(parser: JsonParser, context: DeserializationContext): T? {
        val node = parser.codec.readTree<JsonNode>(parser)
        // An object without a "Key" field gives a null key, and a number such as 5 gives the text
        // "5".
        val key = (if (node.isObject) node.get("Key") else node)?.asText()
        // A null or empty key yields null, never an entity with an empty key.
        return if (key.isNullOrEmpty()) null else create(key)
    }
}

class CountryKeyJsonSerializer : KeyEntityJsonSerializer<Country>()

class CountryKeyJsonDeserializer : KeyEntityJsonDeserializer<Country>({ Country(it) })

class TimeZoneKeyJsonSerializer : KeyEntityJsonSerializer<TimeZoneEntity>()

class TimeZoneKeyJsonDeserializer : KeyEntityJsonDeserializer<TimeZoneEntity>({ TimeZoneEntity(it) })

class ProcedureKeyJsonSerializer : KeyEntityJsonSerializer<Procedure>()

class ProcedureKeyJsonDeserializer : KeyEntityJsonDeserializer<Procedure>({ Procedure(it) })
