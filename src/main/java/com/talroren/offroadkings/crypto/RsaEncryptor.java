/*
 * Encrypts a short byte array with an RSA public key given as a Base64 string. buildPublicKey
 * decodes that string, reads it as an ASN.1 structure holding the modulus and public exponent, and
 * builds a PublicKey through KeyFactory. encrypt Base64-encodes its input, encrypts that with
 * RSA/ECB/PKCS1Padding and Base64-encodes the result. Caught checked failures are printed and
 * return null.
 */
package com.talroren.offroadkings.crypto;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.x509.RSAPublicKeyStructure;
import org.bouncycastle.util.encoders.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaEncryptor {

	/**
	 * Public key.
	 */
	private String publicKey;

	/**
	 * Used algorithm.
	 */
	private final String algorithm = "RSA";
	
	/**
	 * Chiper transformation string.
	 */
	private final String transformation = "RSA/ECB/PKCS1Padding";

	/**
	 * Constructor.
	 * 
	 * @param publicKey RSA public key.
	 */
	public RsaEncryptor(String publicKey) {
		super();
		this.publicKey = publicKey;
	}

	/**
	 * Encrypts the full plottext.
	 * 
	 * @param base64PlainText
	 *            Plain text to encrypt.
	 * @return Encrypted text.
	 */
	public final String encrypt(byte[] base64PlainText) {

		try {
			// A new Cipher is created and the key rebuilt on every call, so the object keeps only
			// the key string between calls.
			Cipher chiper = Cipher.getInstance(transformation);
			chiper.init(Cipher.ENCRYPT_MODE, buildPublicKey());
			// The input is Base64-encoded before encryption, so a 32-byte AES key becomes 44
			// bytes. PKCS#1 v1.5 padding allows at most the modulus length minus 11 bytes, which
			// is 117 for a 1024-bit key.
			byte[] cipherText = chiper.doFinal(Base64.encode(base64PlainText));

			// base64 encoded
			String urlEncoded = new String(Base64.encode(cipherText));
			return urlEncoded;

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		return null;
	}

	private PublicKey buildPublicKey() {

		PublicKey key = null;

		try {

			byte[] decodedBytes = Base64.decode(publicKey);

			DERObject pki = new ASN1InputStream(decodedBytes).readObject();
			RSAPublicKeyStructure seq;
			// An object that is already the structure type is used as it is, and any other ASN.1
			// sequence is wrapped. Anything else raises IllegalArgumentException, which is not
			// caught here and propagates out of encrypt.
			if (pki != null && !((Object) pki instanceof RSAPublicKeyStructure)) {
				if (!(pki instanceof ASN1Sequence)) {
					throw new IllegalArgumentException("Invalid RSAPublicKeyStructure: " + pki.getClass().getName());
				}
				seq = new RSAPublicKeyStructure((ASN1Sequence) pki);
			} else {
				seq = (RSAPublicKeyStructure) (Object) pki;
			}

			// An RSAPublicKeySpec needs only the modulus and the public exponent.
			RSAPublicKeySpec spec = new RSAPublicKeySpec(seq.getModulus(), seq.getPublicExponent());
			KeyFactory factory = KeyFactory.getInstance(algorithm);
			key = factory.generatePublic(spec);

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Null if the decoded data could not be read or KeyFactory rejected the spec.
		return key;
	}

}
