// Stand-in for the car app library's Action (androidx.car.app.model, Google's Maven only): a button
// with a title and a click, or one of the host's standard actions (app icon, back).
package androidx.car.app.model;

public final class Action {
    public static final Action APP_ICON = new Action("APP_ICON", null);
    public static final Action BACK = new Action("BACK", null);

    public final CharSequence title;
    public final OnClickListener onClickListener;

    private Action(CharSequence title, OnClickListener onClickListener) {
        this.title = title;
        this.onClickListener = onClickListener;
    }

    @Override
    public String toString() {
        return "[" + title + "]";
    }

    public static final class Builder {
        private CharSequence mTitle;
        private OnClickListener mOnClickListener;

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            mOnClickListener = listener;
            return this;
        }

        public Action build() {
            return new Action(mTitle, mOnClickListener);
        }
    }
}
