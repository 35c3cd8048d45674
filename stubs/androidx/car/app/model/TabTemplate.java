// Stand-in for the car app library's TabTemplate (androidx.car.app.model, Google's Maven only): tabs
// over the active tab's contents; selecting a tab calls the app back with its content id.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

public final class TabTemplate implements Template {
    public interface TabCallback {
        void onTabSelected(String tabContentId);
    }

    public final TabCallback callback;
    public final List<Tab> tabs;
    public final TabContents contents;
    public final String activeTabContentId;
    public final Action headerAction;

    private TabTemplate(Builder b) {
        callback = b.mCallback;
        tabs = b.mTabs;
        contents = b.mContents;
        activeTabContentId = b.mActiveTabContentId;
        headerAction = b.mHeaderAction;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("tabs");
        for (Tab tab : tabs) {
            s.append(s.length() == 4 ? " " : " | ").append(tab.title).append(tab.contentId.equals(activeTabContentId) ? "*" : "");
        }
        return s.append(' ').append(headerAction).append('\n').append(contents.template).toString();
    }

    public static final class Builder {
        private final TabCallback mCallback;
        private final List<Tab> mTabs = new ArrayList<>();
        private TabContents mContents;
        private String mActiveTabContentId;
        private Action mHeaderAction;

        public Builder(TabCallback callback) {
            mCallback = callback;
        }

        public Builder addTab(Tab tab) {
            mTabs.add(tab);
            return this;
        }

        public Builder setTabContents(TabContents contents) {
            mContents = contents;
            return this;
        }

        public Builder setActiveTabContentId(String id) {
            mActiveTabContentId = id;
            return this;
        }

        public Builder setHeaderAction(Action action) {
            mHeaderAction = action;
            return this;
        }

        /**
         * Builds from whatever was set and checks nothing, whereas the library's builder throws if
         * the header action, tab contents or tabs are missing or the active id matches no tab.
         */
        public TabTemplate build() {
            return new TabTemplate(this);
        }
    }
}
