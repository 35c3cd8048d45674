/*
 * Exercises WheelPicker with real touch events on a Robolectric activity and checks both the
 * resting position and the listener calls. It then covers the React Native view managers and the
 * demo screen built on the wheel. Views are laid out 5 * ROW px high, so a drag of dy px moves
 * about dy / ROW rows. drag ends each gesture by idling the main looper long enough for any fling
 * or snap to finish. The JsBridge built in setUp is not kept but is given out::add, and the event
 * lines the managers send show up there.
 */
package com.galmeno.demo02wellpciker.wheelpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.BraneLix.ExampleLibActivity;
import com.BraneLix.TimeWheelPicker;
import com.caltazo.UI.RNWheelpicker.RNSingleWheelPicker;
import com.caltazo.UI.RNWheelpicker.RNTimeWheelPicker;
import com.caltazo.UI.TextViewManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.galmeno.demo02wellpciker.SingleWheelPicker;
import com.google.gson.JsonParser;
import com.iot.cyrizo.R;
import com.iot.cyrizo.host.JsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The wheel's selection and scroll rules, and the pickers React Native and the demo screen build on it. */
@RunWith(RobolectricTestRunner.class)
public class WheelPickerTest {
    /**
     * Event lines from the managers, newest last. Tests read out.get(out.size() - 1).
     */
    private final List<String> out = new ArrayList<>();
    /**
     * Positions passed to OnItemSelectedListener, in order. setSelectedItemPosition adds nothing
     * here; only gestures do.
     */
    private final List<Integer> selected = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new JsBridge(new HashMap<>(), out::add);
    }

    /** A wheel of ten rows, five of them ROW px high on view. */
    private WheelPicker wheel(boolean cyclic) {
        WheelPicker wheel = new WheelPicker(activity);
        wheel.setVisibleItemCount(5);
        wheel.setCyclic(cyclic);
        wheel.setData(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));
        show(wheel);
        wheel.setOnItemSelectedListener((picker, data, position) -> selected.add(position));
        return wheel;
    }

    private static final int ROW = 80;

    private void show(View view) {
        // The view is 200 px wide and 5 * 80 = 400 px high. Idling runs measure and layout before
        // any touch.
        activity.addContentView(view, new ViewGroup.LayoutParams(200, 5 * ROW));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the finger by dy px in steps of stepMs each, then lifts it after holdMs, and lets the wheel settle. */
    private static void drag(View view, int dy, int steps, long stepMs, long holdMs) {
        long t = SystemClock.uptimeMillis();
        // The finger starts 2.5 rows down, the middle of five rows, which is the selected row.
        float y = 2.5f * ROW;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= steps; i++) {
            // Moves are spread evenly. For dy = -184 and 10 steps, each move adds -18.4 px, stepMs
            // apart, and this sets the release speed.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * stepMs, MotionEvent.ACTION_MOVE, 100, y + dy * i / (float) steps, 0));
        }
        // With holdMs 500, the final move comes half a second after the last step at the same y,
        // so the lift reads as a stop. With holdMs 0, the lift follows the last step at once and
        // keeps its speed.
        long up = t + steps * stepMs + holdMs;
        view.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // Ten seconds of looper time covers the scroll and settle animations before the position
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void settingThePositionIsSilentAndADragSnapsToTheNearestRow() {
        WheelPicker wheel = wheel(false);
        // The wheel moves to 3 but no listener call is made.
        wheel.setSelectedItemPosition(3);
        assertEquals(3, wheel.getCurrentItemPosition());
        assertEquals(List.of(), selected);

        // -23 * 80 / 10 = -184 px, which is 2.3 rows up. From 3 the wheel reaches 5.3 and snaps to
        // the nearest row, 5, with one listener call.
        drag(wheel, -23 * ROW / 10, 10, 100, 500);   // up by 2.3 rows, slowly
        assertEquals(5, wheel.getCurrentItemPosition());
        assertEquals(List.of(5), selected);

        drag(wheel, 20 * ROW, 10, 100, 500);   // far past the first row: a wheel that does not wrap stops there
        assertEquals(0, wheel.getCurrentItemPosition());
    }

    @Test
    public void aCyclicWheelWrapsAndAFlingRunsOn() {
        WheelPicker wheel = wheel(true);
        drag(wheel, ROW, 10, 100, 500);   // down by one row from the first: the last
        assertEquals(9, wheel.getCurrentItemPosition());

        // Reset silently to 0, so the next logged selection comes only from the flick.
        wheel.setSelectedItemPosition(0);
        // -120 px in five moves 10 ms apart, lifted at once. A snap alone would stop at 1 or 2, so
        // a position above 2 shows the fling ran on.
        drag(wheel, -3 * ROW / 2, 5, 10, 0);   // a quick flick of 1.5 rows
        int position = wheel.getCurrentItemPosition();
        assertTrue("fling went on to " + position, position > 2);
        // Exactly two entries: the 9 from the first drag, then the fling's final row, with none
        // for the rows passed through.
        assertEquals(List.of(9, position), selected);
    }

    @Test
    public void timePickerTellsReactNativeTheTimeSetAndTheTimeTurned() {
        // The managers take a ThemedReactContext over a ReactApplicationContext. View id 3 appears
        // as @3 in the event lines.
        ThemedReactContext context = new ThemedReactContext(new ReactApplicationContext(activity), activity);
        RNTimeWheelPicker manager = new RNTimeWheelPicker();
        TimeWheelPicker view = manager.createView(3, context);
        manager.setHour(view, 8);
        manager.setMinute(view, 30);
        // GET_TIME is looked up by name and given an empty argument array. It sends onTimeChanged
        // with the current time, and timeString is zero-padded to 08:30.
        manager.receiveCommand(view, manager.getCommandsMap().get("GET_TIME"), JsBridge.toArray(JsonParser.parseString("[]").getAsJsonArray()));
        assertEquals("event onTimeChanged @3 {\"hour\":8,\"minute\":30,\"timeString\":\"08:30\"}", out.get(out.size() - 1));

        show(view);
        // Child 0 is the hour wheel. Moving it up one row turns 8 into 9 and sends the event again
        // with the minute kept.
        drag(view.getChildAt(0), -ROW, 10, 100, 500);   // the hour wheel up by one row
        assertEquals("event onTimeChanged @3 {\"hour\":9,\"minute\":30,\"timeString\":\"09:30\"}", out.get(out.size() - 1));
    }

    @Test
    public void singlePickerTakesItsRangeAndValue() {
        ThemedReactContext context = new ThemedReactContext(new ReactApplicationContext(activity), activity);
        RNSingleWheelPicker manager = new RNSingleWheelPicker();
        SingleWheelPicker view = manager.createView(4, context);
        manager.setMaxValue(view, 100);
        manager.setStep(view, 5);
        // Command 1 with [15] sets the value, and command 2 with no arguments reports it. 15 is a
        // multiple of the step 5.
        manager.receiveCommand(view, 1, JsBridge.toArray(JsonParser.parseString("[15]").getAsJsonArray()));
        manager.receiveCommand(view, 2, null);
        assertEquals("event onValueSelected @4 {\"value\":15}", out.get(out.size() - 1));

        // A second picker of the same manager keeps its own range: 10 to 20 in steps of 1.
        SingleWheelPicker second = manager.createView(6, context);
        manager.setMinValue(second, 10);
        manager.setMaxValue(second, 20);
        // 13 sits on this picker's own step of 1, not on the first picker's step of 5.
        manager.receiveCommand(second, 1, JsBridge.toArray(JsonParser.parseString("[13]").getAsJsonArray()));
        manager.receiveCommand(second, 2, null);
        assertEquals("event onValueSelected @6 {\"value\":13}", out.get(out.size() - 1));

        // setText puts the string straight onto the created TextView.
        TextViewManager texts = new TextViewManager();
        TextView text = texts.createView(5, context);
        texts.setText(text, "Gate");
        assertEquals("Gate", text.getText().toString());
    }

    @Test
    public void aTypedValueAboveTheLastStepReportsTheValueShown() {
        ThemedReactContext context = new ThemedReactContext(new ReactApplicationContext(activity), activity);
        RNSingleWheelPicker manager = new RNSingleWheelPicker();
        SingleWheelPicker view = manager.createView(7, context);
        // With max 14 and step 5, the last step shown is 10, as the typed 13 below resolves.
        manager.setMaxValue(view, 14);
        manager.setStep(view, 5);
        show(view);
        // A zero-length drag is a down and an up on the middle row with no movement.
        drag(view, 0, 0, 0, 0);   // a tap on the selected row opens the number dialog

        // Child 1 of the dialog view is the number field. Clicking child 1 of child 2 submits the
        // typed value.
        ViewGroup dialog = (ViewGroup) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        ((EditText) dialog.getChildAt(1)).setText("13");
        ((ViewGroup) dialog.getChildAt(2)).getChildAt(1).performClick();
        // 13 lies above the last step, 10, so the picker keeps and reports 10, the value on the
        // wheel, not the typed 13.
        assertEquals(10, view.getSelectedValue());
        assertEquals("event onValueSelected @7 {\"value\":10}", out.get(out.size() - 1));
    }

    @Test
    public void demoScreenShowsItsPickers() {
        ExampleLibActivity screen = Robolectric.buildActivity(ExampleLibActivity.class).setup().get();
        // The demo layout opens with age 25 and time 08:30.
        assertEquals(25, ((SingleWheelPicker) screen.findViewById(R.id.agePicker)).getSelectedValue());
        assertEquals("08:30", ((TimeWheelPicker) screen.findViewById(R.id.timePicker)).getTimeString());
    }
}
