package com.raltaza.core.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digest of a text as 40 lower-case hex digits; the request cache uses it as the row key.
 */
public class IKOLSHA1 {

	public static String encrypt(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			byte[] hash = digest.digest(text.getBytes(Charset.forName("UTF-8")));

			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform has SHA-1.
			throw new RuntimeException(e);
		}
	}
}
