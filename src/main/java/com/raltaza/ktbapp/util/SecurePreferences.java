/*
 * Stores string values in a private SharedPreferences file, encrypting each one with AES under a
 * key hashed from secureKey. put and getString both pass the name through toKey. An entry is found
 * only when encryptKeys and secureKey match those used to write it. Each put draws a new random IV
 * and stores it ahead of the ciphertext, Base64-encoded, and decrypt splits the two apart again.
 */
package com.raltaza.ktbapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences file whose values are stored AES-encrypted under a key made from secureKey.
 * With encryptKeys the key names are stored as their SHA-256 hash, so the file shows neither.
 * getString returns null for a key that was never put or whose value cannot be decrypted.
 */
public class SecurePreferences {

	/**
	 * Padding rounds the ciphertext up to whole 16-byte blocks: a 5-byte value gives 16 bytes, and
	 * with the IV the total is 32 bytes, stored as 44 Base64 characters.
	 */
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;

	private final SharedPreferences preferences;
	private final SecretKeySpec key;
	private final boolean encryptKeys;

	public SecurePreferences(Context context, String preferenceName, String secureKey, boolean encryptKeys) {
		this.preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		// SHA-256 yields 32 bytes, so the AES key is 256 bits; a null secureKey makes sha256 throw
		// IllegalStateException here.
		this.key = new SecretKeySpec(sha256(secureKey), "AES");
		this.encryptKeys = encryptKeys;
	}

	public void put(String key, String value) {
		if (value == null) {
			// Removing the entry makes a later getString return null, as for a name never put;
			// commit writes synchronously on the calling thread.
			preferences.edit().remove(toKey(key)).commit();
		} else {
			preferences.edit().putString(toKey(key), encrypt(value)).commit();
		}
	}

	public String getString(String key) {
		String stored = preferences.getString(toKey(key), null);
		return stored == null ? null : decrypt(stored);
	}

	public void clear() {
		preferences.edit().clear().commit();
	}

	private String toKey(String key) {
		// The same name always hashes to the same text, so lookups still find the entry, but the
		// name itself cannot be read back from the file.
		return encryptKeys ? Base64.encodeToString(sha256(key), Base64.NO_WRAP) : key;
	}

	private String encrypt(String value) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			// A fresh IV per put makes the same value stored twice look different in the file.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));
			byte[] out = new byte[IV_LENGTH + encrypted.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot encrypt a preference value", e);
		}
	}

	private String decrypt(String stored) {
		try {
			byte[] in = Base64.decode(stored, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// Text that is not Base64, or shorter than the 16-byte IV once decoded, throws here
			// and ends as null.
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, IV_LENGTH));
			return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] sha256(String text) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
