/*
 * Shows ClassifyEntity.DataBean items as title cells that toggle between two fixed background
 * colours. Selected positions are kept in selectCache. Each click flips the position, sets the
 * bean's state to 1 or 0, posts that same bean on the default EventBus and redraws every row.
 * There is no preselection or bulk clear.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewAdapter extends BaseAdapter {

    private Context context;

    private List<ClassifyEntity.DataBean> datas;
    /**
     * Keyed by list position, not item id. setDatas leaves it as it was, so a selection stays on
     * its position when the list changes.
     */
    private HashMap<Integer, View> selectCache = new HashMap<>();


    public NewAdapter(Context context) {
        super();
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object, and addDatas appends into it.
     */
    public void setDatas(List<ClassifyEntity.DataBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    public void addDatas(List<ClassifyEntity.DataBean> list) {
        this.datas.addAll(list);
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
    public long getItemId(
            int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_hot_gridview, null);

            holder.hottitle = (TextView) convertView.findViewById(R.id.hot_title);
            convertView.setTag(holder);
        }
        holder.hottitle.setText(datas.get(position).getName_cn());
        // The colour comes from selectCache alone, so a recycled cell never keeps its last row's
        // colour.
        if (selectCache.containsKey(position)) {
            holder.hottitle.setBackgroundColor(Color.parseColor("#303F9F"));
        } else {
            holder.hottitle.setBackgroundColor(Color.parseColor("#131313"));
        }
        // Rebound on each call with the current position, because the cell may be recycled.
        holder.hottitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectCache.containsKey(position)) {
                    selectCache.remove(position);


                    ClassifyEntity.DataBean sendEntity = datas.get(position);
                    sendEntity.setState(0);
                    EventBus.getDefault().post(sendEntity);

                } else {
                    // The stored view is never read back; only the key matters.
                    selectCache.put(position, holder.hottitle);

                    ClassifyEntity.DataBean sendEntity = datas.get(position);
                    sendEntity.setState(1);
                    EventBus.getDefault().post(sendEntity);
                }
                // Redraws all rows so that the clicked cell takes its new colour.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView hottitle;

    }

}
