/*
 * Holds the cipher text together with its IV. The IV is stored as a string, encoded by StringUtils
 * when a ByteArray is passed in.
 */
package com.cyvarel.ngbt.android.app.utils.cryptography

import com.cyvarel.ngbt.android.app.utils.StringUtils

class EncryptedMessage private constructor(encryptedText: String) {

    var iv: String? = null
        /**
         * Can only be set by the secondary constructors.
         */
        private set

    val encryptedValue: String

    constructor(encryptedText: String, ivBytes: ByteArray) : this(encryptedText) {
        this.iv = StringUtils.encodeToString(ivBytes)
    }

    constructor(encryptedText: String, iv: String) : this(encryptedText) {
        this.iv = iv
    }

    init {
        this.encryptedValue = encryptedText
    }
}
