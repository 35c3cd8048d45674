// Stand-in for Play services' GeofencingClient (com.google.android.gms.location): keeps the
// registered fences with their PendingIntent and, when the phone moves (LocationServices
// .moveDeviceTo), sends each PendingIntent one intent a transition naming the fences that
// triggered it, as Play services does. Play services' limit of 100 fences an app holds.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GeofencingClient {
    static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    static final String EXTRA_GEOFENCE_LIST = "com.google.android.location.intent.extra.geofence_list";
    static final String EXTRA_ERROR_CODE = "gms_error_code";
    private static final int MAX_GEOFENCES = 100;

    private static final class Fence {
        final Geofence geofence;
        final PendingIntent intent;
        final boolean initialEnter;
        Boolean inside;

        Fence(Geofence geofence, PendingIntent intent, boolean initialEnter) {
            this.geofence = geofence;
            this.intent = intent;
            this.initialEnter = initialEnter;
        }
    }

    private final Context mContext;
    private final Map<String, Fence> mFences = new LinkedHashMap<>();
    private double[] mPosition;

    GeofencingClient(Context context) {
        mContext = context;
    }

    /**
     * Checks no location permission; Play services fails the call when fine location access is not
     * granted.
     */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        int total = mFences.size();
        for (Geofence g : request.geofences) {
            if (!mFences.containsKey(g.requestId)) {
                total++;
            }
        }
        if (total > MAX_GEOFENCES) {
            // A plain Exception carrying the code in its message; Play services fails the task
            // with an ApiException whose status code is 1001.
            return Tasks.forException(new Exception("1001: GEOFENCE_TOO_MANY_GEOFENCES"));
        }
        // INITIAL_TRIGGER_EXIT and DWELL, which Play services honours, are ignored here.
        boolean initialEnter = (request.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0;
        for (Geofence g : request.geofences) {
            mFences.put(g.requestId, new Fence(g, intent, initialEnter));
        }
        // The new fences are checked against the phone's position after the registration returns.
        new Handler(Looper.getMainLooper()).post(this::check);
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent intent) {
        mFences.values().removeIf(f -> f.intent.equals(intent));
        return Tasks.forResult(null);
    }

    void moveTo(double latitude, double longitude) {
        mPosition = new double[] {latitude, longitude};
        check();
    }

    /** Fences whose inside/outside changed (or, new, start inside with initial ENTER) fire. */
    private void check() {
        if (mPosition == null) {
            return;
        }
        Map<PendingIntent, ArrayList<String>> entered = new LinkedHashMap<>();
        Map<PendingIntent, ArrayList<String>> exited = new LinkedHashMap<>();
        float[] distance = new float[1];
        for (Fence f : mFences.values()) {
            Geofence g = f.geofence;
            Location.distanceBetween(mPosition[0], mPosition[1], g.latitude, g.longitude, distance);
            boolean inside = distance[0] <= g.radius;
            boolean fires = f.inside == null ? inside && f.initialEnter : f.inside != inside;
            f.inside = inside;
            // Only ENTER and EXIT are reported; a fence asking just for DWELL, which Play services
            // supports, never fires here.
            int transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
            if (fires && (g.transitionTypes & transition) != 0) {
                (inside ? entered : exited).computeIfAbsent(f.intent, k -> new ArrayList<>()).add(g.requestId);
            }
        }
        send(Geofence.GEOFENCE_TRANSITION_EXIT, exited);
        send(Geofence.GEOFENCE_TRANSITION_ENTER, entered);
    }

    private void send(int transition, Map<PendingIntent, ArrayList<String>> byIntent) {
        for (Map.Entry<PendingIntent, ArrayList<String>> e : byIntent.entrySet()) {
            Intent fillIn = new Intent()
                    .putExtra(EXTRA_TRANSITION, transition)
                    .putStringArrayListExtra(EXTRA_GEOFENCE_LIST, e.getValue());
            try {
                e.getKey().send(mContext, 0, fillIn);
            } catch (PendingIntent.CanceledException ex) {
                Log.w("GeofencingClient", "geofence intent canceled", ex);
            }
        }
    }
}
