/*
 * Hashes bytes with the platform's MD5 MessageDigest and renders the 16-byte digest as hex text.
 */
package com.quanovik.gjj.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class EncryptionByMD5 {

	private EncryptionByMD5() {
	}

	/** MD5 of the bytes as 32 lowercase hex digits */
	public static String getMD5(byte[] source) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(source);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns the signed byte into 0–255, so %02x gives exactly two
				// digits, e.g. byte -1 → "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e); // every Java platform has MD5
		}
	}
}
