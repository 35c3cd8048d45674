/*
 * Shows search results as HTML-formatted strings and reports the plain text of a tapped row.
 * setData supplies the rows together with the prefix and suffix markup that wraps highlighted
 * matches. onBindViewHolder renders each row and shows a check mark when the rendered text equals
 * the value from setCurrentContent. A tap strips the prefix and suffix from the raw row before
 * passing it to the listener.
 */
package com.xm.ui.widget.searchbar.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xm.uilibrary.R;

import java.util.List;

/**
 * 搜索结果列表的adapter
 */

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
    /**
     * Raw row strings, which may contain highlight markup. They are cast to String wherever they
     * are read.
     */
    private List items;
    /**
     * Every occurrence of prefix and suffix is removed from a clicked item. For example, "<font
     * color='#FF0000'>Bei</font>jing" becomes "Beijing".
     */
    private String prefix;
    private String suffix;
    private OnSearchResultClickListener clickListener;
    private String currentContent;

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        holder.textView.setText(Html.fromHtml((String) items.get(position)));
        // The comparison uses the rendered text, so markup does not prevent a match. The row above
        // renders as "Beijing" and gets the check mark when currentContent is "Beijing".
        if(holder.textView.getText().toString().equals(currentContent)){
            holder.checkIcon.setVisibility(View.VISIBLE);
        }else{
            holder.checkIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xm_ui_adapter_search_result,null));
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is empty, not an error.
        return items == null?0:items.size();
    }

    public void setCurrentContent(String content){
        // This does not notify the adapter, so check marks change only when rows are next bound,
        // for example after setData.
        this.currentContent = content;
    }

    public void setData(List<String> items, String prefix, String suffix) {
        this.items = items;
        this.prefix = prefix;
        this.suffix = suffix;
        notifyDataSetChanged();
    }

    public void setOnSearchResultClickListener(OnSearchResultClickListener clickListener){
        this.clickListener = clickListener;
    }

    class SearchResultViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        ImageView checkIcon;

        public SearchResultViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_result);
            checkIcon = view.findViewById(R.id.iv_check);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips rows with no adapter position and positions past the current list,
                    // which can happen while the data is being replaced.
                    if(getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition()< items.size()){
                        if(clickListener!=null){
                            String item = (String) items.get(getAdapterPosition());
                            if(item!=null){
                                item = item.replace(prefix,"");
                                item = item.replace(suffix,"");
                                clickListener.onResultClick(item);
                            }
                        }
                    }
                }
            });
        }
    }

    public interface OnSearchResultClickListener{
        void onResultClick(String content);
    }
}
