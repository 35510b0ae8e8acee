package com.cyvarel.ngbt.android.app.utils.json.mapper

/**
 * Thrown when JSON text can't be read into an object or an object can't be written as JSON.
 */
class JsonMapperException(message: String?, cause: Throwable?) : Exception(message, cause)
