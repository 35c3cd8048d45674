// Stand-in for the car app library's Screen (androidx.car.app, Google's Maven only): a page of the
// car app that gives the host its template; the ScreenManager moves its lifecycle.
package androidx.car.app;

import androidx.car.app.model.Template;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class Screen implements LifecycleOwner {
    final LifecycleRegistry mRegistry = new LifecycleRegistry(this);
    private final CarContext mCarContext;

    protected Screen(CarContext carContext) {
        mCarContext = carContext;
    }

    public abstract Template onGetTemplate();

    /** Asks the host for a new template; this host asks the top screen each time it shows it. */
    public final void invalidate() {
    }

    public final CarContext getCarContext() {
        return mCarContext;
    }

    public final ScreenManager getScreenManager() {
        return mCarContext.getCarService(ScreenManager.class);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return mRegistry;
    }
}
