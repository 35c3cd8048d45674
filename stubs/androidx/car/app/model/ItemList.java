// Stand-in for the car app library's ItemList (androidx.car.app.model, Google's Maven only): the
// rows or grid items of a template, or the message shown when there are none.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
    public final List<Item> items;
    public final CharSequence noItemsMessage;

    private ItemList(List<Item> items, CharSequence noItemsMessage) {
        this.items = items;
        this.noItemsMessage = noItemsMessage;
    }

    @Override
    public String toString() {
        if (items.isEmpty()) {
            return "  (" + noItemsMessage + ")";
        }
        StringBuilder s = new StringBuilder();
        for (Item item : items) {
            s.append(s.length() == 0 ? "  " : "\n  ").append(item);
        }
        return s.toString();
    }

    public static final class Builder {
        private final List<Item> mItems = new ArrayList<>();
        private CharSequence mNoItemsMessage;

        public Builder addItem(Item item) {
            mItems.add(item);
            return this;
        }

        public Builder setNoItemsMessage(CharSequence message) {
            mNoItemsMessage = message;
            return this;
        }

        public ItemList build() {
            return new ItemList(mItems, mNoItemsMessage);
        }
    }
}
