// Stand-in for Play services' LocationServices (com.google.android.gms.location): one geofencing
// client an app, and the host's hand on where the phone is (moveDeviceTo, which the start's
// `location LAT LNG` verb and the tests call).
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private static Context sApp;
    private static GeofencingClient sClient;

    public static synchronized GeofencingClient getGeofencingClient(Context context) {
        Context app = context.getApplicationContext();
        if (sApp != app) {
            sApp = app;
            sClient = new GeofencingClient(app);
        }
        return sClient;
    }

    /** The phone is now at latitude,longitude: fences it entered or left report their transition. */
    public static void moveDeviceTo(Context context, double latitude, double longitude) {
        getGeofencingClient(context).moveTo(latitude, longitude);
    }
}
