// Stand-in for the vendor's native secure library (libHunonicSecure), whose algorithms are not
// available. Each transform is AES-GCM (random 12-byte IV ahead of the cipher text) under a key
// derived from the purpose and the ids the name says, so what one method encrypts its partner
// decrypts. getMqttInfo hands out the broker named by the cyrizo.mqtt setting.
package com.iot.secure;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HunonicSecureNative {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String nativeInitApp(Context context) {
        return "OK";
    }

    public static String getAppSignature(Context context) throws Exception {
        SigningInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        if (info != null && info.getApkContentsSigners() != null) {
            for (Signature signature : info.getApkContentsSigners()) {
                digest.update(signature.toByteArray());
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static byte[] encryptById(String data, String id) throws GeneralSecurityException {
        return encrypt(data, "id", id);
    }

    public static String decryptById(byte[] data, String id) throws GeneralSecurityException {
        return decrypt(data, "id", id);
    }

    public static String encryptByIdToString(String data, String id) throws GeneralSecurityException {
        return Base64.getEncoder().encodeToString(encryptById(data, id));
    }

    public static byte[] encodeForSim(String data, String deviceId) throws GeneralSecurityException {
        return encrypt(data, "sim", deviceId);
    }

    /** Takes the Base64 text of what encodeForSim gave. */
    public static String decodeBySim(String base64, String deviceId) throws GeneralSecurityException {
        return decrypt(Base64.getDecoder().decode(base64.trim()), "sim", deviceId);
    }

    public static byte[] encryptByNetAppKey(String data, String netKey, String appKey) throws GeneralSecurityException {
        return encrypt(data, "net", netKey + "/" + appKey);
    }

    public static String decryptByNetAppKey(byte[] data, String netKey, String appKey) throws GeneralSecurityException {
        return decrypt(data, "net", netKey + "/" + appKey);
    }

    public static MqttInfo[] getMqttInfo() {
        MqttInfo info = new MqttInfo();
        info.uri = System.getProperty("cyrizo.mqtt", "tcp://127.0.0.1:1883");
        info.tcp = info.uri;
        return new MqttInfo[] {info};
    }

    private static SecretKeySpec key(String purpose, String id) throws GeneralSecurityException {
        if (id == null) {
            throw new GeneralSecurityException("no key id");
        }
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((purpose + ":" + id).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }

    private static byte[] encrypt(String data, String purpose, String id) throws GeneralSecurityException {
        byte[] iv = new byte[12];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(purpose, id), new GCMParameterSpec(128, iv));
        byte[] body = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return out;
    }

    private static String decrypt(byte[] data, String purpose, String id) throws GeneralSecurityException {
        if (data == null || data.length < 12 + 16) {
            throw new GeneralSecurityException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(purpose, id), new GCMParameterSpec(128, data, 0, 12));
        return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
    }
}
