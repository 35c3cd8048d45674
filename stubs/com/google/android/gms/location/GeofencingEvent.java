// Stand-in for Play services' GeofencingEvent (com.google.android.gms.location): reads the
// transition and the triggering fences' ids that GeofencingClient put in the intent.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {
    private final int mErrorCode;
    private final int mTransition;
    private final List<Geofence> mTriggering = new ArrayList<>();

    private GeofencingEvent(Intent intent) {
        mErrorCode = intent.getIntExtra(GeofencingClient.EXTRA_ERROR_CODE, -1);
        mTransition = intent.getIntExtra(GeofencingClient.EXTRA_TRANSITION, -1);
        List<String> ids = intent.getStringArrayListExtra(GeofencingClient.EXTRA_GEOFENCE_LIST);
        if (ids != null) {
            for (String id : ids) {
                // Each fence carries only its request id, with region and transitions left zero;
                // Play services' triggering fences carry all of them.
                mTriggering.add(new Geofence.Builder().setRequestId(id).build());
            }
        }
    }

    /** Null for an intent that carries no geofencing data. */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(GeofencingClient.EXTRA_TRANSITION)
                && !intent.hasExtra(GeofencingClient.EXTRA_ERROR_CODE)) {
            return null;
        }
        return new GeofencingEvent(intent);
    }

    public boolean hasError() {
        return mErrorCode != -1;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getGeofenceTransition() {
        return mTransition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return mTriggering;
    }
}
