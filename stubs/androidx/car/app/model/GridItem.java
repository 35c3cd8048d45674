// Stand-in for the car app library's GridItem (androidx.car.app.model, Google's Maven only): a grid
// cell with an image, a title, a text and a click.
package androidx.car.app.model;

/**
 * A grid cell for the car host. Unlike the library, which records the image type, setImage here
 * drops imageType.
 */
public final class GridItem implements Item {
    public static final int IMAGE_TYPE_LARGE = 2;

    public final CharSequence title;
    public final CharSequence text;
    public final CarIcon image;
    public final OnClickListener onClickListener;

    private GridItem(Builder b) {
        title = b.mTitle;
        text = b.mText;
        image = b.mImage;
        onClickListener = b.mOnClickListener;
    }

    @Override
    public String toString() {
        return "item " + title + " | " + text + " [" + image + "]";
    }

    public static final class Builder {
        private CharSequence mTitle;
        private CharSequence mText;
        private CarIcon mImage;
        private OnClickListener mOnClickListener;

        public Builder setImage(CarIcon image, int imageType) {
            mImage = image;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setText(CharSequence text) {
            mText = text;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            mOnClickListener = listener;
            return this;
        }

        public GridItem build() {
            return new GridItem(this);
        }
    }
}
