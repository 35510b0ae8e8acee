/*
 * Adds encryption to the JSON preference store: objects are serialized as in the base class, then
 * the string is encrypted by the injected Cryptography and stored as two entries, the ciphertext
 * under the key and its IV under the key plus IV_POSTFIX. Reads need both entries before
 * decrypting.
 */
package com.cyvarel.ngbt.android.app.preference

import android.content.Context
import com.cyvarel.ngbt.android.app.utils.cryptography.Cryptography
import com.cyvarel.ngbt.android.app.utils.cryptography.EncryptedMessage
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper

abstract class BaseSecurePreference (
    context: Context,
    jsonMapper: JsonMapper,
    protected val cryptography: Cryptography
) : BasePreference(context, jsonMapper) {

    companion object {
        const val IV_POSTFIX  = "_IV"
    }

    protected fun <T> saveDataSecurely(preferenceName: String, key: String, data: T) {
        writeValueAsString(preferenceName, key, data) { string ->
            saveStringSecurely(preferenceName, key, string)
        }
    }

    protected inline fun <reified T> getDataSecurely(preferenceName: String, key: String) : T? {
        return readValueAsObject(preferenceName, key, T::class.java) {
            getStringSecurely(preferenceName, key)
        }
    }

    private fun saveStringSecurely(preferenceName: String, key: String, value: String?) {
        // When encrypt returns null nothing is written, leaving any older ciphertext and IV in
        // place.
        cryptography.encrypt(key, value)?.let {
            getPreferences(preferenceName).edit()
                .putString(key, it.encryptedValue)
                .putString("${key}${IV_POSTFIX}", it.iv)
                .apply()
        }
    }

    protected fun getStringSecurely(preferenceName: String, key: String) : String? {
        val value = getString(preferenceName, key)
        val iv = getString(preferenceName, "${key}${IV_POSTFIX}")

        // If either half of the pair is missing or empty nothing can be decrypted, so null is
        // returned instead of calling decrypt.
        if (value.isNullOrEmpty() || iv.isNullOrEmpty()) return null

        return cryptography.decrypt(key, EncryptedMessage(value, iv))
    }

}
