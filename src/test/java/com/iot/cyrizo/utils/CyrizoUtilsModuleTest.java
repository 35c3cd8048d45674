/*
 * Calls CyrizoUtilsModule.startActivity through JsBridge with an intent action and checks that an
 * activity was started for that action with FLAG_ACTIVITY_NEW_TASK set.
 */
package com.iot.cyrizo.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.iot.cyrizo.host.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CyrizoUtilsModuleTest {
    @Test
    public void startActivityStartsTheActionInANewTask() throws Exception {
        CyrizoUtilsModule module = new CyrizoUtilsModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        // The output sink drops every line; only the started intent is checked.
        new JsBridge(Collections.singletonMap(module.getName(), module), line -> { })
                .call("CyrizoUtilsModule", "startActivity", "[\"android.settings.WIFI_SETTINGS\"]");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.WIFI_SETTINGS", started.getAction());
        // Masking tests this one flag and allows others to be set too.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
