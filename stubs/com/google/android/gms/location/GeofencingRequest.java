// Stand-in for Play services' GeofencingRequest (com.google.android.gms.location): the fences to
// add and whether a fence the phone is already inside reports ENTER at once.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class GeofencingRequest {
    public static final int INITIAL_TRIGGER_ENTER = 1;

    final int initialTrigger;
    final List<Geofence> geofences;

    private GeofencingRequest(int initialTrigger, List<Geofence> geofences) {
        this.initialTrigger = initialTrigger;
        this.geofences = geofences;
    }

    public static final class Builder {
        private int initialTrigger;
        private final List<Geofence> geofences = new ArrayList<>();

        public Builder setInitialTrigger(int initialTrigger) {
            this.initialTrigger = initialTrigger;
            return this;
        }

        public Builder addGeofences(List<Geofence> geofences) {
            this.geofences.addAll(geofences);
            return this;
        }

        public GeofencingRequest build() {
            return new GeofencingRequest(initialTrigger, new ArrayList<>(geofences));
        }
    }
}
