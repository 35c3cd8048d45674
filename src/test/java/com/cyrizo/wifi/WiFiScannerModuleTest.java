/*
 * Drives the WiFiScanner native module through JsBridge as script code would, and checks the text
 * line the bridge writes for each promise outcome. setUp builds the module from WiFiScannerPackage
 * and collects every emitted line into out in call order. A scan stays pending until results are
 * placed on the shadow WifiManager and the results broadcast is handled on the main looper. Later
 * queries read those same stored results.
 */
package com.cyrizo.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.iot.cyrizo.host.JsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WiFiScannerModuleTest {
    /**
     * Bridge output, one line per settled promise. The assertions index it by position, so an
     * extra or missing line shifts every later check.
     */
    private final List<String> out = new ArrayList<>();
    private JsBridge js;
    private WifiManager wifi;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        Map<String, NativeModule> modules = new HashMap<>();
        // Modules are keyed by getName(), the first argument JsBridge.call uses to find them, e.g.
        // "WiFiScanner".
        for (NativeModule m : new WiFiScannerPackage().createNativeModules(new ReactApplicationContext(app))) {
            modules.put(m.getName(), m);
        }
        js = new JsBridge(modules, out::add);
    }

    private static ScanResult network(String ssid, String bssid, int level, int frequency, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        result.frequency = frequency;
        result.capabilities = capabilities;
        return result;
    }

    @Test
    public void scanResolvesVisibleNetworksAndHiddenOnlyOnRequest() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // "[{}]" is the argument list with one empty options object. Nothing is written yet: the
        // promise settles only once the broadcast below is handled.
        js.call("WiFiScanner", "scanWiFiNetworks", "[{}]");
        // The system finishes the scan and says so, as Android does.
        shadowOf(wifi).setScanResults(Arrays.asList(
                network("Home", "aa:bb:cc:dd:ee:01", -55, 2437, "[WPA2-PSK-CCMP][ESS]"),
                network("", "aa:bb:cc:dd:ee:02", -82, 5180, "[ESS]")));
        // EXTRA_RESULTS_UPDATED true marks the scan as completed. The receiver runs when the main
        // looper is idled on the next line.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                .putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // One line, from the single resolve. The hidden network (empty SSID, ...:02) is left out
        // without includeHidden. Capabilities "[WPA2-PSK-CCMP][ESS]" map to WPA2, and 2437 MHz
        // maps to 2.4GHz.
        assertEquals(1, out.size());
        assertTrue(out.get(0), out.get(0).startsWith("resolve [{"));
        assertTrue(out.get(0).contains("\"ssid\":\"Home\"") && out.get(0).contains("\"security\":\"WPA2\"")
                && out.get(0).contains("\"frequencyBand\":\"2.4GHz\"") && !out.get(0).contains("aa:bb:cc:dd:ee:02"));

        // No new scan: this reads the stored results with includeHidden and a 5GHz filter. Only
        // the 5180 MHz network remains, and "[ESS]" gives isSecured false.
        js.call("WiFiScanner", "getAvailableWiFiNetworks", "[{\"includeHidden\":true,\"frequency\":\"5GHz\"}]");
        assertTrue(out.get(1), out.get(1).contains("\"bssid\":\"aa:bb:cc:dd:ee:02\"") && out.get(1).contains("\"isSecured\":false")
                && !out.get(1).contains("Home"));
    }

    @Test
    public void rulesRejectWithoutPermissionOrWifiAndOneScanAtATime() throws Exception {
        // With no location permission granted, the call rejects at once, with the code and message
        // joined on one line.
        js.call("WiFiScanner", "scanWiFiNetworks", "[null]");
        assertEquals("reject PERMISSION_DENIED Location permission is required for WiFi scanning", out.get(0));

        // Coarse location alone lets a scan start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        js.call("WiFiScanner", "scanWiFiNetworks", "[null]");
        // The first scan stays pending because no broadcast follows, so this call is refused. Its
        // line is out.get(1) because the pending call wrote nothing.
        js.call("WiFiScanner", "scanWiFiNetworks", "[null]");
        assertEquals("reject ALREADY_SCANNING WiFi scan is already in progress", out.get(1));
        // cancelScan rejects the pending scan before resolving its own promise, which gives the
        // order of the two lines.
        js.call("WiFiScanner", "cancelScan", "[]");
        assertEquals(Arrays.asList("reject SCAN_CANCELLED WiFi scan was cancelled", "resolve true"), out.subList(2, 4));

        // With WiFi off, a scan rejects as WIFI_DISABLED even with permission granted, since the
        // cancelled scan no longer blocks it.
        wifi.setWifiEnabled(false);
        js.call("WiFiScanner", "isWiFiEnabled", "[]");
        js.call("WiFiScanner", "scanWiFiNetworks", "[null]");
        assertEquals(Arrays.asList("resolve false", "reject WIFI_DISABLED WiFi is disabled"), out.subList(4, 6));
    }
}
