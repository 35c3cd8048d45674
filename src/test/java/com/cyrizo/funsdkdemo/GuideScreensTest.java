/*
 * Builds the funsdkdemo guide activities with Robolectric and drives them through the single child
 * of their content view, which is either a list or a form. list() lays the ListView out by hand so
 * that its rows exist as children for performItemClick, and tap() returns the activity the tap
 * started, or null if it started none. The account test points the cyrizo.devices property at a
 * temporary JSON file holding one account. Register, change-password and forget-password results
 * are then checked against that file's account and against the one registered during the test.
 */
package com.cyrizo.funsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xm.activity.account.login.view.XMLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The funsdkdemo guide screens: their module lists and the screens a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    /**
     * Gives each test its own folder, which is deleted after the test, for the devices file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static ListView list(ActivityGuide guide) {
        ListView list = (ListView) ((android.view.ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        // Measuring and laying out at 480 by 2000 makes the ListView create its row views; without
        // a layout, getChildAt finds no rows to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static Intent tap(ActivityGuide guide, int position) {
        ListView list = list(guide);
        // The position is passed as the row id as well.
        list.performItemClick(list.getChildAt(position), position, position);
        return shadowOf(guide).getNextStartedActivity();
    }

    @Test
    public void userGuideListsItsModulesAndOpensTheJoinedScreens() {
        ActivityGuideUser guide = Robolectric.buildActivity(ActivityGuideUser.class).setup().get();
        ListView list = list(guide);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Log in", list.getAdapter().getItem(1));
        // Row 1, "Log in", starts the XM login activity, while row 0 opens the guide's own
        // register screen.
        assertEquals(XMLoginActivity.class.getName(), tap(guide, 1).getComponent().getClassName());
        assertEquals(ActivityGuideUserRegister.class.getName(), tap(guide, 0).getComponent().getClassName());

        ActivityGuideMedia media = Robolectric.buildActivity(ActivityGuideMedia.class).setup().get();
        assertEquals("Recordings\nRecordings kept on the device", list(media).getAdapter().getItem(1));
        // A null here means tapping row 2 of the media guide started no activity.
        assertEquals(null, tap(media, 2));
    }

    @Test
    public void registeredAccountChangesItsPasswordOnlyWithTheOldOne() throws Exception {
        File devices = tmp.newFile("devices.json");
        // The file holds one existing account, ann with password pw.
        Files.writeString(devices.toPath(), "{\"account\": {\"user\": \"ann\", \"password\": \"pw\"}}");
        System.setProperty("cyrizo.devices", devices.getPath());
        // Registering the existing name ann fails with -604101.
        assertEquals("Failed: -604101", submit(ActivityGuideUserRegister.class, "ann", "x"));
        assertEquals("Done", submit(ActivityGuideUserRegister.class, "bob", "pw1"));
        // Changing the password with the wrong old one fails with the same code, and the correct
        // old password succeeds.
        assertEquals("Failed: -604101", submit(ActivityGuideUserChangePassw.class, "bob", "wrong", "pw2"));
        assertEquals("Done", submit(ActivityGuideUserChangePassw.class, "bob", "pw1", "pw2"));
        // Asking for a forgotten password for the unknown account carl fails as well.
        assertEquals("Failed: -604101", submit(ActivityGuideUserForgetPassw.class, "carl"));
    }

    /** Fills the screen's fields in order, presses its button and returns the result line. */
    private static String submit(Class<? extends android.app.Activity> screen, String... values) {
        // The form's children are the fields in order, then the button, then the result text. For
        // example, with two values the fields are 0 and 1, the button is 2 and the result is 3.
        LinearLayout form = (LinearLayout) ((android.view.ViewGroup) Robolectric.buildActivity(screen).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < values.length; i++) {
            ((EditText) form.getChildAt(i)).setText(values[i]);
        }
        ((Button) form.getChildAt(values.length)).performClick();
        // Idling the main looper lets work posted by the button's handler finish before the result
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) form.getChildAt(values.length + 1)).getText().toString();
    }
}
