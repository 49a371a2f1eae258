/*
 * Backs a grid of factor names, drawing each ClassifyEntity.DataBean as one inflated TextView.
 * Which rows are chosen is tracked by row position in selectCache and copied into each bean's
 * state, 1 for chosen and 0 for not. A tap toggles its row, updates the bean, posts that same bean
 * on the default EventBus and then redraws. Ids given to setSelectedId take effect only when their
 * row is next bound, because setSelectedId itself triggers no redraw.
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

public class YinziAdapter extends BaseAdapter {
    private Context context;
    private List<ClassifyEntity.DataBean> datas;
    private String name_cn;
    private boolean flag = true;
    /**
     * Keys are row positions, not ids, so a selection stays on position 2 even after setDatas puts
     * a different bean there, until removeSelect clears it.
     */
    private HashMap<Integer, View> selectCache = new HashMap<>();
    /**
     * Pending preselection ids mapped to their names; a repeated id just overwrites its entry.
     */
    private HashMap<String, String> cache = new HashMap<String, String>();


    public YinziAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }


    public void setDatas(List<ClassifyEntity.DataBean> datas) {
        // Keeps the caller's list itself, so later addDatas calls append into that same list.
        this.datas = datas;
        notifyDataSetChanged();

    }

    public void addDatas(List<ClassifyEntity.DataBean> datas) {

        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void removeSelect() {
        selectCache.clear();
        notifyDataSetInvalidated();
    }

    public void setSelectedId(List<ClassifyEntity.DataBean> datas) {

        for (int i = 0; i < datas.size(); i++) {
            cache.put(datas.get(i).getId(), datas.get(i).getName_cn());
        }


    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_hot_gridview, null);
            holder.hottitle = (TextView) view.findViewById(R.id.hot_title);
            view.setTag(holder);
        }

        name_cn = datas.get(i).getName_cn();
        holder.hottitle.setText(name_cn);

        // Ids handed in through setSelectedId are marked as selected the first time they are shown
        if (cache.containsKey(datas.get(i).getId())) {
            selectCache.put(i, holder.hottitle);
            // Removing the id stops the preselection from firing again, so a later tap that
            // deselects this row is not undone on the next redraw.
            cache.remove(datas.get(i).getId());
            datas.get(i).setState(1);
        }

        if (selectCache.containsKey(i)) {
            holder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorSelectRed));
        } else {
            holder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorWhiteBg));
        }

        // A fresh listener is set on every bind, so a recycled view does not keep the position
        // captured for an earlier row.
        holder.hottitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tapping position 3 once stores it and posts its bean with state 1;
                // tapping again removes it and posts the same bean with state 0.
                if (selectCache.containsKey(i)) {
                    selectCache.remove(i);
                    ClassifyEntity.DataBean dataBean = datas.get(i);
                    dataBean.setState(0);

                    EventBus.getDefault().post(dataBean);
                } else {
                    selectCache.put(i, holder.hottitle);
                    ClassifyEntity.DataBean dataBean = datas.get(i);
                    dataBean.setState(1);

                    EventBus.getDefault().post(dataBean);
                }
                notifyDataSetChanged();
            }

        });
        return view;
    }

    class ViewHolder {
        TextView hottitle;
    }


}
