// Stand-in for androidx.lifecycle:lifecycle-runtime's LifecycleRegistry (Google's Maven only), which
// the car app library's Screen and Session use: the owner moves it between states, and each observer
// gets the events that lead from its state to the new one, in the order the real registry sends them.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner mOwner;
    private final Map<LifecycleObserver, LifecycleEventObserver> mObservers = new LinkedHashMap<>();
    private final Map<LifecycleObserver, State> mObserverStates = new LinkedHashMap<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        mObservers.put(observer, Lifecycling.lifecycleEventObserver(observer));
        mObserverStates.put(observer, mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
        mObserverStates.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void setCurrentState(State state) {
        if (mState == state || mState == State.DESTROYED) {
            return;
        }
        mState = state;
        List<LifecycleObserver> observers = new ArrayList<>(mObservers.keySet());
        if (state.compareTo(State.STARTED) < 0) {
            // Moving down, the newest observer hears first.
            Collections.reverse(observers);
        }
        for (LifecycleObserver observer : observers) {
            sync(observer);
        }
    }

    private void sync(LifecycleObserver observer) {
        State at = mObserverStates.get(observer);
        while (at != null && at != mState) {
            Event event = at.compareTo(mState) < 0 ? Event.upFrom(at) : Event.downFrom(at);
            if (event == null) {
                // Never started: there is no event down from INITIALIZED.
                mObserverStates.put(observer, mState);
                return;
            }
            at = event.getTargetState();
            mObserverStates.put(observer, at);
            mObservers.get(observer).onStateChanged(mOwner, event);
            at = mObserverStates.get(observer);
        }
    }
}
