/*
 * Keeps one AES key per alias without storing it in the clear. An RSA key pair is generated in the
 * Android key store under the alias. A random AES key is then encrypted with that pair's public
 * key and kept as a string in a private SharedPreferences file. getSecretKey decrypts it with the
 * private key on every lookup. createSecretKey must generate the key pair before saveSecretKey
 * runs, because rsaEncryptKey reads the public key from that key store entry, and removeKey clears
 * both the base class state and the stored encrypted key.
 */
package com.cyvarel.ngbt.android.app.utils.cryptography;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;

import com.cyvarel.ngbt.android.app.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class CryptographyPreM extends Cryptography {

    /**
     * Provider for the RSA cipher only; the AES cipher uses the provider below.
     */
    private static final String CIPHER_PROVIDER_NAME_RSA = "AndroidOpenSSL";

    private static final String CIPHER_PROVIDER_NAME_AES = "BC";

    private static final String CN_PREFIX = "CN=";

    private static final String SECRET_KEYS_PREFERENCE = "SECRET_KEYS_PREFERENCE";

    private static final String ALGORITHM_RSA_ECB_PKCS1 = "RSA/ECB/PKCS1Padding";

    private static final String RSA_ALGORITHM = "RSA";

    private static final String AES_ALGORITHM = "AES";

    /**
     * 16 bytes, so every generated AES key is 128 bits long.
     */
    private static final int AES_KEY_BYTE_SIZE = 128 / 8;

    /**
     * Added to the current year to set the end of each generated key pair's certificate validity.
     */
    private static final int KEY_PAIR_VALID_YEARS = 30;

    public CryptographyPreM(Context context) {
        super(context);
    }

    @Override
    public void removeKey(String alias) {
        // After the base removal, the encrypted AES key is also dropped, so a later getSecretKey
        // finds nothing and creates a fresh key.
        super.removeKey(alias);

        removeSecretKeyFromSharedPreferences(alias);
    }

    /**
     * Get the cipher we want to use to encrypt and decrypt
     */
    @Override
    protected Cipher getCipher() throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException {
        // AES in CBC mode with PKCS7 padding, obtained through the base class's overload that
        // takes a provider name.
        String transformation = "AES/" + "CBC/" + "PKCS7Padding";

        // BC stands for Bouncy Castle security provider
        return getCipher(transformation, CIPHER_PROVIDER_NAME_AES);
    }

    @Override
    protected Key getSecretKey(String alias) throws IOException, CertificateException, NoSuchAlgorithmException,
            InvalidKeyException, UnrecoverableEntryException, InvalidAlgorithmParameterException,
            NoSuchPaddingException, KeyStoreException, NoSuchProviderException {
        String encryptedKey = getSecretKeyFromSharedPreferences(alias);

        // getString returns null for an alias never saved, and null or an empty string both lead
        // to generating and storing a new key.
        if (TextUtils.isEmpty(encryptedKey)) {
            return createSecretKey(alias);
        }

        // The stored string is decoded back to bytes and decrypted with the alias's RSA private
        // key; the resulting plaintext bytes become the AES key.
        byte[] decryptedKey = rsaDecryptKey(StringUtils.decodeToBytes(encryptedKey), alias);

        return new SecretKeySpec(decryptedKey, AES_ALGORITHM);
    }

    /**
     * Generate a new secret key
     */
    @Override
    protected Key createSecretKey(String alias) throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, CertificateException, UnrecoverableEntryException,
            NoSuchPaddingException, IOException, InvalidKeyException, KeyStoreException {
        // This must come before saveSecretKey, because getRsaCipher throws KeyStoreException when
        // the alias has no key store entry.
        generateRsaKeyPair(alias);

        // Get an AES secret key then save it in SharedPreferences encrypted with an asymmetric key in Keystore
        byte[] key = getSecureRandomBytes(AES_KEY_BYTE_SIZE);

        // Writes nothing when the alias already has a stored entry.
        saveSecretKey(alias, key);

        return new SecretKeySpec(key, AES_ALGORITHM);
    }

    //region Generate, encrypt and decrypt secret keys

    // ASYMMETRIC ENCRYPTION USING ANDROID KEY STORE
    private void generateRsaKeyPair(String alias) throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, CertificateException, KeyStoreException, IOException {
        // An existing pair for the alias is reused, so repeated calls keep the same RSA keys and
        // an AES key already encrypted with them stays decryptable.
        if (!getKeyStore().containsAlias(alias)) {
            // Generate a key pair for encryption
            KeyPairGenerator keyPairGenerator =
                    KeyPairGenerator.getInstance(RSA_ALGORITHM, "AndroidKeyStore");

            // The generated pair is stored in the key store under the alias from the spec, which
            // is why the returned KeyPair is ignored.
            keyPairGenerator.initialize(getKeyPairGeneratorSpec(alias));
            keyPairGenerator.generateKeyPair();
        }
    }

    private KeyPairGeneratorSpec getKeyPairGeneratorSpec(String alias) {
        // Define validity period
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();

        // Validity runs from the current instant to the same instant thirty years later.
        end.add(Calendar.YEAR, KEY_PAIR_VALID_YEARS);

        // The subject is "CN=" followed by the alias, and the serial number is fixed at ten for
        // every generated pair.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(new X500Principal(CN_PREFIX + alias))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();

        return spec;
    }

    private byte[] rsaEncryptKey(byte[] secret, String alias) throws CertificateException, NoSuchPaddingException,
            NoSuchAlgorithmException, KeyStoreException, UnrecoverableEntryException, NoSuchProviderException,
            InvalidKeyException, IOException {
        // Encrypt mode makes getRsaCipher pick the public key from the entry's certificate.
        Cipher inputCipher = getRsaCipher(Cipher.ENCRYPT_MODE, alias);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, inputCipher);

        cipherOutputStream.write(secret);
        // close must run before toByteArray, because closing calls the cipher's doFinal, and that
        // is when RSA emits its ciphertext block; otherwise the array would be empty.
        cipherOutputStream.close();

        byte[] vals = outputStream.toByteArray();

        return vals;
    }

    private byte[] rsaDecryptKey(byte[] encrypted, String alias) throws CertificateException,
            NoSuchPaddingException, NoSuchAlgorithmException, KeyStoreException, UnrecoverableEntryException,
            NoSuchProviderException, InvalidKeyException, IOException {
        // Decrypt mode makes getRsaCipher pick the private key.
        Cipher output = getRsaCipher(Cipher.DECRYPT_MODE, alias);
        CipherInputStream cipherInputStream =
                new CipherInputStream(new ByteArrayInputStream(encrypted), output);
        ArrayList<Byte> values = new ArrayList<>();
        int nextByte;

        // Reads one byte at a time until the stream returns -1, collecting into a growable list
        // because the plaintext length is not known in advance.
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte) nextByte);
        }

        // Copies the boxed list into a primitive array of exactly the number of bytes read.
        byte[] bytes = new byte[values.size()];

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i);
        }

        return bytes;
    }

    //endregion

    /**
     * Get the asymmetric cipher for RSA encryption/decryption
     */
    private Cipher getRsaCipher(int mode, String alias) throws CertificateException, NoSuchAlgorithmException,
            KeyStoreException, InvalidKeyException, UnrecoverableEntryException, NoSuchProviderException,
            NoSuchPaddingException, IOException {
        // Checked before getEntry so that a missing alias surfaces as a KeyStoreException naming
        // the alias.
        if (!getKeyStore().containsAlias(alias)) {
            throw new KeyStoreException("No PrivateKeyEntry in keyStore with alias: " + alias);
        }

        // The cast expects the private key entry that generateRsaKeyPair creates; no protection
        // parameter is passed.
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) getKeyStore().getEntry(alias, null);

        Key key;

        // Only DECRYPT_MODE uses the private key; any other mode, including ENCRYPT_MODE, uses the
        // certificate's public key.
        if (mode == Cipher.DECRYPT_MODE) {
            key = privateKeyEntry.getPrivateKey();
        } else {
            key = privateKeyEntry.getCertificate().getPublicKey();
        }

        Cipher cipher = getCipher(ALGORITHM_RSA_ECB_PKCS1, CIPHER_PROVIDER_NAME_RSA);

        cipher.init(mode, key);

        return cipher;
    }

    //region Save and get the secret keys from SharedPreferences

    private void saveSecretKey(String alias, byte[] key) throws CertificateException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
            KeyStoreException, NoSuchProviderException, UnrecoverableEntryException, IOException {
        SharedPreferences prefs = getSecretKeysPreferences();

        // Existing entries are never overwritten, so a second save for the same alias keeps the
        // first encrypted key.
        if (prefs.getString(alias, null) == null) {
            // Encrypt the AES key with RSA
            byte[] encrypted = rsaEncryptKey(key, alias);
            // Turned into text because the value is stored with putString; getSecretKey reverses
            // this with StringUtils.decodeToBytes.
            String encryptedKeyB64 = StringUtils.encodeToString(encrypted);

            // Save the encrypted key in SharedPreferences.
            prefs.edit().putString(alias, encryptedKeyB64).apply();
        }
    }

    private String getSecretKeyFromSharedPreferences(String alias) {
        return getSecretKeysPreferences().getString(alias, null);
    }

    private void removeSecretKeyFromSharedPreferences(String alias) {
        // Removing an alias that has no entry changes nothing.
        getSecretKeysPreferences().edit().remove(alias).apply();
    }

    private SharedPreferences getSecretKeysPreferences() {
        // All aliases share this one private preferences file, with the alias as the key.
        return context.getSharedPreferences(SECRET_KEYS_PREFERENCE, Context.MODE_PRIVATE);
    }

    //endregion

}
