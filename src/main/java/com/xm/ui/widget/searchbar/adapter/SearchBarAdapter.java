/*
 * Lists Bundle rows, each with an optional title and a content text, and marks the row whose
 * content equals currentContent with colorId text and a check icon. setDataList replaces the list
 * and refreshes every row, while setCurrentContent and setColorId wait for the next bind. Tapping
 * a row's content text sends that row's content string to the listener.
 */
package com.xm.ui.widget.searchbar.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.uilibrary.R;

import java.util.List;

public class SearchBarAdapter extends RecyclerView.Adapter<SearchBarAdapter.SearchBarViewHolder> {

    private List<Bundle> dataList;
    private String currentContent;
    /**
     * Passed directly to setTextColor for the marked row; setColorId replaces it.
     */
    private int colorId = R.color.theme_color;
    private OnSearchBarClickListener onSearchBarClickListener;

    @Override
    public SearchBarViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        return new SearchBarViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.xm_ui_adapter_search_bar, null));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final SearchBarViewHolder viewHolder, int i) {
        // getItemCount reports no rows for a null list, so binding starts only after setDataList.
        Bundle bundle = dataList.get(i);
        if (bundle != null) {
            final String title = bundle.getString("title");
            final String content = bundle.getString("content");

            // A null or empty title hides the header view, so the row takes no space for it.
            if (TextUtils.isEmpty(title)) {
                viewHolder.titleView.setText("");
                viewHolder.titleView.setVisibility(View.GONE);
            } else {
                viewHolder.titleView.setText(title);
                viewHolder.titleView.setVisibility(View.VISIBLE);
            }

            // Rows with null content show no text and no check icon.
            if (content != null) {
                if (content.equals(currentContent)) {
                    viewHolder.contentView.setTextColor(colorId);
                    viewHolder.checkView.setVisibility(View.VISIBLE);
                } else {
                    // Resets both the colour and the icon, because a recycled holder may still
                    // carry the marked state of an earlier row.
                    viewHolder.contentView.setTextColor(ContextCompat.getColor(viewHolder.contentView.getContext(), R.color.black));
                    viewHolder.checkView.setVisibility(View.GONE);
                }
                viewHolder.contentView.setText(content);
            } else {
                viewHolder.contentView.setText("");
                viewHolder.checkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Does not notify the adapter; visible rows keep their old marking until they are rebound.
     */
    public void setCurrentContent(String currentContent) {
        this.currentContent = currentContent;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setOnSearchBarClickListener(OnSearchBarClickListener onSearchBarClickListener) {
        this.onSearchBarClickListener = onSearchBarClickListener;
    }

    public void setDataList(List<Bundle> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped row's "content" value, which is null when the Bundle has no such key.
     */
    public interface OnSearchBarClickListener {
        void onClick(String content);
    }

    class SearchBarViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        ImageView checkView;

        public SearchBarViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            checkView = itemView.findViewById(R.id.iv_check);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The lower bound rejects NO_POSITION (-1), which a holder reports while its
                    // position is unknown; a row with a null Bundle sends nothing.
                    if(getAdapterPosition() >= 0 && getAdapterPosition() < dataList.size()) {
                        Bundle bundle = dataList.get(getAdapterPosition());
                        if (bundle != null && onSearchBarClickListener != null) {
                            onSearchBarClickListener.onClick(bundle.getString("content"));
                        }
                    }
                }
            });
        }
    }
}
