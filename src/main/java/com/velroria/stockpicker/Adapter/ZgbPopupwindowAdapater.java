/*
 * ListView adapter over whole ZonggubenEntity objects, one row each showing getTitle, with rows
 * reused through a ViewHolder kept in the view's tag and the list replaced by reference in
 * setDatas.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.ZonggubenEntity;
import com.velroria.stockpicker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ZonggubenActivity's popup: one row per share range, showing its title.
 */
public class ZgbPopupwindowAdapater extends BaseAdapter {
    private Context context;
    private List<ZonggubenEntity> datas;

    public ZgbPopupwindowAdapater(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    public void setDatas(List<ZonggubenEntity> datas) {
        // The caller's list is kept by reference, so later changes to it appear on the next
        // redraw.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled row already holds its ViewHolder, so the title lookup runs only when a
            // row is first inflated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            // With a null parent the layout params of the row's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zgbpopupwindow, null);
            holder.zgb_title = (TextView) convertView.findViewById(R.id.zgb_title);
            convertView.setTag(holder);
        }
        holder.zgb_title.setText(datas.get(position).getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView zgb_title;
    }
}
