// Stand-in for the car app library's CarColor (androidx.car.app.model, Google's Maven only): a
// colour for light and dark car screens.
package androidx.car.app.model;

public final class CarColor {
    private final int mColor;

    private CarColor(int color) {
        mColor = color;
    }

    public static CarColor createCustom(int color, int colorDark) {
        return new CarColor(color);
    }

    @Override
    public String toString() {
        return String.format("#%06X", mColor & 0xFFFFFF);
    }
}
