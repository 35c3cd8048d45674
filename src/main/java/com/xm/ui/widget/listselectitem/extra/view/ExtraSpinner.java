/*
 * Wraps a vertical RecyclerView that shows a single-choice list through ExtraSpinnerAdapter.
 * initData turns two parallel arrays into ItemData pairs. Its first call creates and attaches the
 * adapter, and every call after that only replaces the data. Until initData has run, the getters
 * return "" or null, and setIsDarkMode and setValue do nothing. The adapter's forwarding listener
 * reads this view's listener field at click time, so the listener can be set before or after
 * initData.
 */
package com.xm.ui.widget.listselectitem.extra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ui.widget.listselectitem.extra.adapter.ExtraSpinnerAdapter;
import com.xm.ui.widget.listselectitem.extra.data.ItemData;
import com.xm.uilibrary.R;

import java.util.ArrayList;
import java.util.List;

public class ExtraSpinner<T> extends RelativeLayout {
    private RecyclerView recyclerView;
    private ExtraSpinnerAdapter adapter;
    private ExtraSpinnerAdapter.OnExtraSpinnerItemListener listener;

    public ExtraSpinner(Context context) {
        this(context, null);
    }

    public ExtraSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.xm_ui_view_extraspinner, this, true);

        recyclerView = (RecyclerView) v.findViewById(R.id.rv_extraspinner);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public String getSelectedName() {

        String name = "";
        if (adapter != null) {
            name = adapter.getSelectedName();
        }

        return name;
    }

    public T getSelectedValue() {

        T data = null;
        if (adapter != null) {
            data = (T) adapter.getSelectedValue();
        }

        return data;
    }

    public void initData(String[] names, T[] values) {
        initData(names, values, 0);
    }

    public void initData(String[] names, T[] values, int layoutId) {
        // Each name must pair with the value at the same index. Example: 3 names and 2 values
        // throws before any item is built.
        if (names.length != values.length) {
            throw new RuntimeException("initData error: the length of keys is not same as the length of values");
        }
        List<ItemData<T>> items = new ArrayList<>();

        for (int i = 0; i < names.length; i++) {
            items.add(new ItemData(names[i], values[i]));
        }

        // The adapter is built only once, so the layoutId of later calls is ignored.
        if (adapter == null) {
            adapter = new ExtraSpinnerAdapter<T>();
            adapter.setAdapterLayoutId(layoutId);
            adapter.setOnExtraSpinnerItemListener(new ExtraSpinnerAdapter.OnExtraSpinnerItemListener() {
                @Override
                public void onItemClick(int position, String item, Object value) {
                    if (listener != null) {
                        listener.onItemClick(position, item, value);
                    }
                }
            });

            recyclerView.setAdapter(adapter);
        }

        adapter.setData(items);
    }

    public void setIsDarkMode(boolean isDarkMode) {
        // A dark-mode setting made before initData is dropped and not applied later.
        if (adapter != null) {
            adapter.setIsDarkMode(isDarkMode);
        }
    }

    public void setOnExtraSpinnerItemListener(ExtraSpinnerAdapter.OnExtraSpinnerItemListener listener) {
        this.listener = listener;
    }

    public void setValue(T value) {
        if (adapter != null) {
            adapter.setSelectedPos(value);
            // Needed because setSelectedPos only moves the position and does not redraw the rows.
            adapter.notifyDataSetChanged();
        }
    }
}
