// The launcher's side of partial widget updates: Robolectric's widget manager drops
// partiallyUpdateAppWidget, while a launcher applies the RemoteViews' actions onto the widget it
// shows. Named in robolectric.properties.
package com.iot.cyrizo.host;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.function.IntConsumer;

@Implements(AppWidgetManager.class)
public class ShadowWidgetHost extends ShadowAppWidgetManager {
    /** Told the id of each widget a partial update changed (the start prints it). */
    public static IntConsumer updated = id -> { };

    @Implementation
    protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
        for (int id : ids) {
            views.reapply(getViewFor(id).getContext(), getViewFor(id));
            updated.accept(id);
        }
    }
}
