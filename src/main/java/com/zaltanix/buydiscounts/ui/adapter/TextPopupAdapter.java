/*
 * Feeds a popup list with plain strings, one TextView row each, aligned by a gravity code fixed at
 * construction. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.zaltanix.buydiscounts.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;

import java.util.ArrayList;

public class TextPopupAdapter extends BaseAdapter {


    private Context context;

    private ArrayList<String> items;

    /**
     * 0 centres the text, 1 aligns it left and 2 aligns it right; any other value keeps the
     * layout's own gravity.
     */
    private int gravity;

    private LayoutInflater inflater;

    public TextPopupAdapter(Context context,ArrayList<String> items,int gravity){
        this.context = context;
        this.items = items;
        this.gravity = gravity;
        inflater = LayoutInflater.from(this.context);
    }

    public String getItemText(int position){
        return items.get(position);
    }



    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; the position identifies the item.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
              holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.top_popup_item, null);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.popup_tv);
            // Gravity is set only when a row is first inflated. A recycled row keeps it, which
            // works because all rows of one adapter share the same code.
            if(gravity == 0) {
                holder.textView.setGravity(Gravity.CENTER);
            }else if(gravity == 1) {
                holder.textView.setGravity(Gravity.LEFT);
            }else if(gravity==2){
                holder.textView.setGravity(Gravity.RIGHT);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the text changes per position, so a recycled row is rebound with the new string.
        String s = getItemText(position);
        holder.textView.setText(s);

        return convertView;
    }
    private class ViewHolder {
        TextView textView;
    }
}
