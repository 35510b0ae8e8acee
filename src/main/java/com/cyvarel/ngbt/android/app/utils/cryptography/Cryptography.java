/*
 * Encrypts and decrypts strings with AES in CBC mode using keys held in the Android keystore;
 * subclasses supply the cipher and decide how a key is found or created. Encryption takes a cipher
 * initialized for an alias with a fresh random 16-byte IV, then returns the encoded ciphertext
 * together with the IV the cipher reports. Decryption rebuilds the cipher from the stored IV and
 * decodes the result. The keystore and the random source are created lazily and reused by every
 * call on the same instance.
 */
package com.cyvarel.ngbt.android.app.utils.cryptography;

import android.content.Context;
import android.text.TextUtils;

import com.cyvarel.ngbt.android.app.utils.LogUtils;
import com.cyvarel.ngbt.android.app.utils.StringUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

/**
 * Keys live in the Android keystore under an alias; any failure other than decrypting a bad
 * ciphertext deletes that alias, so the next encrypt makes a new key and older ciphertext
 * becomes unreadable.
 */
public abstract class Cryptography {

    protected static final String ALGORITHM_AES_CBC_PKCS7 = "AES/CBC/PKCS7Padding";
    protected static final String KEY_STORE = "AndroidKeyStore";
    private static final String TAG = Cryptography.class.getSimpleName();
    private static final int IV_BYTE_SIZE = 16;

    protected Context context;

    private SecureRandom secureRandom;
    private KeyStore keyStore;

    public Cryptography(Context context) {
        this.context = context;
    }

    /**
     * Synchronized on the instance, so concurrent encrypt and decrypt calls on one object run one
     * at a time.
     */
    public synchronized EncryptedMessage encrypt(String keyAlias, String plainMessage) {
        // The cipher is fetched before the message is checked, so an empty message still makes
        // getSecretKey run for this alias.
        Cipher cipher = getEncryptCipher(keyAlias);

        if ((cipher == null) || TextUtils.isEmpty(plainMessage)) {
            return null;
        }

        return encrypt(keyAlias, plainMessage, cipher);
    }

    public synchronized EncryptedMessage encrypt(String keyAlias, String plainMessage, Cipher cipher) {
        LogUtils.d(TAG, "encrypt keyAlias: " + keyAlias);

        if (cipher != null) {
            try {
                byte[] encryptedValue = cipher.doFinal(plainMessage.getBytes());
                // The IV is read back from the cipher after doFinal, so the returned message
                // carries exactly the IV used; it is needed again to decrypt.
                IvParameterSpec ivParameterSpec = cipher.getParameters().getParameterSpec(IvParameterSpec.class);

                return new EncryptedMessage(StringUtils.encodeToString(encryptedValue), ivParameterSpec.getIV());
            } catch (IllegalBlockSizeException | BadPaddingException | InvalidParameterException | InvalidParameterSpecException e) {
                logErrorAndRemoveKey(keyAlias, e);
            }
        }

        return null;
    }

    public synchronized String decrypt(String keyAlias, EncryptedMessage encryptedMessage) {
        // getIv here yields the encoded IV string that getDecryptCipher decodes back to bytes; if
        // that string is empty, no cipher is made and decrypt returns null.
        Cipher cipher = getDecryptCipher(keyAlias, encryptedMessage.getIv());
        return decrypt(keyAlias, encryptedMessage.getEncryptedValue(), cipher);
    }

    public synchronized String decrypt(String keyAlias, String encryptedValue, Cipher cipher) {
        LogUtils.d(TAG, "decrypt keyAlias: " + keyAlias);

        if (cipher != null) {
            try {

                byte[] decryptedValue  = cipher.doFinal(StringUtils.decodeToBytes(encryptedValue));
                return new String(decryptedValue);
            } catch (IllegalBlockSizeException | BadPaddingException | IllegalStateException e) {
                LogUtils.e(TAG, "decrypt: " + e.getMessage(), e);
            }
        }

        return null;
    }

    public void removeKey(String alias) {
        LogUtils.d(TAG, "removeKey keyAlias: " + alias);
        try {
            // Deleting only when the alias exists makes removing an unknown alias a no-op; every
            // getKeyStore call after the first returns the same cached instance.
            if ((getKeyStore() != null) && (getKeyStore().containsAlias(alias))) {
                getKeyStore().deleteEntry(alias);
            }
        }  catch (KeyStoreException
                | CertificateException
                | NoSuchAlgorithmException
                | IOException e) {
            LogUtils.e(TAG, e.getMessage(), e);
        }
    }

    public Cipher getEncryptCipher(String keyAlias) {
        try {
            Cipher cipher = getCipher();
            Key secretKey = getSecretKey(keyAlias);

            if ((cipher != null) && (secretKey != null)) {
                // A new 16-byte random IV on every call means encrypting the same text twice gives
                // different ciphertext.
                initCipher(cipher, Cipher.ENCRYPT_MODE, secretKey, getSecureRandomBytes(IV_BYTE_SIZE));
                return cipher;
            }
        } catch (NoSuchPaddingException
                | NoSuchAlgorithmException
                | NoSuchProviderException
                | CertificateException
                | InvalidKeyException
                | UnrecoverableEntryException
                | IOException
                | InvalidAlgorithmParameterException
                | KeyStoreException e) {
            logErrorAndRemoveKey(keyAlias, e);
        }

        return null;
    }

    public Cipher getDecryptCipher(String keyAlias, String iv) {
        try {
            Cipher cipher = getCipher();
            Key secretKey = getSecretKey(keyAlias);

            // An empty IV string skips initialization and returns null without removing the key,
            // since no exception is thrown.
            if ((cipher != null) && (secretKey != null) && !TextUtils.isEmpty(iv)) {
                initCipher(cipher, Cipher.DECRYPT_MODE, secretKey, StringUtils.decodeToBytes(iv));
                return cipher;
            }
        } catch (NoSuchPaddingException
                | NoSuchAlgorithmException
                | NoSuchProviderException
                | IOException
                | CertificateException
                | InvalidKeyException
                | InvalidAlgorithmParameterException
                | UnrecoverableEntryException
                | KeyStoreException e) {
            logErrorAndRemoveKey(keyAlias, e);
        }
        return null;
    }

    private void initCipher(Cipher cipher, int opsMode, Key secretKey, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException {
        cipher.init(opsMode, secretKey, new IvParameterSpec(iv));
    }

    /**
     * Subclasses return an uninitialized cipher; this class calls init on it with the mode, key
     * and IV.
     */
    protected abstract Cipher getCipher() throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException;

    Cipher getCipher(String transformation) throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException {
        return getCipher(transformation, null);
    }

    Cipher getCipher(String transformation, String provider) throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException {
        // An empty or null provider falls back to the default provider lookup for the
        // transformation.
        return TextUtils.isEmpty(provider) ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, provider);
    }

    /**
     * Expected to return the key for the alias; a null result makes the cipher getters return null
     * without removing anything.
     */
    protected abstract Key getSecretKey(String alias) throws IOException, CertificateException, NoSuchAlgorithmException, InvalidKeyException, UnrecoverableEntryException, InvalidAlgorithmParameterException, NoSuchPaddingException, KeyStoreException, NoSuchProviderException;

    protected abstract Key createSecretKey(String alias) throws InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, UnrecoverableEntryException, NoSuchPaddingException, IOException, InvalidKeyException, KeyStoreException;

    byte[] getSecureRandomBytes(int size) {
        byte[] bytes = new byte[size];
        getSecureRandom().nextBytes(bytes);
        return bytes;
    }

    /**
     * One SecureRandom is created on first use and shared by later calls.
     */
    private SecureRandom getSecureRandom() {
        if (secureRandom == null) {
            secureRandom = new SecureRandom();
        }

        return secureRandom;
    }

    KeyStore getKeyStore() throws CertificateException, NoSuchAlgorithmException, IOException, KeyStoreException {
        if (keyStore == null) {
            keyStore = KeyStore.getInstance(KEY_STORE);
            // Loading with a null parameter opens the Android keystore; this must happen before
            // any alias lookup, or the store throws KeyStoreException.
            keyStore.load(null);
        }

        return keyStore;
    }

    /**
     * Because this removes the key, every message stored under that alias becomes unreadable.
     */
    private void logErrorAndRemoveKey(String keyEncryptId, Exception exception) {
        LogUtils.e(TAG, "logErrorAndRemoveKey: " + exception.getMessage(), exception);
        removeKey(keyEncryptId);
    }
}
