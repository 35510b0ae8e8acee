/*
 * Implements JsonMapper over a Jackson ObjectMapper. The throwing methods wrap Jackson's
 * IOException in JsonMapperException, and each safe method calls its throwing twin and turns that
 * exception into null.
 */
package com.cyvarel.ngbt.android.app.utils.json.mapper

import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException

class JacksonJsonMapper(private val objectMapper: ObjectMapper) : JsonMapper {

    @Throws(JsonMapperException::class)
    override fun <T> jsonToObject(json: String?, clazz: Class<T>): T {
        try {
            // A null json is passed to Jackson as empty text instead of null.
            return objectMapper.readValue(json ?: "", clazz)
        } catch (e: IOException) {
            throw JsonMapperException(e.message, e)
        }
    }

    override fun <T> safeJsonToObject(json: String?, clazz: Class<T>): T? = try {
        jsonToObject(json, clazz)
    } catch (e: JsonMapperException) {
        null
    }

    @Throws(JsonMapperException::class)
    override fun objectToJson(data: Any?): String {
        try {
            return objectMapper.writeValueAsString(data)
        } catch (e: IOException) {
            throw JsonMapperException(e.message, e)
        }
    }

    override fun safeObjectToJson(data: Any?): String? = try {
        objectToJson(data)
    } catch (e: JsonMapperException) {
        null
    }
}
