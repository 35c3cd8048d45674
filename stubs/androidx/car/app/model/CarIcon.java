// Stand-in for the car app library's CarIcon (androidx.car.app.model, Google's Maven only): an image
// and its tint; prints as the drawable's name.
package androidx.car.app.model;

import androidx.core.graphics.drawable.IconCompat;

public final class CarIcon {
    private final IconCompat mIcon;
    private final CarColor mTint;

    private CarIcon(IconCompat icon, CarColor tint) {
        mIcon = icon;
        mTint = tint;
    }

    @Override
    public String toString() {
        return mTint == null ? mIcon.toString() : mIcon + " " + mTint;
    }

    public static final class Builder {
        private final IconCompat mIcon;
        private CarColor mTint;

        public Builder(IconCompat icon) {
            mIcon = icon;
        }

        public Builder setTint(CarColor tint) {
            mTint = tint;
            return this;
        }

        public CarIcon build() {
            return new CarIcon(mIcon, mTint);
        }
    }
}
