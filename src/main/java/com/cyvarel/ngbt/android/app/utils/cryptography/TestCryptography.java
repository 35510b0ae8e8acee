/*
 * Cryptography subclass that performs no encryption: encrypt wraps the plain message with the
 * fixed IV "iv", and decrypt returns the stored value unchanged. The key and cipher hooks return
 * null, so no key store or cipher is ever touched.
 */
package com.cyvarel.ngbt.android.app.utils.cryptography;

import android.content.Context;

import java.security.Key;

import javax.crypto.Cipher;

public class TestCryptography extends Cryptography {

    public TestCryptography(Context context) {
        super(context);
    }

    @Override
    public synchronized EncryptedMessage encrypt(String alias, String message) {
        return new EncryptedMessage(message, "iv");
    }

    @Override
    public synchronized EncryptedMessage encrypt(String alias, String message, Cipher cipher) {
        // The cipher argument is ignored.
        return encrypt(alias, message);
    }

    @Override
    public synchronized String decrypt(String alias, EncryptedMessage message) {
        return message.getEncryptedValue();
    }

    @Override
    public synchronized String decrypt(String alias, String value, Cipher cipher) {
        return value;
    }

    /**
     * Returns null; the encrypt and decrypt overrides above never call these hooks.
     */
    @Override
    protected Key createSecretKey(String alias) {
        return null;
    }

    @Override
    protected Cipher getCipher() {
        return null;
    }

    @Override
    protected Key getSecretKey(String alias) {
        return null;
    }
}
