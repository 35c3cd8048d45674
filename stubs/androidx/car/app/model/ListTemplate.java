// Stand-in for the car app library's ListTemplate (androidx.car.app.model, Google's Maven only): a
// titled list of rows.
package androidx.car.app.model;

/**
 * A titled list of rows. Here build never checks that a list is set, which the library's build
 * requires.
 */
public final class ListTemplate implements Template {
    public final CharSequence title;
    public final Action headerAction;
    public final ItemList list;

    private ListTemplate(Builder b) {
        title = b.mTitle;
        headerAction = b.mHeaderAction;
        list = b.mList;
    }

    @Override
    public String toString() {
        return "list " + title + " " + headerAction + "\n" + list;
    }

    public static final class Builder {
        private CharSequence mTitle;
        private Action mHeaderAction;
        private ItemList mList;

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

        public ListTemplate build() {
            return new ListTemplate(this);
        }
    }
}
