/*
 * Supplies the AES/CBC/PKCS7 cipher and keystore-backed keys for Cryptography. getSecretKey
 * returns the key already stored under an alias, or generates one inside the Android keystore
 * under that alias. A generated key is therefore found by later lookups, including after the app
 * restarts.
 */
package com.cyvarel.ngbt.android.app.utils.cryptography;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

public class CryptographyPostM extends Cryptography {

    private KeyGenerator keyGenerator;

    public CryptographyPostM(Context context) {
        super(context);
    }

    @Override
    protected Cipher getCipher() throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException {
        return getCipher(ALGORITHM_AES_CBC_PKCS7);
    }

    @Override
    protected Key getSecretKey(String alias) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, UnrecoverableKeyException, NoSuchProviderException, InvalidAlgorithmParameterException {
        if (getKeyStore().containsAlias(alias)) {
            // Keystore keys take no password, so null is passed.
            return getKeyStore().getKey(alias, null);
        }

        return createSecretKey(alias);
    }

    @Override
    protected Key createSecretKey(String alias) throws InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException {
        // Randomized encryption is turned off because Cryptography passes its own random IV when
        // initializing for encryption, and the keystore would otherwise reject a caller-supplied
        // IV.
        getKeyGenerator().init(
                new KeyGenParameterSpec.Builder(alias,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setRandomizedEncryptionRequired(false)
                        .build());

        // Uses the field set by getKeyGenerator above; the one generator is reused across aliases
        // and re-initialized with each alias's spec.
        return keyGenerator.generateKey();
    }

    private KeyGenerator getKeyGenerator() throws NoSuchProviderException, NoSuchAlgorithmException {
        if (keyGenerator == null) {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        }

        return keyGenerator;
    }
}
