/*
 * Shows a single-choice list of key/value items in a RecyclerView and marks one row as selected.
 * The selected position is kept in selectedPos, which clicks, setSelectedPos and the binding code
 * all share. A click stores the holder's position there, redraws every row so only that row keeps
 * the selected mark, and then passes the position, key and value to the registered listener. The
 * getters read the key or value at selectedPos. They return "" or null when no data is set or the
 * position is out of range.
 */
package com.xm.ui.widget.listselectitem.extra.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ui.widget.ListSelectItem;
import com.xm.ui.widget.listselectitem.extra.data.ItemData;
import com.xm.uilibrary.R;

import java.util.List;

public class ExtraSpinnerAdapter<T> extends RecyclerView.Adapter {
    private List<ItemData<T>> items;
    /**
     * Starts at 0, so the first row shows as selected until a click or setSelectedPos changes it.
     * setData does not reset it, so after a shorter list is set it can point past the end.
     */
    private int selectedPos;
    private OnExtraSpinnerItemListener listener;

    /**
     * Read only when a holder is created. The layout must contain a ListSelectItem with id
     * lsi_extra_spinner, because the holder casts that view and attaches the click listener to it.
     */
    private int layoutId = R.layout.xm_ui_item_extraspinner;
    private boolean darkMode = false;

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ListSelectItem item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            item = (ListSelectItem) itemView.findViewById(R.id.lsi_extra_spinner);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be -1 while the holder is being rebound, in which case
                    // the click is ignored and the selection stays as it was.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPos = pos;
                    // Rebinding all rows clears the mark from the row that was selected before and
                    // sets it on the new one.
                    notifyDataSetChanged();
                    // The same bounds rule as the getters, so a position that is out of range or a
                    // null entry never reaches the listener.
                    if (selectedPos >= 0 && items.size() > selectedPos) {
                        ItemData data = items.get(selectedPos);
                        if (data != null && listener != null) {
                            listener.onItemClick(selectedPos, data.getKey(), data.getValue());
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                layoutId, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        ItemData data = items.get(position);

        if (data != null) {
            itemViewHolder.item.setTitle(data.getKey());
        }

        // Recycled holders keep the image from their last binding, so both branches must run. The
        // image is 1 for the selected row and 0 for every other row.
        if (selectedPos == position) {
            itemViewHolder.item.setRightImage(1);
        } else {
            itemViewHolder.item.setRightImage(0);
        }

        // Each branch sets both the background and the title color, so a recycled row never keeps
        // colors from the other mode.
        if (darkMode) {
            itemViewHolder.item.setBackground(null);
            itemViewHolder.item.setTitleColor(itemViewHolder.item.getContext().getResources().getColor(R.color.white));
        } else {
            itemViewHolder.item.setBackgroundColor(itemViewHolder.item.getContext().getResources().getColor(R.color.white));
            itemViewHolder.item.setTitleColor(itemViewHolder.item.getContext().getResources().getColor(R.color.default_normal_text_color));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public String getSelectedName() {

        String selectedText = "";

        // Example: selectedPos is 3 and the list has 2 items, so this returns "".
        if (items != null && selectedPos < items.size()) {
            ItemData data = items.get(selectedPos);
            if (data != null) {
                selectedText = data.getKey();
            }
        }

        return selectedText;
    }

    public T getSelectedValue() {

        T selectedValue = null;

        if (items != null && selectedPos < items.size()) {
            ItemData<T> data = items.get(selectedPos);
            if (data != null) {
                selectedValue = data.getValue();
            }
        }

        return selectedValue;
    }

    public void setAdapterLayoutId(int layoutId) {
        // A value of 0 keeps the default layout. ExtraSpinner passes 0 from its two-argument
        // initData.
        if (layoutId != 0) {
            this.layoutId = layoutId;
        }
    }

    public void setData(List<ItemData<T>> source) {
        this.items = source;
        notifyDataSetChanged();
    }

    public void setIsDarkMode(boolean isDarkMode) {
        this.darkMode = isDarkMode;
        notifyDataSetChanged();
    }

    public void setOnExtraSpinnerItemListener(OnExtraSpinnerItemListener listener) {
        this.listener = listener;
    }

    /**
     * A linear scan where the first entry whose value equals the argument wins, so duplicate
     * values always select the earlier row. A null value or no match leaves the selection as it
     * was. Rows are not redrawn here; ExtraSpinner.setValue calls notifyDataSetChanged afterwards.
     */
    public void setSelectedPos(T value) {
        if (this.items != null && value != null) {
            for (int i = 0; i < items.size(); i++) {
                ItemData data = items.get(i);
                if (data != null) {
                    if (value.equals(data.getValue())) {
                        selectedPos = i;

                        break;
                    }
                }

            }
        }
    }

    public interface OnExtraSpinnerItemListener<T> {
        void onItemClick(int position, String item, T value);
    }
}
