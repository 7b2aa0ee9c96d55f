/*
 * Backs a grid of text tags with some editing state. A selected position has its text blanked, a
 * flag disables the first two tags, and when not addable the last cell becomes an empty, selected,
 * enabled cell. Callers change the grid through addItem, removeSelected and setSelected, each of
 * which refreshes it. getView applies these rules in order, so later rules override earlier ones.
 */
package com.zaltanix.buydiscounts.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;

import java.util.List;

public class TagGridAdapter extends BaseAdapter {
    // 条目集合
    public List<String> items;

    public int selectedPosition = -1;//选中的位置，-1为没有选中

    private boolean lockFirstTwo = false;

    private Context context;

    private TextView itemText;

    boolean addable = true;// 是否可添加

    public TagGridAdapter(Context context, List<String> items,boolean lockFirstTwo) {
        this.context = context;
        this.items = items;
        this.lockFirstTwo = lockFirstTwo;
    }

    /**
     * 指定位置内容
     */
    public String getTextAt(int index) {
        // A null or empty list gives null; any other out-of-range index still throws from
        // List.get.
        if (items == null || items.size() == 0) {
            return null;
        }

        return items.get(index);
    }

    /**
     * 返回条目集合
     */
    public List<String> getItems() {
        return items;
    }

    /**
     * 增加一个条目
     */
    public void addItem(String text) {
        // The list must be non-null and modifiable, since the text is appended to it in place.
        items.add(text);
        notifyDataSetChanged();
    }

    /**
     * 设置条目数据
     */
    public void setItems(List<String> items) {
        // Does not notify, so the grid keeps showing the old list until the next
        // notifyDataSetChanged.
        this.items = items;
    }

    /**
     * 设置是否可添加
     */
    public void setAddable(boolean addable) {
        this.addable = addable;
    }

    public void removeSelected(){
        // selectedPosition must be a valid index here; afterwards nothing is selected.
        items.remove(selectedPosition);
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelected(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 返回是否可添加
     */
    public boolean isAddable() {
        return addable;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getTextAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every position and convertView is not reused, so state set on
        // an earlier cell cannot carry over into this one.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.adapter_mygridview_item, null);
        itemText = convertView.findViewById(R.id.text_item);
        String text = getTextAt(position);
        // 显示标题内容
        itemText.setText(text);

        if(lockFirstTwo && (position == 0|| position == 1)){
            itemText.setEnabled(false);
        }

        // Example: with 5 items and addable false, position 4 shows an empty, selected, enabled
        // cell. With only 2 items and lockFirstTwo, this re-enables position 1.
        if (!addable && position == items.size() - 1) {
            itemText.setText("");
            // 设置选中状态
            itemText.setSelected(true);
            // 设置可用状态
            itemText.setEnabled(true);
        }

        // This runs last, so the selected cell is blank whatever the rules above set.
        if(selectedPosition == position){
            itemText.setText("");
        }

        return convertView;
    }

}
