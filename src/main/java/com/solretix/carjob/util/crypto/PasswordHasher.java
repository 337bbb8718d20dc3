/*
 * Turns a password into a hex digest string; a failed digest or charset lookup becomes an
 * unchecked IllegalStateException.
 */
package com.solretix.carjob.util.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a password before it is sent: the lower-case hex MD5 of its UTF-8 bytes.
 */
public class PasswordHasher {

	public static String hash(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes sign-extending, and %02x pads, so each
				// byte is two characters, 32 in all.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
