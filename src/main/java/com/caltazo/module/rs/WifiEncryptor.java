package com.caltazo.module.rs;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class WifiEncryptor {

    private KeyPair keyPair;
    private byte[] secret;
    private static final int AES_256_KEY_LENGTH = 32;
    private static final int AES_256_IVEC_LENGTH = 12;

    public boolean generateX25519Key() {
        try {
            // Create a KeyPairGenerator object
            KeyPairGenerator keyAgree = KeyPairGenerator.getInstance("X25519");

            // Initialize the KeyPairGenerator
            keyAgree.initialize(255);

            // Generate the key pair
            keyPair = keyAgree.generateKeyPair();

            return true;

        } catch (Exception exp) {
            exp.printStackTrace();
            return false;
        }
    }

    /** This side's public key (X.509 encoded, as the peer's key is given), for the peer to derive the secret. */
    public byte[] getPublicKey() {
        return keyPair.getPublic().getEncoded();
    }

    public boolean generateSecretWith(byte[] peerPublicKeyBytes) {
        try {
            // Create a KeyAgreement object
            KeyAgreement keyAgreement = KeyAgreement.getInstance("X25519");

            // Create a PublicKey object from the other party's public key bytes
            KeyFactory keyFactory = KeyFactory.getInstance("X25519");
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(peerPublicKeyBytes);
            PublicKey publicKey = keyFactory.generatePublic(publicKeySpec);

            // Initialize the KeyAgreement object
            keyAgreement.init(keyPair.getPrivate());
            keyAgreement.doPhase(publicKey, true);

            // Generate the shared secret
            secret = keyAgreement.generateSecret();

            return true;
        } catch (Exception exp) {
            exp.printStackTrace();
            return false;
        }
    }

    public boolean hkdfExpand(byte[] secret, String info, byte[] hkdf, int hkdfLen) {
        try {
            // Create a Mac object
            Mac hkdfMac = Mac.getInstance("HmacSHA256");

            // Initialize the Mac object with the shared secret
            hkdfMac.init(new SecretKeySpec(secret, "HmacSHA256"));

            // Update the Mac object with the info string
            hkdfMac.update(info.getBytes(StandardCharsets.UTF_8));

            // Generate the derived key
            byte[] derived = new byte[hkdfLen];
            System.arraycopy(hkdfMac.doFinal(), 0, derived, 0, hkdfLen);
            System.arraycopy(derived, 0, hkdf, 0, hkdfLen);

            return true;

        } catch (Exception exp) {
            exp.printStackTrace();
            return false;
        }
    }

    public String aes256gcmEncrypt(byte[] plaintext, byte[] aad, byte[] key, byte[] iv) {
        try {
            // Create a Cipher object
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            // Initialize the Cipher object with the key and iv
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));

            // Update the Cipher object with the additional authenticated data (if any)
            if (aad != null) {
                cipher.updateAAD(aad);
            }

            // Encrypt the plaintext and get the ciphertext
            byte[] ciphertext = cipher.doFinal(plaintext);

            // Encode the encrypted bytes in Base64 and return the result
            return Base64.getEncoder().encodeToString(ciphertext);

        } catch (Exception exp) {
            exp.printStackTrace();
            return null;
        }
    }

    public List<String> encryptWifi(List<String> wifiPassword, byte[] peerPublicKeyBytes) {
        if (!generateX25519Key()) return null;
        if (!generateSecretWith(peerPublicKeyBytes)) return null;

        byte[] key = new byte[AES_256_KEY_LENGTH];
        byte[] iv = new byte[AES_256_IVEC_LENGTH];
        if (!hkdfExpand(secret, "expand key", key, AES_256_KEY_LENGTH)) return null;
        if (!hkdfExpand(secret, "expand iv", iv, AES_256_IVEC_LENGTH)) return null;

        List<String> encryptedWifiPassword = new ArrayList<>();
        int index = 0;
        for (String password : wifiPassword) {
            // Each password gets its own nonce: the derived iv with the password's index XORed
            // into its last four bytes, so the first password keeps the iv itself.
            byte[] nonce = iv.clone();
            ByteBuffer.wrap(nonce, 8, 4).putInt(ByteBuffer.wrap(iv, 8, 4).getInt() ^ index++);
            String encryptedPassword = aes256gcmEncrypt(password.getBytes(StandardCharsets.UTF_8), null, key, nonce);
            encryptedWifiPassword.add(encryptedPassword);
        }

        return encryptedWifiPassword;
    }

    public static void main(String[] args) {
        WifiEncryptor encryptor = new WifiEncryptor();
        List<String> wifiPasswords = new ArrayList<>();
        wifiPasswords.add("wifi_password1");
        wifiPasswords.add("wifi_password2");

        // Replace with your actual public key in base64 format.
        byte[] peerPublicKeyBytes = Base64.getDecoder().decode("YOUR_PUBLIC_KEY_IN_BASE64");

        List<String> result = encryptor.encryptWifi(wifiPasswords, peerPublicKeyBytes);

        if (result != null) {
            for (String encryptedPassword : result) {
                System.out.println(encryptedPassword);
            }
        } else {
            System.out.println("Encryption failed");
        }
    }


}
