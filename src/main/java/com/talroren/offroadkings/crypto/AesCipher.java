/*
 * Encrypts text with AES in CBC mode under a 32-byte key, using a fresh random IV on each call.
 * The result is one Base64 string holding the IV followed by the ciphertext. generateKey supplies
 * keys; encrypt picks the IV and delegates to encryptWithIv, which gets its Cipher from
 * createCipher. Caught failures are printed and returned as null instead of being thrown.
 */
package com.talroren.offroadkings.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.util.ByteArrayBuffer;

import org.bouncycastle.util.encoders.Base64;

public final class AesCipher {

	/**
	 * Used algorithm.
	 */
	private final String algorithm = "AES";

	/**
	 * Chiper transformation string.
	 */
	private final String transformation = "AES/CBC/PKCS5Padding";

	/**
	 * Cipher key size.
	 */
	private final int keySize = 32;

	/**
	 * IV size.
	 */
	private final int ivSize = 16;

	/**
	 * Constructor.
	 */
	public AesCipher() {
		super();
	}

	/**
	 * Generates a new key to encrypt data.
	 * 
	 * @return Encryption key.
	 */
	public static byte[] generateKey() {
		// 32 random bytes, so SecretKeySpec gets an AES-256 key.
		return randomBytes(32);
	}

	/**
	 * Encrypts the full plottext.
	 * 
	 * @param plainText Plain text to encrypt.
	 * @param key Encryption key.
	 * @return Encrypted text.
	 */
	public static String encrypt(String plainText, byte[] key) {
		// A new 16-byte IV, one AES block, on every call, so equal plaintexts under the same key
		// give different output.
		byte[] iv = randomBytes(16);

		return encryptWithIv(plainText, key, iv);
	}

	/**
	 * Encrypts the full plottext.
	 * 
	 * @param plainText Plain text to encrypt.
	 * @param key Encryption key.
	 * @param iv Initialization vector.
	 * @return Encrypted text.
	 */
	private static String encryptWithIv(String plainText, byte[] key, byte[] iv) {

		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

		Cipher cipher = createCipher();

		try {
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
			// getBytes encodes the text with the platform default charset.
			byte[] cipherText = cipher.doFinal(plainText.getBytes());

			// Output layout is IV then ciphertext. For example, a 20-byte plaintext pads to 32
			// bytes; adding the 16-byte IV gives 48 bytes, which is 64 Base64 characters.
			ByteArrayBuffer aos = new ByteArrayBuffer(cipherText.length + iv.length);
			aos.append(iv, 0, iv.length);
			aos.append(cipherText, 0, cipherText.length);

			return new String(Base64.encode(aos.toByteArray()));

		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}

		// Reached only when one of the caught exceptions occurred.
		return null;
	}

	private static Cipher createCipher() {

		Cipher cipher = null;

		try {
			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
		return cipher;
	}

	private static byte[] randomBytes(int size) {
		// Keys and IVs both come from SecureRandom.
		SecureRandom rnd = new SecureRandom();
		byte[] ret = new byte[size];
		rnd.nextBytes(ret);
		return ret;
	}
}
