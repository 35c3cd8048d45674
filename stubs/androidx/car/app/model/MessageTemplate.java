// Stand-in for the car app library's MessageTemplate (androidx.car.app.model, Google's Maven only):
// a message with a title and buttons.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A message with a title and buttons. Here build accepts an empty message, which the library's
 * build rejects with an IllegalStateException.
 */
public final class MessageTemplate implements Template {
    public final CharSequence title;
    public final CharSequence message;
    public final Action headerAction;
    public final List<Action> actions;

    private MessageTemplate(Builder b) {
        title = b.mTitle;
        message = b.mMessage;
        headerAction = b.mHeaderAction;
        actions = b.mActions;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("message ").append(title).append(' ').append(headerAction)
                .append("\n  ").append(message.toString().replace("\n", " / "));
        for (Action action : actions) {
            s.append("\n  ").append(action);
        }
        return s.toString();
    }

    public static final class Builder {
        private final CharSequence mMessage;
        private CharSequence mTitle;
        private Action mHeaderAction;
        private final List<Action> mActions = new ArrayList<>();

        public Builder(CharSequence message) {
            mMessage = message;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setHeaderAction(Action action) {
            mHeaderAction = action;
            return this;
        }

        public Builder addAction(Action action) {
            mActions.add(action);
            return this;
        }

        public MessageTemplate build() {
            return new MessageTemplate(this);
        }
    }
}
