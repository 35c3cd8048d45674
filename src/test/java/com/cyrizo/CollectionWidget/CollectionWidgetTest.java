/*
 * Tests the collection widget against a cloud API server started on a shared JSON object holding
 * one user token and two collections. The bridge module stores a list and a token, and the widget
 * draws them as buttons. A tap runs a collection through the server, which records executed ids in
 * that same object, so the tests poll it with HostLoop. One test calls ApiCaller directly for a
 * home's collections; another checks that the settings tap starts an activity with the app's deep
 * link.
 */
package com.cyrizo.CollectionWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrizo.CollectionWidget.object.Collection;
import com.cyrizo.CollectionWidget.services.ApiCallGroupActionListCallback;
import com.cyrizo.CollectionWidget.services.ApiCaller;
import com.cyrizo.cloud.CloudApiServer;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.cyrizo.R;
import com.iot.cyrizo.host.HostLoop;
import com.iot.cyrizo.host.JsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionWidgetTest {
    /**
     * The list handed to setList: c1 also exists on the server and c9 does not, so tapping the
     * second button reaches the not-found path.
     */
    private static final String LIST = "[{\"id\":\"c1\",\"name\":\"Good night\",\"icon\":\"3\",\"home_id\":\"h1\"},"
            + "{\"id\":\"c9\",\"name\":\"Gone\",\"icon\":\"0\",\"home_id\":\"h1\"}]";
    private final List<String> out = new ArrayList<>();
    private Application app;
    private JsonObject data;
    private ShadowAppWidgetManager widgets;
    private JsBridge js;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Server state: a token and two collections in homes 1 and 2; the server adds an executed
        // array here when a collection runs.
        data = JsonParser.parseString("{\"users\":[{\"token_id\":\"tok\"}],"
                + "\"collections\":[{\"id\":\"c1\",\"name\":\"Good night\",\"icon\":\"3\",\"home_id\":\"1\"},"
                + "{\"id\":\"c2\",\"name\":\"Away\",\"icon\":\"1\",\"home_id\":\"2\"}]}").getAsJsonObject();
        // Started on the same object the tests read, so changes the server makes are visible
        // through data.
        CloudApiServer.start(data);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        RNCollectionWidgetSupport module = new RNCollectionWidgetSupport(new ReactApplicationContext(app));
        js = new JsBridge(Collections.singletonMap(module.getName(), module), out::add);
    }

    private static ViewGroup buttons(View root) {
        return root.findViewById(R.id.widget_button_container);
    }

    @Test
    public void setListDrawsTheCollectionsAndATapRunsOne() throws Exception {
        int id = widgets.createWidget(CollectionWidget.class, R.layout.collection_widget_layout);
        // The list travels as a JSON string inside the argument array, so JsonPrimitive escapes
        // it.
        js.call("RNCollectionWidgetSupport", "setList", "[\"tok\", " + new com.google.gson.JsonPrimitive(LIST) + "]");
        js.call("RNCollectionWidgetSupport", "getList", "[]");
        // getList resolves with the stored list string and the token.
        assertTrue(out.get(0).startsWith("resolve {\"list\":\"[{") && out.get(0).endsWith("\"token\":\"tok\"}"));
        View root = widgets.getViewFor(id);
        // One button per list entry, in list order.
        assertEquals(2, buttons(root).getChildCount());
        assertEquals("Good night", ((TextView) buttons(root).getChildAt(0).findViewById(R.id.collectionWidgetButtonTxt)).getText().toString());

        buttons(root).getChildAt(0).performClick();
        // The run finishes off the test's direct call, so HostLoop.until polls for up to 5000 ms
        // for the server to record it.
        assertTrue(HostLoop.until(() -> data.has("executed"), 5000));
        assertEquals("[\"c1\"]", data.get("executed").toString());
        // Lets the widget's follow-up work run, then reads the widget's view again to see the
        // updated state.
        HostLoop.runFor(200);
        root = widgets.getViewFor(id);
        // The running indicator is hidden again once the run has finished.
        assertEquals(View.GONE, root.findViewById(R.id.layoutRunningCollection).getVisibility());
        assertEquals("the buttons stay after a run", 2, buttons(root).getChildCount());

        buttons(root).getChildAt(1).performClick();
        // c9 is unknown to the server, so the tap ends in a toast reading "Collection not found".
        assertTrue(HostLoop.until(() -> "Collection not found".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aHomesCollectionsComeFromTheCloud() throws Exception {
        List<String> names = new ArrayList<>();
        // On the server, home 1 holds only c1, so only its name is expected; a failure would add a
        // "failure" entry instead and break the equality.
        ApiCaller.callGroupActionList("tok", 1, new ApiCallGroupActionListCallback() {
            @Override
            public void onSuccess(List<Collection> collections) {
                collections.forEach(c -> names.add(c.getName()));
            }

            @Override
            public void onFailure(String errorMessage) {
                names.add("failure " + errorMessage);
            }
        });
        assertTrue(HostLoop.until(() -> !names.isEmpty(), 5000));
        assertEquals(List.of("Good night"), names);
    }

    @Test
    public void settingsTapOpensTheAppsCollectionScreen() throws Exception {
        int id = widgets.createWidget(CollectionWidget.class, R.layout.collection_widget_layout);
        widgets.getViewFor(id).findViewById(R.id.layout_reload_collection_widget).performClick();
        // Lets the click's work run for 40 ms before the started activity is checked.
        HostLoop.runFor(40);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The widget opens the app's collection selection screen through this deep link.
        assertEquals("cyrizo://app/WidgetCollectionSelect/", started.getDataString());
    }
}
