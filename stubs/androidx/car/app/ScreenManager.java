// Stand-in for the car app library's ScreenManager (androidx.car.app, Google's Maven only): the
// session's stack of screens; the top one is shown and follows the session's lifecycle. Besides the
// library's push/pop/getTop, the host's side: the shown template as text, and a click by title.
package androidx.car.app;

import androidx.car.app.model.Action;
import androidx.car.app.model.GridItem;
import androidx.car.app.model.GridTemplate;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Tab;
import androidx.car.app.model.TabTemplate;
import androidx.car.app.model.Template;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayDeque;
import java.util.Deque;

public class ScreenManager {
    private final Session mSession;
    private final Deque<Screen> mStack = new ArrayDeque<>();

    ScreenManager(Session session) {
        mSession = session;
    }

    public void push(Screen screen) {
        mStack.push(screen);
        sync();
    }

    /** Leaves the root screen in place. */
    public void pop() {
        if (mStack.size() > 1) {
            mStack.pop().mRegistry.setCurrentState(Lifecycle.State.DESTROYED);
            sync();
        }
    }

    public Screen getTop() {
        return mStack.peek();
    }

    /** The template the top screen gives now, as text (empty once the car app has finished). */
    public String getTemplateText() {
        return mStack.isEmpty() ? "" : mStack.peek().onGetTemplate().toString();
    }

    /**
     * Clicks the first tab, action, row or grid item titled so in the top screen's template, as the
     * driver of a parked car would; false when there is none.
     */
    public boolean click(String title) {
        return !mStack.isEmpty() && click(mStack.peek().onGetTemplate(), title);
    }

    private static boolean click(Template template, String title) {
        if (template instanceof TabTemplate) {
            TabTemplate tabs = (TabTemplate) template;
            for (Tab tab : tabs.tabs) {
                if (title.contentEquals(tab.title)) {
                    tabs.callback.onTabSelected(tab.contentId);
                    return true;
                }
            }
            return click(tabs.contents.template, title);
        }
        if (template instanceof MessageTemplate) {
            for (Action action : ((MessageTemplate) template).actions) {
                if (action.title != null && title.contentEquals(action.title) && action.onClickListener != null) {
                    action.onClickListener.onClick();
                    return true;
                }
            }
            return false;
        }
        ItemList list = template instanceof ListTemplate ? ((ListTemplate) template).list : ((GridTemplate) template).list;
        for (Object item : list.items) {
            if (item instanceof Row && title.contentEquals(((Row) item).title) && ((Row) item).onClickListener != null) {
                ((Row) item).onClickListener.onClick();
                return true;
            }
            if (item instanceof GridItem && title.contentEquals(((GridItem) item).title) && ((GridItem) item).onClickListener != null) {
                ((GridItem) item).onClickListener.onClick();
                return true;
            }
        }
        return false;
    }

    /** The top screen takes the session's state; the ones under it stop at CREATED. */
    void sync() {
        Lifecycle.State session = mSession.getLifecycle().getCurrentState();
        boolean top = true;
        for (Screen screen : mStack) {
            Lifecycle.State state = top || session.compareTo(Lifecycle.State.CREATED) < 0 ? session : Lifecycle.State.CREATED;
            screen.mRegistry.setCurrentState(state);
            top = false;
        }
    }

    void destroyAll() {
        while (!mStack.isEmpty()) {
            mStack.pop().mRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }
}
