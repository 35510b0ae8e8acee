package com.cyvarel.ngbt.android.app.utils.json.mapper

/**
 * Converts between JSON text and objects. The safe variants return null instead of throwing.
 */
interface JsonMapper {

    @Throws(JsonMapperException::class)
    fun <T> jsonToObject(json: String?, clazz: Class<T>): T

    fun <T> safeJsonToObject(json: String?, clazz: Class<T>): T?

    @Throws(JsonMapperException::class)
    fun objectToJson(data: Any?): String

    fun safeObjectToJson(data: Any?): String?
}
