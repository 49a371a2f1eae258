/*
 * Toggle grid over ClassifyEntity.DataBean titles that reports each change as a new SendEntity
 * holding 0 or 1 and the item's id, posted on the default EventBus. The beans themselves are never
 * changed. Selected positions are kept in selectCache, which alone decides each cell's colour,
 * drawn from the colorId and colorWords resources.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.Entity.SendEntity;
import com.velroria.stockpicker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAdapter extends BaseAdapter {

    private Context context;
    private List<ClassifyEntity.DataBean> datas;
    /**
     * Keyed by position. setDatas and addDatas leave it untouched, so a selection stays on its
     * position when items change.
     */
    private HashMap<Integer, View> selectCache = new HashMap<Integer,View>();


    public SelectAdapter(
            Context context) {
        super();
        this.context = context;
        datas = new ArrayList<>();
    }

    public void setDatas(
            List<ClassifyEntity.DataBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which after setDatas is the caller's own list.
     */
    public void addDatas(
            List<ClassifyEntity.DataBean> list) {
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
        ViewHolder holder;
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

        // Set in both branches so that a recycled cell shows this row's state.
        if (selectCache.containsKey(position)) {
            holder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorId));
        } else {
            holder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorWords));
        }
        // Replaced on every bind so that it toggles the row the cell now shows.
        holder.hottitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCache.containsKey(position)) {
                    selectCache.remove(position);

                    ClassifyEntity.DataBean entity = datas.get(position);
                    String id = entity.getId();
                    // Sends 0 on deselect and 1 on select, with the id read from the bean at click
                    // time.
                    EventBus.getDefault().post(new SendEntity(0,id));

                    
                } else {
                    selectCache.put(position, v);

                    ClassifyEntity.DataBean entity = datas.get(position);
                    String id = entity.getId();
                    EventBus.getDefault().post(new SendEntity(1,id));
                }
                // Redraws so that the clicked cell takes its new colour.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }
    class ViewHolder {
        TextView hottitle;
    }
}
