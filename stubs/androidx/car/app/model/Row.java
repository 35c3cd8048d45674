// Stand-in for the car app library's Row (androidx.car.app.model, Google's Maven only): a list row
// with a title, lines of text, an image and a click.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row with a title, text lines, an image and a click. Here build accepts a row without a
 * title, which the library's build rejects with an IllegalStateException.
 */
public final class Row implements Item {
    public final CharSequence title;
    public final List<CharSequence> texts;
    public final CarIcon image;
    public final OnClickListener onClickListener;

    private Row(Builder b) {
        title = b.mTitle;
        texts = b.mTexts;
        image = b.mImage;
        onClickListener = b.mOnClickListener;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("row ").append(title);
        for (CharSequence text : texts) {
            s.append(" | ").append(text);
        }
        return image == null ? s.toString() : s.append(" [").append(image).append(']').toString();
    }

    public static final class Builder {
        private CharSequence mTitle;
        private final List<CharSequence> mTexts = new ArrayList<>();
        private CarIcon mImage;
        private OnClickListener mOnClickListener;

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder addText(CharSequence text) {
            mTexts.add(text);
            return this;
        }

        public Builder setImage(CarIcon image) {
            mImage = image;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            mOnClickListener = listener;
            return this;
        }

        public Row build() {
            return new Row(this);
        }
    }
}
