// Stand-in for the car app library's ParkedOnlyOnClickListener (androidx.car.app.model, Google's
// Maven only): a click the host lets through only while the car is parked; this host's car is.
package androidx.car.app.model;

public final class ParkedOnlyOnClickListener implements OnClickListener {
    private final OnClickListener mListener;

    private ParkedOnlyOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public static ParkedOnlyOnClickListener create(OnClickListener listener) {
        return new ParkedOnlyOnClickListener(listener);
    }

    @Override
    public void onClick() {
        mListener.onClick();
    }
}
