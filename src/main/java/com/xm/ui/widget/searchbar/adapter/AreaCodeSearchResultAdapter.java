/*
 * Shows search results as AreaBean rows and renders each content and area code string as HTML, so
 * markup in the text appears styled rather than raw. A row counts as selected when its rendered
 * plain text equals currentContent. With area codes shown, both texts turn highlightColor;
 * otherwise a check icon marks the row. setData installs the list together with an area code and
 * prefix used by the click handler, then refreshes every row. Tapping anywhere on a row hands its
 * AreaBean to the listener.
 */
package com.xm.ui.widget.searchbar.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xm.ui.widget.searchbar.bean.AreaBean;
import com.xm.uilibrary.R;

import java.util.List;

public class AreaCodeSearchResultAdapter extends RecyclerView.Adapter<AreaCodeSearchResultAdapter.AreaCodeSearchResultViewHolder> {

    private List<AreaBean> dataList;
    private String areaCode;
    private String areaPrefix;
    private String currentContent;
    private OnSearchResultClickListener onSearchResultClickListener;
    private boolean showAreaCode = false;
    /**
     * Colour value for the selected row in area-code mode. The no-argument constructor leaves it
     * 0, a fully transparent colour, but it also leaves showAreaCode false, and this field is not
     * read in that mode.
     */
    private int highlightColor;

    public AreaCodeSearchResultAdapter() {
        this.showAreaCode = false;
    }

    public AreaCodeSearchResultAdapter(boolean showAreaCode, int highlightColor) {
        this.showAreaCode = showAreaCode;
        this.highlightColor = highlightColor;
    }

    @Override
    public AreaCodeSearchResultViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        return new AreaCodeSearchResultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.xm_ui_area_code_adapter_search_result, null));
    }

    @Override
    public void onBindViewHolder(final AreaCodeSearchResultViewHolder viewHolder, int i) {
        viewHolder.resultView.setText(Html.fromHtml(dataList.get(i).getAreaContent()));
        if(showAreaCode) {   // show number
            viewHolder.areaCodeView.setVisibility(View.VISIBLE);
            viewHolder.checkView.setVisibility(View.GONE);
            viewHolder.areaCodeView.setText(Html.fromHtml(dataList.get(i).getAreaCode()));
            // Compares the rendered text, so tags drop out first: content "<b>Chi</b>na" matches
            // currentContent "China".
            if (viewHolder.resultView.getText().toString().equals(currentContent)) {
                viewHolder.resultView.setTextColor(highlightColor);
                viewHolder.areaCodeView.setTextColor(highlightColor);
            } else {
                viewHolder.resultView.setTextColor(Color.BLACK);
                viewHolder.areaCodeView.setTextColor(Color.BLACK);
            }
        } else {    // hide number
            // Text colours are not set in this mode; only the check icon shows the selection.
            viewHolder.areaCodeView.setVisibility(View.GONE);
            if (viewHolder.resultView.getText().toString().equals(currentContent)) {
                viewHolder.checkView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Does not refresh; the new selection appears as rows are next bound, for example after
     * setData.
     */
    public void setCurrentContent(String currentContent) {
        this.currentContent = currentContent;
    }

    public void setOnSearchResultClickListener(OnSearchResultClickListener onSearchResultClickListener) {
        this.onSearchResultClickListener = onSearchResultClickListener;
    }

    public void setData(List<AreaBean> dataList, String areaCode, String areaPrefix) {

        this.dataList = dataList;
        this.areaCode = areaCode;
        this.areaPrefix = areaPrefix;

        notifyDataSetChanged();
    }

    public interface OnSearchResultClickListener {
        void onResultClick(AreaBean areaBean);
    }

    class AreaCodeSearchResultViewHolder extends RecyclerView.ViewHolder {
        TextView resultView;
        TextView areaCodeView;
        ImageView checkView;

        public AreaCodeSearchResultViewHolder(View itemView) {
            super(itemView);
            resultView = itemView.findViewById(R.id.tv_result);
            checkView = itemView.findViewById(R.id.iv_check);
            areaCodeView = itemView.findViewById(R.id.tv_area_code);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Acts only on a valid position inside the list, and calls the listener only
                    // when the bean's content is non-null; the listener receives the bean itself.
                    if(getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < dataList.size()) {
                        if (onSearchResultClickListener != null) {
                            String currentText = dataList.get(getAdapterPosition()).getAreaContent();
                            if(currentText != null) {
                                currentText = currentText.replace(areaCode, "").replace(areaPrefix, "");
                                onSearchResultClickListener.onResultClick(dataList.get(getAdapterPosition()));
                            }
                        }
                    }
                }
            });
        }
    }
}
