/*
 * Wraps Android SharedPreferences so subclasses can store primitives, strings and JSON-mapped
 * objects by preference file name and key. Objects pass through writeValueAsString and
 * readValueAsObject, which convert with the injected JsonMapper and hand the string to a callback,
 * so a subclass can plug in its own string store. Each call reopens the file in private mode, and
 * writes use apply, so memory updates at once while the disk write runs in the background.
 */
package com.cyvarel.ngbt.android.app.preference

import android.content.Context
import android.content.SharedPreferences
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapperException

abstract class BasePreference(
    val context: Context,
    private val jsonMapper: JsonMapper
) {

    /**
     * A null data value is skipped, so any earlier stored value for this key stays in place
     * instead of being cleared.
     */
    protected fun <T> saveData(preferenceName: String, key: String, data: T) {
        writeValueAsString(preferenceName, key, data) {
            saveString(preferenceName, key, it)
        }
    }

    /**
     * Inline and reified so T's class can be passed to the mapper; for a generic T only the raw
     * class is available.
     */
    protected inline fun <reified T> getData(preferenceName: String, key: String) : T? {
        return readValueAsObject(preferenceName, key, T::class.java) {
            getString(preferenceName, key)
        }
    }

    /**
     * Putting a null value removes the key from SharedPreferences, so a later getString returns
     * its default.
     */
    protected fun saveString(preferenceName: String, key: String, value: String?) {
        getPreferences(preferenceName).edit()
            .putString(key, value)
            .apply()
    }

    protected fun saveBoolean(preferenceName: String, key: String, value: Boolean) {
        getPreferences(preferenceName).edit()
            .putBoolean(key, value)
            .apply()
    }

    protected fun saveInt(preferenceName: String, key: String, value: Int) {
        getPreferences(preferenceName).edit()
            .putInt(key, value)
            .apply()
    }

    protected fun saveLong(preferenceName: String, key: String, value: Long) {
        getPreferences(preferenceName).edit()
            .putLong(key, value)
            .apply()
    }

    protected fun getString(preferenceName: String, key: String, defaultValue: String? = null) : String? {
        return getPreferences(preferenceName).getString(key, defaultValue)
    }

    protected fun getBoolean(preferenceName: String, key: String, defaultValue: Boolean = false) : Boolean {
        return getPreferences(preferenceName).getBoolean(key, defaultValue)
    }

    protected fun getInt(preferenceName: String, key: String, defaultValue: Int = 0) : Int {
        return getPreferences(preferenceName).getInt(key, defaultValue)
    }

    protected fun getLong(preferenceName: String, key: String, defaultValue: Long = 0) : Long {
        return getPreferences(preferenceName).getLong(key, defaultValue)
    }

    protected fun getPreferences(preferenceName: String): SharedPreferences {
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
    }

    /**
     * Removes every key in the named file, including keys written by other subclasses that share
     * the name.
     */
    protected fun clearPreferences(preferenceName: String) {
        getPreferences(preferenceName)
            .edit()
            .clear()
            .apply()
    }

    protected fun writeValueAsString(preferenceName: String, key: String, data: Any?, writeStringAction: (String) -> Unit) {
        if (data == null) return
        try {
            val objectAsString = jsonMapper.objectToJson(data)
            writeStringAction(objectAsString)
        } catch (exception: JsonMapperException) {
            LogUtils.e(this.javaClass.simpleName, "preferenceName=$preferenceName key=$key", exception)
            // Mapping failures are logged with file and key, then rethrown unchecked, so callers
            // fail loudly instead of losing data.
            throw RuntimeException(exception)
        }
    }

    protected fun <T> readValueAsObject(preferenceName: String, key: String, clazz: Class<T>, getObjectStringAction: () -> String?): T? {
        try {
            // The callback supplies the raw stored text; null returns at once, and the check below
            // turns an empty string into null without calling the mapper.
            val objectString= getObjectStringAction() ?: return null
            return if (objectString.isNullOrEmpty()) null else jsonMapper.jsonToObject(objectString, clazz)
        } catch (exception: JsonMapperException) {
            LogUtils.e(this.javaClass.simpleName, "preferenceName=$preferenceName key=$key", exception)
            throw RuntimeException(exception)
        }
    }

}
