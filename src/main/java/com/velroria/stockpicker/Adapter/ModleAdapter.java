/*
 * Shows ClassifyEntity.DataBean items as title cells that the user toggles on and off. Selection
 * lives in selectCache, keyed by list position. Every toggle sets the bean's state to 1 or 0,
 * posts that same bean on the default EventBus and redraws. setSelectedId queues ids to preselect,
 * and getView consumes a queued id the first time its row is bound, so it must be called before
 * the rows are drawn.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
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

public class ModleAdapter extends BaseAdapter {

    private Context context;
    private List<ClassifyEntity.DataBean> datas;
    private boolean flag = true;
    private String name_cn;
    /**
     * Only the keys, which are adapter positions, are read. A position stays selected across
     * setDatas even if a different item now sits there.
     */
    private HashMap<Integer, View> selectCache = new HashMap<Integer,View>();
    /**
     * Pending preselection from id to name_cn. Each entry is removed once its row is bound, so it
     * applies at most once.
     */
    private HashMap<String, String> cache = new HashMap<String,String>();


    public ModleAdapter(
            Context context) {
        super();
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object, so addDatas later appends into it.
     */
    public void setDatas(
            List<ClassifyEntity.DataBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    public void addDatas(
            List<ClassifyEntity.DataBean> list) {
        this.datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Leaves each bean's state as it was and posts no event.
     */
    public void removeSelect() {
        selectCache.clear();
        notifyDataSetInvalidated();
    }

    /**
     * Does not redraw, so the ids take effect on the next getView for their rows.
     */
    public void setSelectedId(List<ClassifyEntity.DataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            cache.put(list.get(i).getId(), list.get(i).getName_cn());
        }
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
        name_cn = datas.get(position).getName_cn();
        holder.hottitle.setText(name_cn);

        //保存的缓存选中情况
        if (cache.containsKey(datas.get(position).getId())){
            // A queued id marks this position selected and sets state 1 without posting an event.
            // It then leaves the queue, so later binds go by selectCache alone.
            selectCache.put(position,holder.hottitle);
            cache.remove(datas.get(position).getId());
            datas.get(position).setState(1);
        }
        // The colour is set in both branches, so a recycled cell never keeps its last row's
        // colour.
        if (selectCache.containsKey(position)) {
            holder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorSelectRed));
        } else {
            holder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorWhiteBg));
        }
        final ViewHolder finalHolder = holder;
        // Set anew on every bind, so a recycled cell toggles the row it now shows.
        holder.hottitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectCache.containsKey(position)) {
                    selectCache.remove(position);

                    ClassifyEntity.DataBean sendEntity = datas.get(position);
                    sendEntity.setState(0);
                    EventBus.getDefault().post(sendEntity);

                    
                } else {
                    selectCache.put(position, finalHolder.hottitle);

                    ClassifyEntity.DataBean sendEntity = datas.get(position);
                    sendEntity.setState(1);
                    EventBus.getDefault().post(sendEntity);

                }
                // Rebinds all rows so that each cell's colour follows the new selectCache.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }
    class ViewHolder {
        TextView hottitle;
    }
}
