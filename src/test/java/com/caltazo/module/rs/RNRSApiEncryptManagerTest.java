/*
 * Tests the encryption module through a JsBridge, with the test playing the device. The app side
 * encrypts passwords for the device's X25519 public key. The test then derives the same key with
 * X25519, HKDF-SHA256 expand and AES-GCM, and checks that each cipher decrypts to its plaintext.
 * setUp builds a fresh bridge and device key pair before each test; output lines collect in out,
 * and lastCallback parses the newest one. A second test drives WifiEncryptor directly with JCA
 * providers, and a third checks PBKDF2 output against a fixed vector.
 */
package com.caltazo.module.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.cyrizo.host.JsBridge;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.agreement.X25519Agreement;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.generators.X25519KeyPairGenerator;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.HKDFParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.X25519KeyGenerationParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Robolectric supplies the Android Application that ReactApplicationContext needs.
 */
@RunWith(RobolectricTestRunner.class)
public class RNRSApiEncryptManagerTest {
    /**
     * Every line the bridge emits, in order; tests read the last entry to get the latest callback.
     */
    private final List<String> out = new ArrayList<>();
    private JsBridge js;
    /**
     * The simulated device's key pair; deviceDecrypts uses its private half for the agreement.
     */
    private AsymmetricCipherKeyPair device;
    /**
     * Base64 of the device's raw 32-byte X25519 public key behind a leading "0", the form the
     * module receives; deviceDecrypts reads the app's key in the same form by dropping the first
     * character.
     */
    private String devicePublicKey;

    @Before
    public void setUp() {
        RNRSApiEncryptManager module = new RNRSApiEncryptManager(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        // Only this module is registered, under its own name, and each output line is appended to
        // out.
        js = new JsBridge(Collections.singletonMap(module.getName(), module), out::add);
        X25519KeyPairGenerator generator = new X25519KeyPairGenerator();
        generator.init(new X25519KeyGenerationParameters(new SecureRandom()));
        device = generator.generateKeyPair();
        devicePublicKey = "0" + Base64.getEncoder().encodeToString(((X25519PublicKeyParameters) device.getPublic()).getEncoded());
    }

    /** The JSON string the last callback carried. */
    private JsonObject lastCallback() {
        String line = out.get(out.size() - 1);
        // Drops the leading word up to the first space, such as "callback" or "callback2", leaving
        // a JSON array of the callback arguments.
        JsonArray args = JsonParser.parseString(line.substring(line.indexOf(' ') + 1)).getAsJsonArray();
        // The first argument is a JSON-encoded string, so it is parsed a second time to reach the
        // object with the cipher fields.
        return JsonParser.parseString(args.get(0).getAsString()).getAsJsonObject();
    }

    /** What the device does with a cipher: key agreement with the app's key, HKDF, AES-GCM. */
    private String deviceDecrypts(String cipher, String appPublicKey) throws Exception {
        X25519Agreement agreement = new X25519Agreement();
        agreement.init(device.getPrivate());
        byte[] shared = new byte[agreement.getAgreementSize()];
        // Agreement of the device's private key with the app's public key, after its one-character
        // prefix is dropped; both sides reach the same shared secret only if the module used this
        // device key.
        agreement.calculateAgreement(new X25519PublicKeyParameters(Base64.getDecoder().decode(appPublicKey.substring(1)), 0), shared, 0);
        // Only the HKDF expand step, with info "expand key", yields the 32-byte AES-256 key.
        byte[] key = hkdf(shared, "expand key", 32);
        byte[] data = Base64.getDecoder().decode(cipher.substring(1));
        // cipher text, then the 12-byte nonce, then the 16-byte tag
        int textLength = data.length - 28;
        byte[] nonce = Arrays.copyOfRange(data, textLength, textLength + 12);
        // BouncyCastle GCM expects the tag directly after the text, so text and tag are rejoined
        // without the nonce between them.
        byte[] sealed = new byte[textLength + 16];
        System.arraycopy(data, 0, sealed, 0, textLength);
        System.arraycopy(data, textLength + 12, sealed, textLength, 16);
        GCMBlockCipher gcm = new GCMBlockCipher(new AESEngine());
        // 128 is the tag length in bits, matching the 16-byte tag.
        gcm.init(false, new AEADParameters(new KeyParameter(key), 128, nonce));
        // When decrypting, getOutputSize leaves out the tag, so plain is sized to the text alone.
        byte[] plain = new byte[gcm.getOutputSize(sealed.length)];
        int n = gcm.processBytes(sealed, 0, sealed.length, plain, 0);
        // doFinal checks the tag and throws if the key, nonce or bytes do not match, which fails
        // the test.
        gcm.doFinal(plain, n);
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * HKDF-SHA256 with the extract step skipped: the secret is used directly as the pseudorandom
     * key, info is the context, and length bytes are returned.
     */
    private static byte[] hkdf(byte[] secret, String info, int length) {
        HKDFBytesGenerator generator = new HKDFBytesGenerator(new SHA256Digest());
        generator.init(HKDFParameters.skipExtractParameters(secret, info.getBytes()));
        byte[] okm = new byte[length];
        generator.generateBytes(okm, 0, length);
        return okm;
    }

    @Test
    public void theDeviceDecryptsWhatTheAppEncrypts() throws Exception {
        // The argument is a JSON array string holding the password and the device's prefixed
        // public key.
        js.call("RNRSApiEncryptManager", "encryptPassword", "[\"Adm1n!pw\", \"" + devicePublicKey + "\"]");
        JsonObject password = lastCallback();
        // peerKey is the app's public key, returned with the cipher; decrypting with it proves
        // both sides derived the same key.
        assertEquals("Adm1n!pw", deviceDecrypts(password.get("cipher").getAsString(), password.get("peerKey").getAsString()));

        // Two passwords and one device key go in; two ciphers come back under a single peerKey.
        js.call("RNRSApiEncryptManager", "encryptWifi", "[\"wifi-secret\", \"user-secret\", \"" + devicePublicKey + "\"]");
        JsonObject wifi = lastCallback();
        assertEquals("wifi-secret", deviceDecrypts(wifi.get("wifiPswCipher").getAsString(), wifi.get("peerKey").getAsString()));
        assertEquals("user-secret", deviceDecrypts(wifi.get("usersPswCipher").getAsString(), wifi.get("peerKey").getAsString()));
        // the two passwords share the key, so each must carry its own nonce
        byte[] wifiCipher = Base64.getDecoder().decode(wifi.get("wifiPswCipher").getAsString().substring(1));
        byte[] usersCipher = Base64.getDecoder().decode(wifi.get("usersPswCipher").getAsString().substring(1));
        // Compares the 12 nonce bytes, which run from 28 to 16 bytes before the end of each blob.
        assertFalse(Arrays.equals(Arrays.copyOfRange(wifiCipher, wifiCipher.length - 28, wifiCipher.length - 16),
                Arrays.copyOfRange(usersCipher, usersCipher.length - 28, usersCipher.length - 16)));
        assertEquals(0, wifi.get("encryptSeq").getAsInt());

        // A malformed key must produce an error callback rather than a cipher.
        js.call("RNRSApiEncryptManager", "encryptPassword", "[\"pw\", \"0not-a-key\"]");
        // The output line must start with callback2 and an argument array whose first value is
        // 400.
        assertEquals("callback2 [400,", out.get(out.size() - 1).substring(0, 15));
    }

    @Test
    public void thePeerDecryptsEveryPasswordOfAWifiEncryptorList() throws Exception {
        // Robolectric puts Conscrypt first, with an X25519 agreement but no X25519 key generator;
        // without it the encryptor's key pair and agreement come from one provider.
        Provider conscrypt = Security.getProvider("Conscrypt");
        Security.removeProvider("Conscrypt");
        try {
            // Generated after the removal, so the key pair comes from a provider that has an
            // X25519 generator.
            KeyPair peer = KeyPairGenerator.getInstance("X25519").generateKeyPair();
            WifiEncryptor encryptor = new WifiEncryptor();
            // getEncoded gives the X.509-encoded key that encryptWifi takes; the test expects one
            // Base64 cipher per password, in the same order.
            List<String> ciphers = encryptor.encryptWifi(List.of("first-pw", "second-pw"), peer.getPublic().getEncoded());
            KeyAgreement agreement = KeyAgreement.getInstance("X25519");
            agreement.init(peer.getPrivate());
            // The encryptor's public key is read after encryptWifi, as X.509-encoded bytes, to
            // complete the peer's side of the agreement.
            agreement.doPhase(KeyFactory.getInstance("X25519").generatePublic(new X509EncodedKeySpec(encryptor.getPublicKey())), true);
            byte[] secret = agreement.generateSecret();
            byte[] key = new byte[32];
            byte[] iv = new byte[12];
            // Two expand runs with different info strings give the AES-256 key and a 12-byte base
            // IV.
            encryptor.hkdfExpand(secret, "expand key", key, 32);
            encryptor.hkdfExpand(secret, "expand iv", iv, 12);
            for (int i = 0; i < 2; i++) {
                byte[] nonce = iv.clone();
                // Each password's nonce is the base IV with its last byte XORed by the password's
                // index: index 0 uses the IV unchanged, and index 1 flips its lowest bit.
                nonce[11] ^= (byte) i;
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
                assertEquals(List.of("first-pw", "second-pw").get(i),
                        new String(cipher.doFinal(Base64.getDecoder().decode(ciphers.get(i))), StandardCharsets.UTF_8));
            }
        } finally {
            // Puts the removed provider back in first position, so later tests see the same
            // provider order.
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, 1);
            }
        }
    }

    @Test
    public void pbkdf2MatchesTheStandardVector() throws Exception {
        // RFC 7914 / PBKDF2-HMAC-SHA256("password", "salt", 1), 32 bytes
        js.call("RNRSApiEncryptManager", "getPBKDF2Password", "[\"password\", \"c2FsdA==\", 1]");
        String line = out.get(out.size() - 1);
        // The expected 32 bytes are written in hex and re-encoded to Base64 to compare with the
        // module's output.
        assertEquals(Base64.getEncoder().encodeToString(hex("120fb6cffcf8b32c43e7225256c4f837a86548c92ccc35480805987cb70be17b")),
                JsonParser.parseString(line.substring("callback ".length())).getAsJsonArray().get(0).getAsString());
    }

    /**
     * Reads two hex digits per byte from an even-length string, so "12" at i = 0 parses to 18; the
     * cast keeps the bit pattern of values above 127 as negative bytes.
     */
    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
