// Stand-in for the car app library's Session (androidx.car.app, Google's Maven only): one car host
// connection, with its CarContext and lifecycle.
package androidx.car.app;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class Session implements LifecycleOwner {
    final LifecycleRegistry mRegistry = new LifecycleRegistry(this);
    private final CarContext mCarContext = new CarContext(this);

    public abstract Screen onCreateScreen(Intent intent);

    public final CarContext getCarContext() {
        return mCarContext;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }
}
