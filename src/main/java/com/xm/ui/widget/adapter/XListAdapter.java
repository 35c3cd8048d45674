/*
 * Backs a ListView with rows stored as maps from integer keys to values. A key equal to one of the
 * configured view ids holds that view's text or image resource. The key equal to the item layout
 * id holds the row's tag object. getView inflates or reuses a row, lets an ItemHolder fill it from
 * the row's map, then calls the optional show listener. Clicks on the row or its buttons are
 * passed to the IXList along with the row's current position and tag.
 */
package com.xm.ui.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.xm.ui.base.APP;
import com.xm.ui.widget.IXList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XListAdapter extends BaseAdapter
{
    
    public static final int ITEM_TEXT_VIEW = 0;
    public static final int ITEM_IMAGE_VIEW = 1;
    public static final int ITEM_LAYOUT_VIEW = 2;
    /**
     * Each row map is read in two ways: view-id keys for display, and the layoutId key for the
     * tag.
     */
    private List<Map<Integer, Object>> items = new ArrayList<Map<Integer, Object>>();//List集合
    private LayoutInflater inflater;
    int layoutId;
    IXList xList;
    int[] viewIds;//条目里面的组件id，例如 {R.id.item_title, R.id.item_artist, R.id.item_time, R.id.item_size }
    int[] itemTypes;//控件类型，0表示文本组件；1表示图片控件；2表示布局文件
    ListView listView;
    IXListOnShow onShowListener = null;
    ItemHolder holder = null;
    
    /**
     * 实例化构造方法
     * @param context    上下文
     * @param xlist     接口实现类，主要处理按钮点击方法
     * @param list     ListView 组件
     * @param itemlayoutId     单个条目的layout Xml 布局文件，布局文件里面包含其他控件
     * @param itemtypes     控件类型，0表示文本组件；1表示图片控件；2表示布局文件;
     * @param viewids 条目里面的组件id，例如 {R.id.item_title, R.id.item_artist, R.id.item_time, R.id.item_size};
     */
    public XListAdapter(Context context, IXList xlist, View list, int itemlayoutId, int[] itemtypes,
            int[] viewids)
    {
        this.inflater = LayoutInflater.from(context);
        
        listView = (ListView)list;
        xList = xlist;
        layoutId = itemlayoutId;
        // The length of itemtypes sets how many ids are copied, so viewids must be at least as
        // long, or arraycopy throws.
        int iSize = itemtypes.length;
        this.itemTypes = new int[iSize];
        System.arraycopy(itemtypes, 0, this.itemTypes, 0, iSize);
        this.viewIds = new int[iSize];
        System.arraycopy(viewids, 0, this.viewIds, 0, iSize);
        // The adapter registers itself on the list here, so creating it is enough to attach it.
        listView.setAdapter(this);
    }
    
    public void Clear()
    {
        items.clear();
    }
    
    /**
     * 设置条目显示监听器
     */
    public void SetOnShowListener(IXListOnShow listener)
    {
        onShowListener = listener;
    }
    
    /**
     * Scans the rows in order and returns the first whose tag equals obj by equals, or null if
     * none does.
     */
    public Map<Integer, Object> GetItemByObj(Object obj)
    {
        for (Map<Integer, Object> item : items)
        {
            Object value = item.get(layoutId);
            if (value != null && value.equals(obj))
                return item;
        }
        return null;
    }
    
 // 添加一个元素
    public void InsertItem(int key, Object item, int pos, Object tag)
    {
        Map<Integer, Object> map = new HashMap<Integer, Object>();
        map.put(key, item);
        // A non-negative pos must be no greater than the row count, or List.add throws; a negative
        // pos appends.
        if (pos >= 0)
            items.add(pos, map);
        else
            items.add(map);
        // The tag is put into the map after the map is added, which still works because the list
        // holds the same map object.
        if (tag != null)
            map.put(layoutId, tag);
    }
    
 // 添加一个元素
    public void AddItem(Map<Integer, Object> item, Object tag)
    {
        // The caller's map is changed in place, and a null tag is stored as well.
        item.put(layoutId, tag);
        items.add(item);
        
    }
    
    // 添加一个元素
    public void AddItem(Map<Integer, Object> item)
    {
        items.add(item);
        
    }
    
    /**
     * 动态获取最新的ListView组件控件对象
     */
    public ListView GetView()
    {
        return listView;
    }
    
    // 获取集合元素个数
    public int getCount()
    {
        
        return items.size();
    }
    
    // 获取指定位置的元素
    public Object getItemData(int position)
    {
        if (position < 0 || position >= items.size())
            return null;
        return items.get(position).get(layoutId);
    }
    
    // 获取指定位置的元素
    public Map<Integer, Object> getItem(int position)
    {
        if (position < 0 || position >= items.size())
            return null;
        return items.get(position);
    }
    
    // 获取指定位置的元素
    public Object getMapItem(int position, Integer key)
    {
        if (position < 0 || position >= items.size())
            return null;
        return items.get(position).get(key);
    }
    
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0;
    }
    
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(layoutId, null);
            // A new holder is made only for a freshly inflated view; recycled views bring back
            // their holder through the tag.
            holder = new ItemHolder(convertView, position);
            convertView.setTag(holder); // 要加在这里
        }
        else
        {
            holder = (ItemHolder)convertView.getTag();
        }
        // bind runs for reused views too, so the holder's position always matches the row being
        // shown.
        holder.bind(convertView, position);
        
        IXListOnShow listener = onShowListener;
        
        // The listener runs after bind, so it can change or add to what bind set.
        if (listener != null)
        {
            listener.OnShow(this, convertView, position, getItemData(position));
        }
        
        return convertView;
    }
    
    /**
     * 内部类优化列表性能，每次不用都去检索
     */
    class ItemHolder implements View.OnClickListener
    {
        int position;
        
        ItemHolder(View view, int pos)
        {
            position = pos;// 要加在这里
            // For a ViewGroup, APP.ListenAllBtns is given this holder as the click listener;
            // otherwise each configured id is looked up on the view.
            if(view instanceof ViewGroup)
                APP.ListenAllBtns((ViewGroup)view, this);
            else
            {
                int iSize = itemTypes.length;
                for (int i = 0; i < iSize; i++)
                {
                    view.findViewById(viewIds[i]).setOnClickListener(this);
                }
            }
            view.setOnClickListener(this);
        }
        
        void bind(View view, int pos)
        {
            position = pos;
            int iSize = itemTypes.length;
            for (int i = 0; i < iSize; i++)
            {
                switch (itemTypes[i])
                {
                    // For example, with itemTypes {0} and viewIds {title}, the text stored under
                    // the title key is set on that TextView.
                    case ITEM_TEXT_VIEW:
                    {
                        TextView text = ((TextView)view.findViewById(viewIds[i]));
                        String sTxt = (String)items.get(pos).get(viewIds[i]);
                        // A null text leaves whatever text a recycled view already had.
                        if (sTxt != null)
                            text.setText(sTxt);
                        break;
                    }
                    case ITEM_IMAGE_VIEW:
                    {
                        ImageView image = ((ImageView)view.findViewById(viewIds[i]));
                        Integer imgid = (Integer)items.get(pos).get(viewIds[i]);
                        // A null or zero resource id leaves the previous image unchanged.
                        if (imgid != null && imgid != 0)
                            image.setImageResource(imgid);
                        break;
                    }
                }
            }
        }
        
        @Override
        public void onClick(View v)
        {
            // position is the one last set by bind, so a recycled view reports the row it
            // currently shows.
            xList.OnClickedItem(XListAdapter.this, v, position, items.get(position).get(layoutId));
        }
        
    }
}
