/*
 * Calls the secure module through a JsBridge by its JS name and checks each encrypt call against
 * its decrypt counterpart, plus the module's info calls; setUp runs initApp first. Each call's
 * outcome is the newest line in out, either a resolve or a reject.
 */
package com.caltazo.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReactApplicationContext;
import com.iot.cyrizo.host.JsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RNCyrizoSecureTest {
    private final List<String> out = new ArrayList<>();
    private JsBridge js;

    @Before
    public void setUp() throws Exception {
        RNCyrizoSecure module = new RNCyrizoSecure(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        js = new JsBridge(Collections.singletonMap(module.getName(), module), out::add);
        js.call("CyrizoSecure", "initApp", "[]");
    }

    /** The value a promise resolved with, as the JS side reads it. */
    private String last() {
        // Requires the newest line to be a resolved string and returns what sits between its
        // quotes, still JSON-escaped, so it can be spliced straight into the next call's argument
        // array.
        String line = out.get(out.size() - 1);
        assertTrue(line, line.startsWith("resolve \""));
        return line.substring("resolve \"".length(), line.length() - 1);
    }

    @Test
    public void eachEncryptionRoundTripsUnderItsOwnKeys() throws Exception {
        js.call("CyrizoSecure", "encryptById", "[\"{\\\"cmd\\\":1}\", \"root1\"]");
        js.call("CyrizoSecure", "decryptById", "[\"" + last() + "\", \"root1\"]");
        // The decrypted text comes back with the escaped quotes it went in with.
        assertEquals("{\\\"cmd\\\":1}", last());

        js.call("CyrizoSecure", "encryptByIdToString", "[\"on\", \"root1\"]");
        js.call("CyrizoSecure", "decryptById", "[\"" + last() + "\", \"root1\"]");
        assertEquals("on", last());

        js.call("CyrizoSecure", "encodeForSim", "[\"ON\", \"sim7\"]");
        js.call("CyrizoSecure", "decodeBySim", "[\"" + last() + "\", \"sim7\"]");
        assertEquals("ON", last());

        js.call("CyrizoSecure", "encryptByNetAppKey", "[\"off\", \"net\", \"app\"]");
        String cipher = last();
        js.call("CyrizoSecure", "decryptByNetAppKey", "[\"" + cipher + "\", \"net\", \"app\"]");
        assertEquals("off", last());

        // The same cipher under a different app key must be rejected, not decrypted into other
        // text.
        js.call("CyrizoSecure", "decryptByNetAppKey", "[\"" + cipher + "\", \"net\", \"other\"]");
        assertTrue(out.get(out.size() - 1).startsWith("reject DECRYPT_ERROR"));
        // Input that is not Base64 is rejected the same way.
        js.call("CyrizoSecure", "decryptById", "[\"not base64!\", \"root1\"]");
        assertTrue(out.get(out.size() - 1).startsWith("reject DECRYPT_ERROR"));
    }

    @Test
    public void mqttInfoNamesTheConfiguredBroker() throws Exception {
        // The broker address is set only for this one call and cleared in finally, so no other
        // test sees it.
        System.setProperty("cyrizo.mqtt", "tcp://127.0.0.1:18830");
        try {
            js.call("CyrizoSecure", "getMqttInfo", "[]");
        } finally {
            System.clearProperty("cyrizo.mqtt");
        }
        // Both address fields echo the property; the user name and password are null.
        assertEquals("resolve [{\"username\":null,\"password\":null,\"uri\":\"tcp://127.0.0.1:18830\",\"tcp\":\"tcp://127.0.0.1:18830\"}]",
                out.get(out.size() - 1));
        js.call("CyrizoSecure", "getAppSignature", "[]");
        // The app signature is a 64-character string.
        assertEquals(64, last().length());
    }
}
