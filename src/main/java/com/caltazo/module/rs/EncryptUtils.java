/*
 * Encrypts passwords to a peer's X25519 public key and derives PBKDF2 password hashes. Each
 * encryption call makes a fresh X25519 key pair, agrees a shared secret with the peer key, runs
 * HKDF-SHA256 expand to get an AES-256 key, and seals each password with AES-GCM. The result
 * carries the ciphertext and the new public key so the peer can repeat the agreement. Strings on
 * both sides are Base64 with a one-character prefix: the peer key's first character is dropped
 * before decoding, and a "0" is put in front of every string this class emits.
 */
package com.caltazo.module.rs;

import com.rs.encrypt.Base64;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.agreement.X25519Agreement;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.generators.X25519KeyPairGenerator;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.modes.gcm.Tables4kGCMMultiplier;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.HKDFParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.X25519KeyGenerationParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;

public class EncryptUtils {
    /**
     * AES-256 key size in bytes, passed as the HKDF output length.
     */
    private static final int AES_256_KEY_LENGTH = 32;

    public static BaseXPublicEnc encryptByBaseXPublic(String peerPublicKeyStr, String password, int seq) throws InvalidCipherTextException, IOException {
        // Drops the first character before Base64 decoding; an empty input throws
        // StringIndexOutOfBoundsException.
        String encodePeerKey = peerPublicKeyStr.substring(1);
        AsymmetricCipherKeyPair keyPair = generateKeyPair();
        String secretCryptoEnc = "0" + Base64.encodeBytes(((X25519PublicKeyParameters) keyPair.getPublic()).getEncoded());
        byte[] pkData = Base64.decode(encodePeerKey);
        byte[] ss = generateShareSecret(pkData, keyPair);
        byte[] cryptoKey = hkdfExpand(ss, null, "expand key".getBytes(), AES_256_KEY_LENGTH);
        // The nonce comes from the same shared secret under a different info label, so key and
        // nonce are fixed once the key pair is; each call makes a new pair, so this key encrypts
        // only this one password.
        byte[] nonce = hkdfExpand(ss, null, "expand iv".getBytes(), 12);
        EncryptUtils.CryptWrapper wrapper = aesGcm(cryptoKey, nonce, password.getBytes());
        byte[] mac = wrapper.getMac();
        byte[] passwordEnc = wrapper.getCipher();
        // Reorders ciphertext||tag into ciphertext||nonce||tag. For an 8-byte password,
        // passwordEnc is 24 bytes and mac is 16, so cipher is 36 bytes: ciphertext at 0-7, nonce
        // at 8-19, tag at 20-35.
        byte[] cipher = new byte[passwordEnc.length + nonce.length];
        System.arraycopy(passwordEnc, 0, cipher, 0, passwordEnc.length - mac.length);
        System.arraycopy(nonce, 0, cipher, passwordEnc.length - mac.length, nonce.length);
        System.arraycopy(mac, 0, cipher, passwordEnc.length - mac.length + nonce.length, mac.length);
        String data = "0" + Base64.encodeBytes(cipher);
        return new BaseXPublicEnc(data, seq, secretCryptoEnc);
    }

    // 批量加密：使用同一个密钥加密多个密码
    public static BaseXPublicEnc encryptByBaseXPublic(String peerPublicKeyStr, List<String> passwords, int seq) throws InvalidCipherTextException, IOException {
        String encodePeerKey = peerPublicKeyStr.substring(1);
        AsymmetricCipherKeyPair keyPair = generateKeyPair();
        String secretCryptoEnc = "0" + Base64.encodeBytes(((X25519PublicKeyParameters) keyPair.getPublic()).getEncoded());
        byte[] pkData = Base64.decode(encodePeerKey);
        byte[] ss = generateShareSecret(pkData, keyPair);
        byte[] cryptoKey = hkdfExpand(ss, null, "expand key".getBytes(), AES_256_KEY_LENGTH);
        // One key serves every password in the list, so each password gets its own random 12-byte
        // nonce instead of a derived one, because GCM must not reuse a nonce under the same key.
        SecureRandom nonceRandom = new SecureRandom();

        List<String> encryptedList = new ArrayList<>();
        for (String password : passwords) {
            byte[] nonce = new byte[12];
            nonceRandom.nextBytes(nonce);
            EncryptUtils.CryptWrapper wrapper = aesGcm(cryptoKey, nonce, password.getBytes());
            byte[] mac = wrapper.getMac();
            byte[] passwordEnc = wrapper.getCipher();
            byte[] cipher = new byte[passwordEnc.length + nonce.length];
            System.arraycopy(passwordEnc, 0, cipher, 0, passwordEnc.length - mac.length);
            System.arraycopy(nonce, 0, cipher, passwordEnc.length - mac.length, nonce.length);
            System.arraycopy(mac, 0, cipher, passwordEnc.length - mac.length + nonce.length, mac.length);
            String data = "0" + Base64.encodeBytes(cipher);
            encryptedList.add(data);
        }

        return new BaseXPublicEnc(encryptedList, seq, secretCryptoEnc);
    }

    private static AsymmetricCipherKeyPair generateKeyPair() {
        X25519KeyPairGenerator keyPairGenerator = new X25519KeyPairGenerator();
        keyPairGenerator.init(new X25519KeyGenerationParameters(new SecureRandom()));
        return keyPairGenerator.generateKeyPair();
    }

    private static byte[] generateShareSecret(byte[] peerPublicKey, AsymmetricCipherKeyPair keyPair) {
        X25519PublicKeyParameters ansPk = new X25519PublicKeyParameters(peerPublicKey, 0);
        X25519Agreement agreement = new X25519Agreement();
        agreement.init(keyPair.getPrivate());
        // X25519 agreement yields 32 bytes; this raw secret is the HKDF input key material.
        byte[] sharedSecret = new byte[agreement.getAgreementSize()];
        agreement.calculateAgreement(ansPk, sharedSecret, 0);
        return sharedSecret;
    }

    /**
     * Returns the Base64 of a 256-bit PBKDF2-HMAC-SHA256 key built from the password and the
     * Base64 salt. If anything throws, such as bad Base64 or a zero iteration count, it prints the
     * stack trace and returns null.
     */
    public static String getPBKDF2Password(String password, String saltStr, int iterationCount) {
        try {
            byte[] saltBin = Base64.decode(saltStr);
            PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), saltBin, iterationCount, 256);
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            return Base64.encodeBytes(secretKeyFactory.generateSecret(pbeKeySpec).getEncoded());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] hkdfExpand(byte[] ikm, byte[] salt, byte[] info, int okmLength) {
        SHA256Digest hash = new SHA256Digest();
        byte[] okm = new byte[okmLength];
        // Expand-only HKDF: the extract step is skipped, so ikm is used directly as the
        // pseudorandom key and only info varies the output.
        HKDFParameters hkdfParameters = HKDFParameters.skipExtractParameters(ikm, info);
        HKDFBytesGenerator hkdfBytesGenerator = new HKDFBytesGenerator(hash);
        hkdfBytesGenerator.init(hkdfParameters);
        hkdfBytesGenerator.generateBytes(okm, 0, okmLength);
        return okm;
    }

    private static EncryptUtils.CryptWrapper aesGcm(byte[] key, byte[] nonce, byte[] srcData) throws InvalidCipherTextException {
        Tables4kGCMMultiplier m4k = new Tables4kGCMMultiplier();
        // 128 the mac size
        AEADParameters aeadParameters = new AEADParameters(new KeyParameter(key), 128, nonce);
        GCMBlockCipher gcmCipher = new GCMBlockCipher(new AESEngine(), m4k);
        gcmCipher.init(true, aeadParameters);
        // getOutputSize adds the 16-byte tag, so after doFinal destData holds the ciphertext
        // followed by the tag.
        byte[] destData = new byte[gcmCipher.getOutputSize(srcData.length)];
        int offset = gcmCipher.processBytes(srcData, 0, srcData.length, destData, 0);
        // 调用doFinal方法则dest的0位开始为密文，然后加密出mac
        gcmCipher.doFinal(destData, offset);
        // The tag is copied into its own array so callers know its length and can split it off the
        // end of destData.
        byte[] macBuff = gcmCipher.getMac();
        byte[] mac = new byte[macBuff.length];
        System.arraycopy(macBuff, 0, mac, 0, macBuff.length);
        return new EncryptUtils.CryptWrapper(destData, mac);
    }

    /**
     * Pairs the full GCM output (ciphertext followed by tag) with a separate copy of the tag.
     */
    public static class CryptWrapper {
        private byte[] cipher;
        private byte[] mac;

        public CryptWrapper(byte[] cipher, byte[] mac) {
            this.cipher = cipher;
            this.mac = mac;
        }

        public byte[] getCipher() {
            return cipher;
        }

        public byte[] getMac() {
            return mac;
        }
    }
}
