/*
 * Turns Base64 PKCS#8 text into an RSA private key and applies RSA with PKCS#1 v1.5 padding under
 * that key to a byte array; loadPrivateKey produces the key that encryptPrivateSignature takes.
 * Both convert checked security exceptions to unchecked ones.
 */
package com.quanovik.gjj.utils;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import android.util.Base64;

/**
 * RSA 私钥签名
 */
public class RSAEncrypt {

	private RSAEncrypt() {
	}

	/**
	 * Base64 text of a PKCS#8 RSA private key to the key. Throws IllegalArgumentException when the
	 * text is not such a key.
	 */
	public static RSAPrivateKey loadPrivateKey(String privateKeyStr) {
		try {
			// Malformed Base64 makes decode throw IllegalArgumentException itself, outside the
			// catch below, so it arrives without the wrapping message.
			byte[] encoded = Base64.decode(privateKeyStr, Base64.DEFAULT);
			return (RSAPrivateKey) KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(encoded));
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("not a Base64 PKCS#8 RSA private key", e);
		}
	}

	/** Encrypts the data with the private key (RSA/ECB/PKCS1Padding), i.e. signs it. */
	public static byte[] encryptPrivateSignature(RSAPrivateKey privateKey, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, privateKey);
			// With PKCS#1 padding the input may be at most the modulus length minus 11 bytes, e.g.
			// 117 bytes for a 1024-bit key; longer data makes doFinal throw, which surfaces as
			// IllegalStateException.
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("RSA encryption failed", e);
		}
	}
}
