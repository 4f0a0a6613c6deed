/*
 * Provides hashing and symmetric encryption for app values. The one-argument encrypt returns a hex
 * SHA-256 digest. generateKey builds a per-name key string by hashing a per-install secret
 * together with the name. The two-argument encrypt and decrypt run AES-CBC with the SHA-256 of
 * that key string as a 256-bit AES key. A stored value therefore decrypts only while the install
 * secret file is unchanged.
 */
package com.nordemex.training.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The one-way digest of the api key header, and the reversible cipher of the values kept in the
 * preferences. Failures are thrown unchecked.
 */
public class CryptoUtils {

    /**
     * A fixed charset makes strings encode to the same bytes on every device, whatever the default
     * charset is.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * CBC needs the IV that encrypt prepends. PKCS5 padding rounds the body up to whole 16-byte
     * blocks.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final int IV_LENGTH = 16;

    /**
     * Lowercase hex SHA-256 of the UTF-8 text.
     */
    public static String encrypt(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : sha256(text)) {
            // Masking gives 0 to 255, so each byte becomes exactly two hex digits; the 32 digest
            // bytes make a 64-character string.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * AES with the SHA-256 of key as its key; the random IV comes first. The result is Base64 text.
     */
    public static String encrypt(String key, String plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on each call makes the same plain text encrypt to different output every
            // time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sha256(key), "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(UTF_8));
            // Example: a 5-byte plain text pads to 16 bytes, so out holds 16 IV bytes plus 16 body
            // bytes, and its Base64 text is 44 characters.
            byte[] out = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Inverse of {@link #encrypt(String, String)}.
     */
    public static String decrypt(String key, String cipherText) {
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sha256(key), "AES"),
                    new IvParameterSpec(in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The key under which a name's value is stored: the digest of this install's secret and the
     * name. The secret is 32 random bytes, made on first use and kept in the no-backup folder, apart
     * from the preferences, so neither the app's code nor a copy of the preferences holds the key.
     */
    public static synchronized String generateKey(Context context, String name) {
        // The class lock keeps two first calls from each creating and writing a different secret.
        File file = new File(ContextCompat.getNoBackupFilesDir(context), "install_key");
        byte[] secret = new byte[32];
        try {
            // Any length other than 32 makes a new secret and overwrites the file. This includes a
            // missing file, whose length reads as 0. Values stored under the old secret then no
            // longer decrypt.
            if (file.length() == secret.length) {
                FileInputStream in = new FileInputStream(file);
                try {
                    // One read must fill all 32 bytes; a short read throws instead of going on
                    // with a partly filled secret.
                    if (in.read(secret) != secret.length) throw new IOException("short key file");
                } finally {
                    in.close();
                }
            } else {
                new SecureRandom().nextBytes(secret);
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(secret);
                } finally {
                    out.close();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The key string is the hex digest of the Base64 secret followed by the name. Different
        // names give unrelated keys, and the same name gives the same key on every call.
        return encrypt(Base64.encodeToString(secret, Base64.NO_WRAP) + name);
    }

    private static byte[] sha256(String text) {
        try {
            // SHA-256 is a required MessageDigest algorithm on Java platforms, so this catch is
            // not expected to run.
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
