// Stand-in for the car app library's Tab (androidx.car.app.model, Google's Maven only): a tab's
// title, icon and the id its contents go by.
package androidx.car.app.model;

public final class Tab {
    public final CharSequence title;
    public final String contentId;
    public final CarIcon icon;

    private Tab(Builder b) {
        title = b.mTitle;
        contentId = b.mContentId;
        icon = b.mIcon;
    }

    public static final class Builder {
        private CharSequence mTitle;
        private String mContentId;
        private CarIcon mIcon;

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setContentId(String contentId) {
            mContentId = contentId;
            return this;
        }

        public Builder setIcon(CarIcon icon) {
            mIcon = icon;
            return this;
        }

        public Tab build() {
            return new Tab(this);
        }
    }
}
