// Stand-in for the car app library's GridTemplate (androidx.car.app.model, Google's Maven only): a
// titled grid of items, or a loading spinner.
package androidx.car.app.model;

/**
 * A titled grid or spinner. Here build never checks loading against the list, while the library's
 * build throws when both or neither are set.
 */
public final class GridTemplate implements Template {
    public final CharSequence title;
    public final Action headerAction;
    public final ItemList list;
    public final boolean loading;

    private GridTemplate(Builder b) {
        title = b.mTitle;
        headerAction = b.mHeaderAction;
        list = b.mList;
        loading = b.mLoading;
    }

    @Override
    public String toString() {
        return "grid " + title + " " + headerAction + (loading ? " (loading)" : "") + "\n" + list;
    }

    public static final class Builder {
        private CharSequence mTitle;
        private Action mHeaderAction;
        private ItemList mList;
        private boolean mLoading;

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setHeaderAction(Action action) {
            mHeaderAction = action;
            return this;
        }

        public Builder setSingleList(ItemList list) {
            mList = list;
            return this;
        }

        public Builder setLoading(boolean loading) {
            mLoading = loading;
            return this;
        }

        public GridTemplate build() {
            return new GridTemplate(this);
        }
    }
}
