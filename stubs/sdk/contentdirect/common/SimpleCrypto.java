// Stand-in for sdk.contentdirect.common.SimpleCrypto of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text with a key made from a seed (AES-128/CBC, random IV kept before the cipher
 * text, Base64). Decrypting with another seed, or text not made here, throws.
 */
public class SimpleCrypto {
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	public static String encrypt(String seed, String cleartext) throws Exception {
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key(seed), new IvParameterSpec(iv));
		byte[] enc = cipher.doFinal(cleartext.getBytes(StandardCharsets.UTF_8));
		byte[] out = new byte[iv.length + enc.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(enc, 0, out, iv.length, enc.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String seed, String encrypted) throws Exception {
		byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
		if (in.length <= 16)
			throw new IllegalArgumentException("not an encrypted text");
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key(seed), new IvParameterSpec(in, 0, 16));
		return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
	}

	private static SecretKeySpec key(String seed) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest((seed == null ? "" : seed).getBytes(StandardCharsets.UTF_8));
		byte[] k = new byte[16];
		System.arraycopy(digest, 0, k, 0, 16);
		return new SecretKeySpec(k, "AES");
	}
}
