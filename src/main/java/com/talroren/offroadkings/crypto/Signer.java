/*
 * Builds a hybrid envelope: the text is AES-encrypted under a fresh key, that key is RSA-encrypted
 * with appKey, and both parts are joined after a fixed header.
 */
package com.talroren.offroadkings.crypto;

public final class Signer {

	private final String version = "1.0.0";

	private final String appKey;

	/**
	 * Constructor.
	 * 
	 * @param appKey RSA public key.
	 */
	public Signer(String appKey) {
		this.appKey = appKey;
	}

	public final String sign(String text) {
		// create an Aes cipher
		AesCipher cipher = new AesCipher();

		// create an RSA encryptor
		RsaEncryptor encryptor = new RsaEncryptor(appKey);

		// create aes key
		byte[] key = AesCipher.generateKey();

		// create sign
		String encBlock = AesCipher.encrypt(text, key);
		String encKey = encryptor.encrypt(key);

		// With version 1.0.0 the header is $bt3|android_1_0_0$, so the output reads header, RSA
		// key block, "$", AES block.
		String header = "$" + "bt3" + "|" + "android" + "_" + version.replace(".", "_") + "$";

		return header + encKey + "$" + encBlock;
	}
}
