/*
 * Boots the application under Robolectric and checks how MainActivity and the React host are
 * wired. The first test sums the modules and view managers each ReactPackage creates and compares
 * the sums with what the ReactInstanceManager holds in its name-keyed maps. Two packages giving
 * the same name would make the totals differ. The second test launches the activity and checks the
 * splash screen and the notification channels. It also checks that permission and activity results
 * reach TtlockModule and SendSMSPackage.
 */
package com.iot.cyrizo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.reactnativettlock.TtlockModule;
import com.tkporter.sendsms.SendSMSPackage;

import org.devio.rn.splashscreen.SplashScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theAppRegistersEveryModuleAndViewManagerOnceUnderADistinctName() throws Exception {
        ReactNativeHost host = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
        // getPackages is not public on ReactNativeHost, so reflection with setAccessible reads the
        // host's package list.
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        ReactInstanceManager react = host.getReactInstanceManager();
        // The packages build fresh instances against the current context only so they can be
        // counted; those instances are then dropped.
        ReactApplicationContext context = (ReactApplicationContext) react.getCurrentReactContext();
        int modules = 0;
        int managers = 0;
        for (ReactPackage p : (List<ReactPackage>) getPackages.invoke(host)) {
            modules += p.createNativeModules(context).size();
            managers += p.createViewManagers(context).size();
        }
        // These are map sizes. A module sharing another's name would replace it, and the count
        // would fall short of the sum.
        assertEquals(modules, react.getNativeModules().size());
        assertEquals(managers, react.getViewManagers().size());
        Set<String> names = new HashSet<>(react.getNativeModules().keySet());
        // Spot-checks that these module names are registered.
        assertTrue(names.containsAll(List.of("WiFiScanner", "CyrizoUtilsModule", "HomeGeofenceModule",
                "CarDataChangeModule", "CarNavigationModule", "CyrizoSecure", "Ttlock")));
    }

    @Test
    public void launchShowsTheSplashMakesTheChannelsAndHandsResultsOn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The splash must have been shown over this very activity during its setup.
        assertSame(activity, SplashScreen.shownOver());

        List<NotificationChannel> channels = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)
                .getNotificationChannels();
        // Seven channel ids, compared as sets so order does not matter.
        assertEquals(Set.of("cyrizo_device_custom_default", "cyrizo_device_custom_chuong1", "cyrizo_device_custom_chuong2",
                        "cyrizo_device_custom_chuong3", "cyrizo_device_custom_sound_smoke", "cyrizo_device_custom_warning_sound",
                        com.caltazo.Common.ICatConst.CHANNEL_ID_DOWNLOAD_RECORD),
                channels.stream().map(NotificationChannel::getId).collect(Collectors.toSet()));
        for (NotificationChannel c : channels) {
            String sound = c.getSound() == null ? null : c.getSound().getLastPathSegment();
            // Each custom channel except the default must name a raw resource as its sound's last
            // path segment. getIdentifier returns 0 when no such resource exists.
            if (c.getId().startsWith("cyrizo_device_custom_") && !c.getId().endsWith("default")) {
                assertTrue("raw sound of " + c.getId(), RuntimeEnvironment.getApplication().getResources()
                        .getIdentifier(sound, "raw", RuntimeEnvironment.getApplication().getPackageName()) != 0);
            }
        }

        // Launch requests permissions with request code 1.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Both grants are denied, and TtlockModule must end up holding that same array.
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, denied);
        TtlockModule ttlock = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getNativeModule(TtlockModule.class);
        assertArrayEquals(denied, ttlock.getLastGrantResults());

        // onActivityResult is protected, hence reflection. Result code 7 arriving at
        // SendSMSPackage shows the result is passed on, even with a null data intent.
        Method onActivityResult = android.app.Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
                android.content.Intent.class);
        onActivityResult.setAccessible(true);
        onActivityResult.invoke(activity, 3, 7, null);
        assertEquals(7, SendSMSPackage.getInstance().getLastResultCode());
    }
}
