package com.cyvarel.ngbt.android.app.utils.json

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

/**
 * Reads a number sent either as a JSON number or as text, with a decimal point or comma; empty or
 * unreadable text gives 0.
 */
class FlexibleDoubleJsonDeserializer : JsonDeserializer<Double>() {
    override fun deserialize(parser: JsonParser, context: DeserializationContext): Double {
        if (parser.currentToken == JsonToken.VALUE_NUMBER_INT || parser.currentToken == JsonToken.VALUE_NUMBER_FLOAT) {
            return parser.doubleValue
        }
        return parser.valueAsString?.trim()?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
    }

    override fun getNullValue(context: DeserializationContext): Double = 0.0
}
