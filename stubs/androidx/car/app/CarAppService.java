// Stand-in for the car app library's CarAppService (androidx.car.app, Google's Maven only): the
// service a car host binds by the SERVICE_INTERFACE action; it validates the host and makes the
// session. CarContext.connect plays the host.
package androidx.car.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.car.app.validation.HostValidator;

public abstract class CarAppService extends Service {
    public static final String SERVICE_INTERFACE = "androidx.car.app.CarAppService";

    public abstract Session onCreateSession();

    public abstract HostValidator createHostValidator();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** What the system does when the host binds: the service gets its context, then onCreate. */
    void create(Context base) {
        attachBaseContext(base);
        onCreate();
    }
}
