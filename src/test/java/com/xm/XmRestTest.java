/*
 * Robolectric tests of two parts of the XM layer. The first writes a two-entry area-code file and
 * resets the CountryCodeManager singleton. It checks that the first request answers only after the
 * main looper runs, and that a repeat answers at once with the same list and default. The second
 * records the circles LoadingView draws over two frames, and the child counts FeederAnimationView
 * reports at its start and end.
 */
package com.xm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.iot.cyrizo.R;
import com.manager.account.countrycode.contract.CountryCodeContract;
import com.manager.account.countrycode.presenter.CountryCodeManager;
import com.xm.ui.widget.FeederAnimationView;
import com.xm.ui.widget.rotateloadingview.LoadingView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The XM layer's country codes and its UI library widgets. */
@RunWith(RobolectricTestRunner.class)
public class XmRestTest {

    /**
     * Gives each test a fresh folder that JUnit deletes afterwards, so the area-code file does not
     * outlive the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void countryCodesComeFromTheServerOnceWithTheirDefault() throws Exception {
        File devices = tmp.newFile("devices.json");
        // In the text block each \\\\ becomes \\ in the file, which JSON reads as one backslash,
        // so the rules arrive as \d{10} and \d{9}.
        Files.writeString(devices.toPath(), """
                {"areaCodes": [{"head": "+1", "remark": "US", "def": false, "rule": "\\\\d{10}"},
                               {"head": "+84", "remark": "VN", "def": true, "rule": "\\\\d{9}"}]}""");
        // Points the cyrizo.devices property at the file; the assertions below expect exactly its
        // two entries.
        System.setProperty("cyrizo.devices", devices.getPath());
        // Clears the private static singleton by reflection, so getInstance builds a new manager
        // instead of reusing one left by an earlier test.
        Field instance = CountryCodeManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        List<String> heard = new ArrayList<>();
        // Records one line per callback: the list size, the first entry's number and the remark of
        // the entry passed as default.
        CountryCodeContract.ICountryCodeView view = (list, def) ->
                heard.add(list.size() + " " + list.get(0).getCountryNum() + " default " + def.getCountryRemark());
        CountryCodeContract.ICountryCodePresenter codes = CountryCodeManager.getInstance();
        codes.getSupportAeraCodeList(view);
        // The first request does not call back synchronously; the answer only arrives once the
        // main looper runs.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Order follows the file, so +1 comes first, and VN is the default because its def is
        // true.
        assertEquals(List.of("2 +1 default VN"), heard);
        // A second request answers at once, before any idle, with the same data as the first load.
        codes.getSupportAeraCodeList(view);
        assertEquals(List.of("2 +1 default VN", "2 +1 default VN"), heard);
        assertTrue(codes.isSupport());
    }

    @Test
    public void loadingViewDrawsItsNextFrameEachPassAndFeederFliesItsIcons() {
        // loadingType 1 selects SHAPE_THREE, as the assertion below checks.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(com.xm.uilibrary.R.attr.loadingType, "1").build();
        LoadingView loading = new LoadingView(RuntimeEnvironment.getApplication(), attrs);
        // Sets 200x100 bounds without a measure pass, and the recorded centres follow from them: y
        // 50 is half the height, and x runs 34, 78, 122, 166, 44 apart and symmetric about 100.
        loading.layout(0, 0, 200, 100);
        List<String> circles = new ArrayList<>();
        // The subclass records each drawCircle as centre, radius and ARGB colour instead of
        // painting.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles.add((int) cx + "," + (int) cy + " r" + (int) radius + " #" + Integer.toHexString(paint.getColor()));
            }
        };
        // Two draw passes give two frames of four circles each.
        loading.draw(canvas);
        loading.draw(canvas);
        assertEquals(LoadingView.Shape.SHAPE_THREE, loading.getShape());
        // four circles a frame; each frame moves the colours one place right
        assertEquals(List.of("34,50 r11 #ff1e88e5", "78,50 r11 #ffe53935", "122,50 r11 #fffdd835", "166,50 r11 #ff43a047",
                "34,50 r11 #ff43a047", "78,50 r11 #ff1e88e5", "122,50 r11 #ffe53935", "166,50 r11 #fffdd835"), circles);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View start = new View(activity);
        View end = new View(activity);
        AttributeSet feederAttrs = Robolectric.buildAttributeSet()
                .addAttribute(com.xm.uilibrary.R.attr.duration, "900").build();
        FeederAnimationView feeder = new FeederAnimationView(activity, feederAttrs);
        root.addView(start, 40, 40);
        root.addView(end, 40, 40);
        root.addView(feeder);
        activity.setContentView(root);
        feeder.setAnimationPositionAndResource(start, end, List.of(R.drawable.ic_launcher, R.drawable.ic_launcher));
        // Runs the pending layout so start, end and feeder have positions before the animation
        // begins.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> heard = new ArrayList<>();
        feeder.animate(new FeederAnimationView.FeederAnimationListener() {
            public void onAnimatorStart() { heard.add("start " + feeder.getChildCount()); }
            public void onAnimatorEnd() { heard.add("end " + feeder.getChildCount()); }
        });
        // Advances the main looper by 2000 ms, well past the 900 ms duration given in the
        // attributes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // the first icon's start is heard while it flies; the last icon's end once all have landed
        assertEquals(List.of("start 1", "end 0"), heard);
    }
}
