/*
 * A LinearLayout that shows an indexed list with a letter bar, plus a text field that swaps that
 * list for highlighted search results. The constructor reads styled attributes, and initViews then
 * initAdapters, run from onFinishInflate or the one-argument constructor, build the views,
 * listeners and adapters. setData blanks repeated Bundle titles, records each title's first
 * position for the letter bar and copies every item's content into contentList. Typing non-blank
 * text shows the result state with the contents that contain the trimmed query, its first match
 * wrapped in a font tag of the bar's colour; blank text switches back.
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

import com.xm.ui.widget.searchbar.adapter.SearchBarAdapter;
import com.xm.ui.widget.searchbar.adapter.SearchResultAdapter;
import com.xm.uilibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchBar extends LinearLayout {

    private ImageView backIcon; //返回键

    private RelativeLayout inputLayout; //输入框容器
    private EditText inputEdit; //输入框
    private ImageView searchIcon; //搜索框左侧“搜索”标志
    private ImageView clearIcon; //输入框右侧“清空”按钮

    private ViewGroup rootView; //根布局
    private LetterView letterView; //字母索引选择栏
    private OnLeftClickListener leftClickListener; //左侧返回键点击事件
    private SearchBarAdapter searchBarAdapter; //输入栏状态下列表适配器
    private SearchResultAdapter searchResultAdapter; //搜索结果状态下列表适配器

    private List contentList; //存放输入栏指示字符串
    /**
     * Keys are titles from setData, values are the positions in its list where each title first
     * appears; the letter bar looks letters up here.
     */
    private HashMap letterPositions; //字符串显示位置map

    /**
     * Highlight colour from styled attributes, passed to the list adapter and the letter bar and
     * built into the font tag.
     */
    private int color;
    private int editTextBgRes; //输入框背景图片资源
    private int clearIconRes; //“清空”按钮图片资源
    private int searchIconRes; //“搜索”图片资源
    /**
     * List shown in the input state, bound to searchBarAdapter and scrolled by the letter bar.
     */
    private RecyclerView petVarietyList;

    private LinearLayout searchResultLayout; //搜索结果状态布局
    private TextView resultCountText; //搜索结果数量文字说明
    private RecyclerView searchResultList; //搜索结果列表
    private FrameLayout searchBarLayout; //输入状态布局

    private String highlightStart; //字符串高亮显示头
    private String highlightEnd; //字符串高亮显示尾


    public SearchBar(Context context) {
        this(context, null);
        // Built in code, the bar has no inflation to finish, so it sets up its views here.
        initViews();
        initAdapters();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Styled attributes are read here because initViews and initAdapters, run later from
     * onFinishInflate (or the one-argument constructor), use these fields. The colour defaults
     * to Color.RED.
     */
    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
        // On this early return the colour and resource ids keep their default of 0.
        if (typedArray == null) return;

        color = typedArray.getColor(R.styleable.SearchBar_colorId, Color.RED);

        // Each id falls back to a library drawable or mipmap when the attribute is absent.
        editTextBgRes = typedArray.getResourceId(R.styleable.SearchBar_editTextBg, com.xm.uilibrary.R.drawable.bg_edit);
        searchIconRes = typedArray.getResourceId(R.styleable.SearchBar_searchIcon, R.mipmap.ic_xm_ui_search);
        clearIconRes = typedArray.getResourceId(R.styleable.SearchBar_clearIcon, R.mipmap.ic_xm_ui_close);

        typedArray.recycle();

    }

    /**
     * initViews must run first, because initAdapters attaches adapters to the lists it looks up.
     * This runs when the bar is inflated from XML; a bar built in code does the same in its
     * one-argument constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initAdapters();
    }

    private void initAdapters() {
        // Fresh collections are made here, so setData can only run after this method.
        contentList = new ArrayList();
        letterPositions = new HashMap();

        // 初始化输入状态
        searchBarAdapter = new SearchBarAdapter();
        searchBarAdapter.setColorId(color);
        petVarietyList.setAdapter(searchBarAdapter);

        // 初始化搜索结果状态
        searchResultAdapter = new SearchResultAdapter();
        searchResultList.setAdapter(searchResultAdapter);

        // 开始设置字符串高亮
        int endIndex = color & 0xFFFFFF;
        String firstStr = "<font color='" + String.format("#%06X", endIndex) + "'>";
        highlightStart = firstStr;
        highlightEnd = "</font>";
    }

    private void initViews() {
        // With a non-null root, inflate attaches the layout to this bar and returns the bar
        // itself, so the lookups below search its new children.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.xm_ui_layout_search_bar, this);
        petVarietyList = rootView.findViewById(R.id.rv_pet_variety);
        backIcon = (ImageView) rootView.findViewById(R.id.iv_back);

        // 初始化输入框状态
        petVarietyList.setLayoutManager(new LinearLayoutManager(getContext()));
        inputLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search_bar_input);
        // If the constructor returned early, this id is 0 and the input area gets no background.
        inputLayout.setBackgroundResource(editTextBgRes);
        inputEdit = (EditText) rootView.findViewById(R.id.et_search_bar_input);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_search_bar_input);
        searchIcon.setImageResource(searchIconRes);
        letterView = (LetterView) rootView.findViewById(R.id.letter_view);
        letterView.setColorId(color);
        letterView.setOnLetterSelectListener(new LetterView.OnLetterSelectListener() {
            @Override
            public void onSelected(String str) {
                System.out.println("letter:" + str);
                // Letters with no recorded title are ignored.
                if (letterPositions.containsKey(str)) {
                    int position = (int) letterPositions.get(str);
                    // 滚动到该字母的第一项并置顶显示
                    petVarietyList.scrollToPosition(position);
                    LinearLayoutManager relinearLayoutManager = ((LinearLayoutManager) petVarietyList.getLayoutManager());
                    relinearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // 返回键点击事件
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onLeftclick();
                }
            }
        });

        // 底层键盘【搜索】按键点击事件
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed here; any other action returns
                // false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /**隐藏软键盘**/
                    InputMethodManager imm = (InputMethodManager)
                            getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // The keyboard is hidden through the bar's window token and the field
                        // gives up focus, but only when the field is the active input target.
                        if (imm.isActive(tv)) {
                            imm.hideSoftInputFromWindow(getWindowToken(), 0);
                            tv.clearFocus();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // 输入框监听事件
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The second test catches input made only of spaces, e.g. "   " becomes "" after
                // replace and shows the input state.
                if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(s.toString().replace(" ", ""))) {
                    showInputState();
                } else {
                    showResultState();

                    // 搜索结果处理过程
                    List resultList = new ArrayList();
                    // highlightMatches removes entries from the list it gets, so it works on this
                    // copy; without it contentList would be emptied by the first search.
                    List listConatainer = new ArrayList(contentList);

                    // The query is trimmed, so " ag " searches for "ag".
                    highlightMatches(listConatainer, s.toString().trim(), resultList);
                    searchResultAdapter.setData(resultList, highlightStart, highlightEnd);
                    resultCountText.setText(String.format(getContext().getString(R.string.search_result), resultList.size()));
                }
            }
        });

        // 初始化搜索结果状态
        searchResultLayout = (LinearLayout) rootView.findViewById(R.id.ll_search_result_layout);
        resultCountText = (TextView) rootView.findViewById(R.id.tv_search_result_count);
        searchBarLayout = (FrameLayout) rootView.findViewById(R.id.fl_search_bar_layout);
        searchResultList = (RecyclerView) rootView.findViewById(R.id.rv_search_result);
        clearIcon = (ImageView) rootView.findViewById(R.id.iv_search_bar_clear);
        clearIcon.setImageResource(clearIconRes);
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which returns to the input state and
                // hides this icon.
                inputEdit.setText("");
            }
        });

        searchResultList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Handles the head of container, removes it, then recurses on the rest, so it uses one stack
     * frame per entry and leaves the caller's list empty.
     */
    private List highlightMatches(List container, String shStr, List resultContainer) {
        if (container == null || container.isEmpty()) {
            return resultContainer;
        }

        String firstStr = (String) container.get(0);
        if (firstStr == null) {
            return resultContainer;
        }

        int indexStart = firstStr.length();
        // Matching ignores case and finds only the first occurrence.
        int index = firstStr.toUpperCase().indexOf(shStr.toUpperCase());
        if (index < indexStart) {
            indexStart = index;
        }
        if (indexStart == firstStr.length()) return resultContainer;

        // An index of -1 means no match, and the entry adds nothing.
        if (indexStart >= 0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(firstStr.substring(0, indexStart));
            buffer.append(highlightStart);
            // The matched text keeps its original case. For example, "Beagle" with "ag" matches at
            // 2 and becomes "Be" + highlightStart + "ag" + highlightEnd + "le".
            buffer.append(firstStr.substring(indexStart, indexStart + shStr.length()));
            buffer.append(highlightEnd);
            buffer.append(firstStr.substring(indexStart + shStr.length()));
            // Identical highlighted strings are added once, so duplicate contents yield one
            // result.
            if (!resultContainer.contains(buffer.toString())) {
                resultContainer.add(buffer.toString());
            }
        }

        // Removing the head lets the recursive call see the next entry.
        container.remove(0);

        if (!container.isEmpty()) {
            highlightMatches(container, shStr, resultContainer);
        }
        return resultContainer;
    }

    /**
     * The clear icon shows only in the result state, so the two methods below toggle it together
     * with the layouts.
     */
    private void showInputState() {
        searchResultLayout.setVisibility(View.GONE);
        searchBarLayout.setVisibility(View.VISIBLE);
        clearIcon.setVisibility(View.GONE);
    }

    private void showResultState() {
        searchResultLayout.setVisibility(View.VISIBLE);
        searchBarLayout.setVisibility(View.GONE);
        clearIcon.setVisibility(View.VISIBLE);
    }

    public void setCurrentIndex(String index) {
        // Null checks let this be called before the adapters exist; the call is then ignored.
        if (searchBarAdapter != null) {
            searchBarAdapter.setCurrentContent(index);
        }
        if (searchResultAdapter != null) {
            searchResultAdapter.setCurrentContent(index);
        }
    }

    public void setData(ArrayList<Bundle> data) {
        // A null list is ignored and the previous data stays shown.
        if (data == null) return;
        contentList.clear();
        letterPositions.clear();
        String tempTitle = "";
        for (int position = 0; position < data.size(); position++) {
            Bundle itemBundle = data.get(position);
            // Null items are skipped without touching tempTitle, so the item after them is
            // compared with the last non-null title.
            if (itemBundle == null) continue;
            String currentTitle = itemBundle.getString("title");
            // 非首字母的标题置空，并去除重复首字母
            if (TextUtils.isEmpty(currentTitle) || TextUtils.equals(tempTitle, currentTitle)) {
                itemBundle.putString("title", "");
            } else {
                letterPositions.put(currentTitle, position);
            }
            String currentContent = itemBundle.getString("content");
            contentList.add(currentContent);
            tempTitle = currentTitle;
        }
        // The adapter gets the caller's list, with repeated titles already blanked.
        searchBarAdapter.setDataList(data);
    }

    public void setLeftClick(OnLeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public interface OnLeftClickListener {
        /**
         * 左侧返回键点击事件
         */
        void onLeftclick();
    }

    public void setOnSearchBarClickListener(SearchBarAdapter.OnSearchBarClickListener listener) {
        // Listeners set before the adapters are created are dropped.
        if (searchBarAdapter != null) searchBarAdapter.setOnSearchBarClickListener(listener);
    }

    public void setOnSearchResultClickListener(SearchResultAdapter.OnSearchResultClickListener listener) {
        if (searchResultAdapter != null)
            searchResultAdapter.setOnSearchResultClickListener(listener);
    }
}
