/*
 * Lists Bundle rows in a RecyclerView, each with an optional title, a content text under the key
 * "content" and an optional area code under "areaCode". The row whose content equals
 * currentContent is marked: when its area code is shown, both texts take colorId; otherwise a
 * check icon appears. setDataList swaps the list and refreshes all rows, while setCurrentContent
 * and setColorId take effect only on the next bind. Tapping a row's content text hands that row's
 * Bundle to the listener.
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

public class AreaCodeSearchBarAdapter extends RecyclerView.Adapter<AreaCodeSearchBarAdapter.AreaCodeSearchBarViewHolder> {
    private List<Bundle> dataList;
    private String currentContent;
    /**
     * Passed directly to setTextColor for the marked row; setColorId replaces it.
     */
    private int colorId = R.color.theme_color;
    private OnSearchBarClickListener onSearchBarClickListener;
    /**
     * Fixed by the constructor; decides whether area codes can appear at all.
     */
    private boolean showAreaCode = false;

    public AreaCodeSearchBarAdapter() {
        this.showAreaCode = false;
    }

    public AreaCodeSearchBarAdapter(boolean showAreaCode) {
        this.showAreaCode = showAreaCode;
    }

    @Override
    public AreaCodeSearchBarViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        return new AreaCodeSearchBarViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.xm_ui_area_code_adapter_search_bar, null));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final AreaCodeSearchBarViewHolder viewHolder, int i) {
        // Reached only after setDataList, because getItemCount reports no rows while the list is
        // null.
        Bundle bundle = dataList.get(i);
        if (bundle != null) {
            final String title = bundle.getString("title");
            final String content = bundle.getString("content");
            final String areaCode = bundle.getString("areaCode");

            // A null or empty title hides the header, so rows without a title take no space for
            // it.
            if (TextUtils.isEmpty(title)) {
                viewHolder.titleView.setText("");
                viewHolder.titleView.setVisibility(View.GONE);
            } else {
                viewHolder.titleView.setText(title);
                viewHolder.titleView.setVisibility(View.VISIBLE);
            }

            // Visibility is settled here before the match check below, which reads it to choose
            // between a coloured area code and the check icon.
            if (showAreaCode && areaCode != null) {
                viewHolder.areaCodeView.setVisibility(View.VISIBLE);
                viewHolder.areaCodeView.setText(areaCode);
            } else {
                viewHolder.areaCodeView.setVisibility(View.GONE);
            }
            if (content != null) {
                if (content.equals(currentContent)) {
                    viewHolder.contentView.setTextColor(colorId);

                    if(viewHolder.areaCodeView.getVisibility() == View.VISIBLE) {
                        viewHolder.areaCodeView.setTextColor(colorId);
                    } else {
                        viewHolder.checkView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Recycled holders keep the colours and icon of their previous row, so a
                    // non-matching row resets all three.
                    viewHolder.contentView.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.black));
                    viewHolder.areaCodeView.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.black));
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
     * Does not notify the adapter; rows already on screen keep their old marking until they are
     * rebound.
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

    public interface OnSearchBarClickListener {
        void onClick(Bundle bundle);
    }

    class AreaCodeSearchBarViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView areaCodeView;
        ImageView checkView;

        public AreaCodeSearchBarViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            checkView = itemView.findViewById(R.id.iv_check);
            areaCodeView = itemView.findViewById(R.id.tv_area_code);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position check ignores taps while the row's position is unknown during
                    // layout changes, and guards against a list that shrank after the bind.
                    if(getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < dataList.size()) {
                        Bundle bundle = dataList.get(getAdapterPosition());
                        if (onSearchBarClickListener != null) {
                            onSearchBarClickListener.onClick(bundle);
                        }
                    }
                }
            });
        }
    }
}
