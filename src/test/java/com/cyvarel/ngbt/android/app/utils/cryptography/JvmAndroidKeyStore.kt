/*
 * Registers a JCA provider that answers in JVM tests for the Android key store type, AES key
 * generation and the AES/CBC/PKCS7Padding transformation. All keys live in one shared map. The
 * generator writes each new key under the alias taken from its KeyGenParameterSpec, and the key
 * store reads and deletes entries in that same map, so a key made through KeyGenerator is then
 * found through KeyStore.getKey. The cipher passes init, update, doFinal and its size and IV
 * queries to a SunJCE AES/CBC/PKCS5Padding instance. install must run before the code under test
 * looks up these algorithms.
 */
package com.cyvarel.ngbt.android.app.utils.cryptography

import android.security.keystore.KeyGenParameterSpec
import java.security.AlgorithmParameters
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.Cipher
import javax.crypto.CipherSpi
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Test helper: the JVM has no Android key store, so this provider stands in for it ("AndroidKeyStore"
 * key store and AES key generator, storedKeys kept in memory) and names the JVM's AES/CBC cipher as
 * PKCS7 padding, which is the same padding for AES.
 */
object JvmAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory Android key store for tests") {
    /**
     * Provider is Serializable, so a deserialized copy resolves back to this object rather than to
     * a second instance.
     */
    private fun readResolve(): Any = JvmAndroidKeyStore

    /**
     * Shared by Store and AesGenerator and keyed by alias; a new key under an existing alias
     * replaces the old one.
     */
    val storedKeys = mutableMapOf<String, Key>()

    init {
        // JCA reads these "Type.Algorithm" entries and creates the named classes by reflection, so
        // the nested classes keep public no-argument constructors and reach the key map through
        // the object.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
        put("Cipher.AES/CBC/PKCS7Padding", AesCbcPkcs7::class.java.name)
    }

    fun install() {
        // The object lives for the whole JVM, so clearing here gives each test an empty key store.
        storedKeys.clear()
        // first in line, so that the key store and the cipher are this one's whatever ran before
        Security.removeProvider(name)
        // insertProviderAt leaves an already installed provider of the same name where it is and
        // returns -1, so the removeProvider call just above is what lets a repeated install move
        // this one to the front.
        Security.insertProviderAt(this, 1)
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = storedKeys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            storedKeys[alias] = key
        }
        /**
         * Only Key objects can be stored; raw encoded keys and certificate entries are refused.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            storedKeys.remove(alias)
        }
        /**
         * The aliases are copied into a list first, so the enumeration does not see later changes
         * to the map.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(storedKeys.keys.toList())
        override fun engineContainsAlias(alias: String) = storedKeys.containsKey(alias)
        override fun engineSize() = storedKeys.size
        override fun engineIsKeyEntry(alias: String) = storedKeys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
        /**
         * KeyStore needs load before other calls; this one leaves the map untouched, so keys
         * survive a reload within a test.
         */
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any spec other than KeyGenParameterSpec fails this cast with ClassCastException.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        /**
         * A real AES key comes from SunJCE and is recorded under the alias set by the last init
         * that took a spec.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES", "SunJCE").generateKey().also { storedKeys[alias] = it }
    }

    class AesCbcPkcs7 : CipherSpi() {
        private val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE")
        /**
         * Mode and padding are fixed by the delegate, so requests to change them are ignored.
         */
        override fun engineSetMode(mode: String?) {}
        override fun engineSetPadding(padding: String?) {}
        override fun engineGetBlockSize() = cipher.blockSize
        override fun engineGetOutputSize(inputLen: Int) = cipher.getOutputSize(inputLen)
        override fun engineGetIV(): ByteArray? = cipher.iv
        override fun engineGetParameters(): AlgorithmParameters? = cipher.parameters
        /**
         * When encrypting with only a key, the CBC delegate picks a random IV, which engineGetIV
         * then returns for later decryption.
         */
        override fun engineInit(opmode: Int, key: Key, random: SecureRandom?) = cipher.init(opmode, key, random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameterSpec?, random: SecureRandom?) =
            cipher.init(opmode, key, params, random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameters?, random: SecureRandom?) =
            cipher.init(opmode, key, params, random)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int): ByteArray? = cipher.update(input, offset, len)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int, output: ByteArray, outOffset: Int) =
            cipher.update(input, offset, len, output, outOffset)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int): ByteArray = cipher.doFinal(input, offset, len)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int, output: ByteArray, outOffset: Int) =
            cipher.doFinal(input, offset, len, output, outOffset)
    }
}
