// Stand-in for the car app library's CarToast (androidx.car.app, Google's Maven only): the host
// shows the text, here as a "toast TEXT" line to whoever drives the host.
package androidx.car.app;

public final class CarToast {
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    private final CarContext mCarContext;
    private final CharSequence mText;

    private CarToast(CarContext carContext, CharSequence text) {
        mCarContext = carContext;
        mText = text;
    }

    public static CarToast makeText(CarContext carContext, CharSequence text, int duration) {
        return new CarToast(carContext, text);
    }

    public void show() {
        mCarContext.hostLine("toast " + mText);
    }
}
