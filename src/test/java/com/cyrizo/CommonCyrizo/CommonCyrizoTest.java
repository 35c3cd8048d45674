/*
 * Tests the Bluetooth permission request that the common module exposes through the JS bridge. It
 * must reject and ask for both the scan and the connect permission unless both are already held,
 * and it must resolve without asking when they are. setUp builds a React context resumed with a
 * Robolectric activity, and the tests read that activity's shadow to see which permissions were
 * requested. Each bridge call appends its result line to out, so the tests read results by their
 * index in call order.
 */
package com.cyrizo.CommonCyrizo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.iot.cyrizo.host.JsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonCyrizoTest {
    /**
     * Result lines from the bridge, such as "resolve ..." or "reject code message", appended in
     * call order and shared by every call a test makes.
     */
    private final List<String> out = new ArrayList<>();
    private Activity activity;
    private JsBridge js;

    @Before
    public void setUp() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Resuming the context with the built activity makes it the current activity, and the test
        // later inspects that activity's shadow for the permission request.
        context.onHostResume(activity);
        CommonCyrizo module = new CommonCyrizo(context);
        // The module is registered under the name it reports, and the calls below address it as
        // "CommonCyrizoAndroidModules".
        js = new JsBridge(Collections.singletonMap(module.getName(), module), out::add);
    }

    @Test
    public void bluetoothDeniedAsksForBothPermissions() throws Exception {
        js.call("CommonCyrizoAndroidModules", "requestPermissionBluetooth", "[]");
        // Nothing is granted yet, so the first call's line rejects with error1 and
        // PERMISSION_DENIED.
        assertEquals("reject error1 PERMISSION_DENIED", out.get(0));
        assertArrayEquals(new String[] {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // One of the two is not enough.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        js.call("CommonCyrizoAndroidModules", "requestPermissionBluetooth", "[]");
        // out keeps the first call's line, so the second call's result is at index 1.
        assertEquals("reject error1 PERMISSION_DENIED", out.get(1));
    }

    @Test
    public void bluetoothGrantedResolvesWithoutAsking() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        js.call("CommonCyrizoAndroidModules", "requestPermissionBluetooth", "[]");
        assertEquals("resolve \"PERMISSION_GRANTED\"", out.get(0));
        // A null last request means the module asked for no permission at all once both were held.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
