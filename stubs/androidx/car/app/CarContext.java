// Stand-in for the car app library's CarContext (androidx.car.app, Google's Maven only): the car
// app's context and its services. connect() is this machine's car host, the driver's way in: it
// binds the app's CarAppService as Android Auto would, and reports what the host shows besides
// templates ("toast TEXT", "car finished") as lines.
package androidx.car.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import java.util.List;
import java.util.function.Consumer;

public class CarContext extends ContextWrapper {
    private final Session mSession;
    private final ScreenManager mScreenManager;
    private Consumer<String> mOut = line -> { };

    CarContext(Session session) {
        super(null);
        mSession = session;
        mScreenManager = new ScreenManager(session);
    }

    /**
     * Binds the app's CarAppService (the service the manifest declares for SERVICE_INTERFACE),
     * checks its host validator, opens a session, and starts it on the session's first screen.
     */
    public static CarContext connect(Context context, Consumer<String> out) throws ReflectiveOperationException {
        Intent bind = new Intent(CarAppService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(bind, 0);
        if (services.isEmpty()) {
            throw new IllegalStateException("no " + CarAppService.SERVICE_INTERFACE + " service in the manifest");
        }
        Context app = context.getApplicationContext();
        CarAppService service = (CarAppService) Class.forName(services.get(0).serviceInfo.name)
                .getDeclaredConstructor().newInstance();
        service.create(app);
        if (!service.createHostValidator().isValidHost()) {
            throw new SecurityException("the app does not allow this car host");
        }
        Session session = service.onCreateSession();
        CarContext carContext = session.getCarContext();
        carContext.attachBaseContext(app);
        carContext.mOut = out;
        carContext.moveTo(Lifecycle.State.CREATED);
        carContext.mScreenManager.push(session.onCreateScreen(bind));
        carContext.moveTo(Lifecycle.State.RESUMED);
        return carContext;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCarService(Class<T> serviceClass) {
        if (serviceClass == ScreenManager.class) {
            return (T) mScreenManager;
        }
        throw new IllegalArgumentException("no car service " + serviceClass.getName());
    }

    /** Asks the host to end the session; when it answers, the screens and the session are destroyed. */
    public void finishCarApp() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isFinished()) {
                moveTo(Lifecycle.State.DESTROYED);
                hostLine("car finished");
            }
        });
    }

    public boolean isFinished() {
        return mSession.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    void hostLine(String line) {
        mOut.accept(line);
    }

    private void moveTo(Lifecycle.State state) {
        if (state == Lifecycle.State.DESTROYED) {
            mScreenManager.destroyAll();
        }
        mSession.mRegistry.setCurrentState(state);
        mScreenManager.sync();
    }
}
