/*
 * Area-code picker that inflates a grouped list, an A–Z letter index, a search box, a result list
 * and a recommended-area row. setData turns caller bundles into list rows, a letter-to-row map for
 * the index, and plain name/code pairs for searching. Each change to a non-blank query switches to
 * the result panel and refilters those pairs with the match highlighted; clearing the query
 * switches back. Views and adapters exist only after onFinishInflate, or the one-argument
 * constructor, so setters that touch them must be called after that.
 */
package com.xm.ui.widget.searchbar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ui.widget.searchbar.adapter.AreaCodeSearchBarAdapter;
import com.xm.ui.widget.searchbar.adapter.AreaCodeSearchResultAdapter;
import com.xm.ui.widget.searchbar.bean.AreaBean;
import com.xm.uilibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 区号搜索栏
 */

public class AreaCodeSearchBar extends LinearLayout {

    private RecyclerView recyclerView;
    private RecyclerView resultRecyclerView;
    private ViewGroup rootView;
    private AreaCodeSearchBarAdapter searchBarAdapter;
    private AreaCodeSearchResultAdapter resultAdapter;
    private RelativeLayout searchInputLayout;
    private EditText searchInput;
    private ImageView searchIcon;
    private LinearLayout resultLayout;
    private TextView resultCountText;
    private ImageView clearIcon;
    private FrameLayout searchBarLayout;
    /**
     * Maps a group title to the data index of its first row. setData fills it and the letter index
     * reads it.
     */
    private HashMap letterPositions;
    /**
     * Highlight colour, used for the selected letter, both adapters, the HTML font tag and the
     * current recommended row.
     */
    private int colorId;
    private OnLeftClickListener leftClickListener;
    private AreaCodeSearchResultAdapter.OnSearchResultClickListener resultClickListener;
    /**
     * Name/code pairs that searches run over. They are copied on every keystroke because
     * filterAreas removes entries from the list it is given.
     */
    private List areaBeans;
    /**
     * highlightStart and highlightEnd wrap a match and are also passed to the result adapter as
     * its prefix and suffix.
     */
    private String highlightStart;
    private String highlightEnd;
    private TextView areaText;
    private TextView areaCodeText;
    private TextView recommendText;
    private int searchIconRes;
    private int clearIconRes;
    private int editTextBgRes;
    private ImageView backIcon;
    private LetterView letterView;
    private RelativeLayout recommendLayout;

    public AreaCodeSearchBar(Context context) {
        this(context, null);
        // Built in code, the bar has no inflation to finish, so it sets up its views here.
        initViews();
        initAdapters();
    }

    public AreaCodeSearchBar(Context context,AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AreaCodeSearchBar(Context context, AttributeSet attributeSet,int def){
        this(context, attributeSet, def, 0);
    }

    /**
     * Only the attributes are read here, because the child views do not exist until
     * onFinishInflate (or, built in code, the one-argument constructor's initViews). Without an
     * attribute, the colour defaults to red.
     */
    public AreaCodeSearchBar(Context context, AttributeSet attributeSet,int def,int res) {
        super(context, attributeSet, def, res);
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.SearchBar);
        if(array==null)
            return;
        colorId = array.getColor(R.styleable.SearchBar_colorId,Color.RED);
        editTextBgRes = array.getResourceId(R.styleable.SearchBar_editTextBg, R.drawable.bg_edit);
        searchIconRes = array.getResourceId(R.styleable.SearchBar_searchIcon, R.mipmap.ic_xm_ui_search);
        clearIconRes = array.getResourceId(R.styleable.SearchBar_clearIcon, R.mipmap.ic_xm_ui_close);
        array.recycle();
    }

    /**
     * Inverse of showSearchResults: shows the grouped list and hides the result panel and clear
     * icon.
     */
    private void showInputLayout(){
        resultLayout.setVisibility(GONE);
        searchBarLayout.setVisibility(VISIBLE);
        clearIcon.setVisibility(GONE);
    }

    /**
     * Needs the RecyclerViews found by initViews, so it must run after initViews.
     */
    private void initAdapters(){
        areaBeans = new ArrayList();
        letterPositions = new HashMap();
        searchBarAdapter = new AreaCodeSearchBarAdapter(true);
        searchBarAdapter.setColorId(colorId);
        recyclerView.setAdapter(searchBarAdapter);
        resultAdapter = new AreaCodeSearchResultAdapter(true, colorId);
        resultRecyclerView.setAdapter(resultAdapter);
        // Only the low 24 bits are kept, so alpha is dropped. For example, Color.RED (0xFFFF0000)
        // gives "<font color='#FF0000'>".
        highlightStart = "<font color='"+String.format("#%06X", 0xFFFFFF & colorId)+"'>";
        highlightEnd = "</font>";
    }

    private void initViews() {
        // With this bar as the root, the layout's children attach to the bar and inflate returns
        // the bar itself.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.xm_ui_layout_area_code_search_bar, this);

        recyclerView = rootView.findViewById(R.id.rv_pet_variety);
        backIcon = rootView.findViewById(R.id.iv_back);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchInputLayout = rootView.findViewById(R.id.rl_search_bar_input);//输入panel
        // The constructor sets editTextBgRes, searchIconRes and clearIconRes before this runs, so
        // attributes must be read before the views are built.
        searchInputLayout.setBackgroundResource(editTextBgRes);
        recommendLayout = rootView.findViewById(R.id.rl_recommend_area);
        areaText = rootView.findViewById(R.id.tv_area);
        areaCodeText = rootView.findViewById(R.id.tv_area_code);
        recommendText = rootView.findViewById(R.id.tv_recommend);
        searchInput = rootView.findViewById(R.id.et_search_bar_input);//输入框
        searchIcon = rootView.findViewById(R.id.iv_search_bar_input);//放大镜
        searchIcon.setImageResource(searchIconRes);
        //初始化字母索引
        letterView = rootView.findViewById(R.id.letter_view);
        letterView.setColorId(colorId);
        letterView.setOnLetterSelectListener(new LetterView.OnLetterSelectListener() {
            @Override
            public void onSelected(String letter) {
                System.out.println("letter:"+letter);
                // Letters that start no group in the data are ignored.
                if(letterPositions.containsKey(letter)){
                    int pos = (int) letterPositions.get(letter);
                    recyclerView.scrollToPosition(pos);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    // An offset of 0 puts the group's first row at the top. scrollToPosition alone
                    // only makes the row visible.
                    mLayoutManager.scrollToPositionWithOffset(pos, 0);
                }
            }
        });

        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(leftClickListener!=null){
                    leftClickListener.onLeftclick();
                }
            }
        });

        //键盘搜索键
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Filtering already follows each text change, so the search key only hides the
                // keyboard. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && imm.isActive(v)) {
                        imm.hideSoftInputFromWindow(getWindowToken(), 0);
                        v.clearFocus();
                    }

                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //搜索动态
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(s.toString().replace(" ", ""))) {
                    showSearchResults();
                    // A fresh copy is passed because filterAreas consumes its input list.
                    // areaBeans stays intact for the next keystroke.
                    List<AreaBean> ll = filterAreas(new ArrayList(areaBeans), s.toString().trim(), new ArrayList());
                    resultAdapter.setData(ll, highlightStart, highlightEnd);
                    resultCountText.setText(String.format(getContext().getString(R.string.search_result), ll.size()));
                } else {
                    showInputLayout();
                }
            }
        });
        resultLayout = rootView.findViewById(R.id.ll_search_result_layout);
        resultCountText = rootView.findViewById(R.id.tv_search_result_count);
        searchBarLayout = rootView.findViewById(R.id.fl_search_bar_layout);
        resultRecyclerView = rootView.findViewById(R.id.rv_search_result);
        clearIcon = rootView.findViewById(R.id.iv_search_bar_clear);
        clearIcon.setImageResource(clearIconRes);
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text triggers the watcher, which calls showInputLayout.
                searchInput.setText("");
            }
        });
        recommendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recommended row reports its displayed name and code through the result
                // listener. That listener is stored only by setOnSearchResultClickListener.
                if(resultClickListener!=null){
                    AreaBean bean = new AreaBean();
                    bean.setAreaContent(areaText.getText().toString());
                    bean.setAreaCode(areaCodeText.getText().toString());
                    resultClickListener.onResultClick(bean);
                }
            }
        });
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Returns true when the string has any digit. filterAreas uses this to search codes instead of
     * names.
     */
    public static boolean isContainsNum(String num) {
        String regex = "\\d";
        Pattern pattern = Pattern.compile(regex);
        Matcher matchValue = pattern.matcher(num);
        if (matchValue.find())
            return true;
        return false;
    }

    /**
     * Checks the head of beans, removes it and recurses on the rest, so the list is emptied and
     * matches build up in container. Matching is case-insensitive and highlights only the first
     * occurrence. A bean with a null name or code ends the scan there, and later beans are not
     * examined.
     */
    private List filterAreas(List<AreaBean> beans,String target,List container){
        if(beans==null||beans.isEmpty())
            return container;
        String area = beans.get(0).getAreaContent();
        String areaCode = beans.get(0).getAreaCode();
        AreaBean bean = new AreaBean();
        if(area==null||areaCode==null){
            return container;
        }
        // A query with a digit matches against the code, for example "86" in "+86" at index 1,
        // giving "+" + highlightStart + "86" + highlightEnd.
        if(isContainsNum(target)){
            int len = areaCode.length();
            int index = areaCode.toUpperCase().indexOf(target.toUpperCase());
            index = index>=len ? len:index;
            if(index!=areaCode.length()&& index>=0){
                //高亮code
                StringBuffer buffer = new StringBuffer();
                buffer.append(areaCode.substring(0,index));
                buffer.append(highlightStart);
                // The slice is taken from the original text, so the highlighted part keeps its
                // case. For example, "bei" in "Beijing" gives highlightStart + "Bei" +
                // highlightEnd + "jing".
                buffer.append(areaCode.substring(index,index+target.length()));
                buffer.append(highlightEnd);
                buffer.append(areaCode.substring(index+target.length()));
                // Only the matched field carries markup. The other field is copied unchanged.
                bean.setAreaContent(area);
                bean.setAreaCode(buffer.toString());
                if(!container.contains(bean))
                    container.add(bean);
            }
        }else{
            int len = area.length();
            int index = area.toUpperCase().indexOf(target.toUpperCase());
            index = index>=len ? len:index;
            if(index!=area.length()&& index>=0){
                //高亮area
                StringBuffer buffer = new StringBuffer();
                buffer.append(area.substring(0,index));
                buffer.append(highlightStart);
                buffer.append(area.substring(index,index+target.length()));
                buffer.append(highlightEnd);
                buffer.append(area.substring(index+target.length()));
                bean.setAreaContent(buffer.toString());
                bean.setAreaCode(areaCode);
                if(!container.contains(bean))
                    container.add(bean);
            }
        }
        // Dropping the head is what moves the recursion forward and lets it stop once the list is
        // empty.
        beans.remove(0);
        if(!beans.isEmpty()){
            filterAreas(beans,target,container);
        }
        return container;
    }

    private void showSearchResults() {
        resultLayout.setVisibility(VISIBLE);
        searchBarLayout.setVisibility(GONE);
        clearIcon.setVisibility(VISIBLE);
    }

    public interface OnLeftClickListener{
        public void onLeftclick();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 在布局文件已经加载完调用，进行一些与显示内容相关的初始化工作.
        initViews();
        initAdapters();
    }

    /**
     * Passes the value to both adapters for their check marks. The recommended row is tinted when
     * its name matches, and its colour is not reset otherwise.
     */
    public void setCurrentIndex(String content){
        if(searchBarAdapter!=null)
            searchBarAdapter.setCurrentContent(content);
        if(resultAdapter!=null)
            resultAdapter.setCurrentContent(content);
        if(areaText!=null&&areaText.getText().toString().equals(content)){
            areaText.setTextColor(colorId);
            recommendText.setTextColor(colorId);
            areaCodeText.setTextColor(colorId);
        }
    }

    /**
     * Each Bundle provides "title", "content" and "areaCode". A title is kept only on the first
     * row of a run of equal titles. Repeats are blanked in place, and the first index is stored
     * for the letter index. For example, titles A, A, B map A to 0 and B to 2, and row 1's title
     * becomes "". Null bundles are skipped but still take up an index. This must run after
     * inflation.
     */
    public void setData(ArrayList<Bundle> data){
        if(data==null){
            return;
        }
        // Both are cleared, so each call replaces the previous data instead of adding to it.
        areaBeans.clear();
        letterPositions.clear();
        String currentCapital = "";
        for(int index = 0;index<data.size();index+=1){
            Bundle bundle = data.get(index);
            if(bundle==null)
                continue;
            String currentTitle = bundle.getString("title");
            if(TextUtils.isEmpty(currentTitle)||TextUtils.equals(currentCapital, currentTitle)){
                // This writes to the caller's bundles, and those changed bundles are what the list
                // adapter receives.
                bundle.putString("title","");
            }else{
                // If a title comes back in a later, separate run, put overwrites the entry, so the
                // letter jumps to the later run.
                letterPositions.put(currentTitle,index);
            }
            // The original title is kept even when the bundle's title was blanked, so the next row
            // is compared with the real title. An empty title resets the run, so A, "", A records
            // A at index 2.
            currentCapital = currentTitle;
            String areaContent = bundle.getString("content");
            String areaCode = bundle.getString("areaCode");
            AreaBean bean = new AreaBean();
            bean.setAreaContent(areaContent);
            bean.setAreaCode(areaCode);
            areaBeans.add(bean);
        }
        searchBarAdapter.setDataList(data);
    }

    public void setLeftClick(OnLeftClickListener listener) {
        leftClickListener = listener;
    }

    /**
     * Before inflation the adapter is null and the listener is dropped.
     */
    public void setOnSearchBarClickListener(AreaCodeSearchBarAdapter.OnSearchBarClickListener clickListener){
        if(searchBarAdapter!=null){
            searchBarAdapter.setOnSearchBarClickListener(clickListener);
        }
    }

    /**
     * The listener is stored only when the adapter exists, so the recommended row also reports
     * nothing if this runs before inflation.
     */
    public void setOnSearchResultClickListener(AreaCodeSearchResultAdapter.OnSearchResultClickListener clickListener){
        if(resultAdapter!=null){
            resultClickListener = clickListener;
            resultAdapter.setOnSearchResultClickListener(clickListener);
        }
    }

    /**
     * The bundle must not be null. A missing "area" or "areaCode" leaves the current text
     * unchanged.
     */
    public void setRecommendArea(Bundle bundle){
        String currentArea = bundle.getString("area");//推荐的区域
        String currentAreaCode = bundle.getString("areaCode");//推荐区域对应的code
        if(currentArea!=null&&areaText!=null)
            areaText.setText(currentArea);
        if(currentAreaCode!=null&&areaCodeText!=null)
            areaCodeText.setText(currentAreaCode);
    }

    public void setRecommendAreaShow(boolean isShow){
        // recommendLayout is set only by initViews, so this must follow inflation.
        recommendLayout.setVisibility(isShow?VISIBLE:GONE);
    }
}
