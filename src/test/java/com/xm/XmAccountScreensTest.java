/*
 * Opens the XM login, main and monitor screens by explicit intent and checks them against the
 * account and devices in DEVICES. setUp writes DEVICES to a temporary file, points the
 * cyrizo.devices system property at it, and clears the static sInstance fields of FunSupport,
 * XMAccountManager and DevDataCenter. Clearing them keeps login and device state from carrying
 * over between tests. The main and monitor tests log in through XMAccountManager before starting
 * their screen. start and idle drain the main looper so posted callbacks finish before any
 * assertion.
 */
package com.xm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.widget.FunVideoView;
import com.iot.cyrizo.R;
import com.lib.FunSDK;
import com.manager.account.XMAccountManager;
import com.manager.db.DevDataCenter;
import com.xm.activity.account.login.view.XMLoginActivity;
import com.xm.kotlin.device.monitor.view.XMMonitorActivity;
import com.xm.kotlin.main.XMMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** The XM account screens, started by explicit intent, against the FunSDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XmAccountScreensTest {
    /**
     * One account and two devices: CAM1 named Gate with password 111, and CAM2 named Yard with an
     * empty password.
     */
    private static final String DEVICES = """
            {"account": {"user": "ann", "password": "pw", "token": "tok-ann"},
             "devices": [{"sn": "CAM1", "name": "Gate", "password": "111"}, {"sn": "CAM2", "name": "Yard", "password": ""}]}""";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        File devices = tmp.newFile("devices.json");
        Files.writeString(devices.toPath(), DEVICES);
        // Each test writes a fresh file and sets the property before any screen or singleton is
        // created.
        System.setProperty("cyrizo.devices", devices.getPath());
        for (Class<?> c : new Class<?>[]{FunSupport.class, XMAccountManager.class, DevDataCenter.class}) {
            // The fields are static, so setting them to null clears what an earlier test built,
            // and the next getInstance call starts from nothing.
            Field instance = c.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * devId is put in the intent even when null, as for login and main. setup runs create, start
     * and resume before the looper is idled.
     */
    private static <T extends android.app.Activity> ActivityController<T> start(Class<T> screen, String devId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("devId", devId);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    @Test
    public void loginRefusesAWrongPasswordThenOpensTheMainScreen() {
        XMLoginActivity login = start(XMLoginActivity.class, null).get();
        ((EditText) login.findViewById(R.id.accountEdit)).setText("ann");
        ((EditText) login.findViewById(R.id.passwordEdit)).setText("nope");
        // With the wrong password, a toast shows the failure code and no activity is started.
        login.findViewById(R.id.loginButton).performClick();
        idle();
        assertEquals("Login failed:-604101", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.passwordEdit)).setText("pw");
        // With the right password, the next started activity is XMMainActivity.
        login.findViewById(R.id.loginButton).performClick();
        idle();
        assertEquals(XMMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDeviceListShowsTheAccountsDevicesAndATapOpensTheMonitor() {
        // Logs in before the main screen starts, and idle lets the login callback finish.
        XMAccountManager.getInstance().login("ann", "pw", 0, null);
        idle();
        XMMainActivity main = start(XMMainActivity.class, null).get();
        ViewGroup list = main.findViewById(R.id.dev_list);
        // One TextView row per device, in file order, showing the name. The first tab is selected
        // on entry.
        assertEquals(2, list.getChildCount());
        assertEquals("Gate", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Yard", ((TextView) list.getChildAt(1)).getText().toString());
        assertTrue(main.findViewById(R.id.main_tab_first).isSelected());

        list.getChildAt(0).performClick();
        Intent monitor = shadowOf(main).getNextStartedActivity();
        assertEquals(XMMonitorActivity.class.getName(), monitor.getComponent().getClassName());
        // The tapped row's serial number, not its name, goes into the devId extra.
        assertEquals("CAM1", monitor.getStringExtra("devId"));
    }

    @Test
    public void theMonitorAsksForTheRightPasswordThenPlays() {
        XMAccountManager.getInstance().login("ann", "pw", 0, null);
        idle();
        // Stores "old" for user admin on CAM1 before the monitor opens, so the first play attempt
        // uses a password that does not match.
        FunSDK.DevSetLocalPwd("CAM1", "admin", "old");
        ActivityController<XMMonitorActivity> screen = start(XMMonitorActivity.class, "CAM1");
        XMMonitorActivity monitor = screen.get();
        // The video view is child 0 of the player container. It stays stopped until a password is
        // accepted.
        FunVideoView video = (FunVideoView) ((ViewGroup) monitor.findViewById(R.id.monitor_player_container)).getChildAt(0);
        assertFalse(video.isPlaying());

        // the stored password is not the device's: the device refuses it and the password prompt comes up
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        ((EditText) prompt.findViewById(R.id.pwd_error_edit)).setText("111");
        // The positive button retries with the typed 111, which matches CAM1. idle lets playback
        // start and the wait dialog close.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(video.isPlaying());
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());   // the wait dialog

        // Pausing the screen stops playback.
        screen.pause();
        assertFalse(video.isPlaying());
    }
}
