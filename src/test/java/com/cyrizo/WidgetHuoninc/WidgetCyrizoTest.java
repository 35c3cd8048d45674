package com.cyrizo.WidgetHuoninc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.iot.cyrizo.host.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetCyrizoTest {
    @Test
    public void addIconPinsAShortcutThatOpensTheDeviceInTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetCyrizo module = new WidgetCyrizo(new ReactApplicationContext(app));
        // The output sink drops every line because this test checks only the pinned shortcut and
        // what it opens.
        new JsBridge(Collections.singletonMap(module.getName(), module), line -> { })
                .call("WidgetCyrizo", "addIConIR", "[\"42\", \"irchild\", \"Living TV\", 1]");
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("#42", pinned.get(0).getId());
        assertEquals("Living TV", pinned.get(0).getShortLabel().toString());

        // Building the activity with the shortcut's own intent replays a tap on it, and the next
        // started activity is where the widget sends the user.
        WidgetOpenActivity activity = Robolectric.buildActivity(WidgetOpenActivity.class, pinned.get(0).getIntent()).setup().get();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("cyrizo://app/infoDevice/42", opened.getDataString());
    }
}
