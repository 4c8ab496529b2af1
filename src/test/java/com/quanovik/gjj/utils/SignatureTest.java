/*
 * Checks the signing steps: RSAEncrypt encrypts the MD5 hex of the fields with an RSA private key,
 * and decrypting the result with the matching public key under RSA/ECB/PKCS1Padding gives back the
 * same hex text. A fresh 1024-bit key pair is made on every run, so the test needs no stored key.
 */
package com.quanovik.gjj.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.quanovik.gjj.AppTest;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;

/** The request signature as GjjtqhdActivityThird_Wyq_One makes it, with a key made here. */
public class SignatureTest extends AppTest {

	@Test
	public void signsTheMd5OfTheFieldsWithThePrivateKey() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		String privateKey = Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.DEFAULT);

		String md5 = EncryptionByMD5.getMD5("abc".getBytes());
		// The well-known MD5 of abc ties getMD5 to lowercase hex of the digest.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", md5);
		byte[] signature = RSAEncrypt.encryptPrivateSignature(RSAEncrypt.loadPrivateKey(privateKey), md5.getBytes());

		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, keys.getPublic());
		// Decryption with the public key recovers the bytes only when they were encrypted with the
		// private key of the same pair.
		assertEquals(md5, new String(cipher.doFinal(signature), StandardCharsets.US_ASCII));
	}
}
