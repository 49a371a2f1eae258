/*
 * ListView adapter that shows each BaodianDetailEntity.DataBean as one row with its title, reusing
 * row views through a ViewHolder stored in the view's tag. The list starts empty, so getCount is 0
 * until setDatas replaces it wholesale and triggers a redraw.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.BaodianDetailEntity;
import com.velroria.stockpicker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide entries of one 宝典 type, each row showing its title.
 */
public class BaodianDetailAdapter extends BaseAdapter {
    private Context context;
    private List<BaodianDetailEntity.DataBean> datas;

    public BaodianDetailAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    public void setDatas(List<BaodianDetailEntity.DataBean> datas) {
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
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
        // per inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            // With a null parent the layout params of the row's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_baodiandetail, null);
            holder.title = (TextView) convertView.findViewById(R.id.baodiandetail_title);
            convertView.setTag(holder);
        }
        holder.title.setText(datas.get(position).getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView title;
    }
}
