/*
 * Shows category names as selectable tiles, keeping the selection in selectCache by position.
 * setSelectedId loads IDs to preselect into cache. When getView first draws a matching row, it
 * moves that row into selectCache, removes the ID from cache and sets the entry's state to 1, so
 * those IDs must be loaded before the rows are drawn. A tap toggles the position, sets the entry's
 * state to 0 or 1, posts the entry on the default EventBus and redraws. removeSelect empties
 * selectCache without touching entry states.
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

public class WeekAdapter extends BaseAdapter {

    private boolean flag = true;

    private Context context;
    private List<ClassifyEntity.DataBean> datas;

    /**
     * Positions drawn with the selected background. Only the keys are read.
     */
    private HashMap<Integer, View> selectCache =new HashMap<>();
    /**
     * IDs waiting to be preselected, mapped to their names. Each one is consumed the first time
     * its row is drawn.
     */
    private HashMap<String, String> cache = new HashMap<>();
    private String name_cn;

    public WeekAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    public void setDatas(List<ClassifyEntity.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<ClassifyEntity.DataBean> datas){
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void removeSelect(){
        selectCache.clear();
        notifyDataSetInvalidated();
    }
    public void setSelectedId(List<ClassifyEntity.DataBean> datas) {

        for(int i=0;i<datas.size();i++){
            cache.put(datas.get(i).getId(),datas.get(i).getName_cn());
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
        ViewHolder holder;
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
        // Runs on every bind but matches an ID only once, because the ID is then removed, so later
        // draws rely on selectCache alone.
        if (cache.containsKey( datas.get(i).getId())) {
            selectCache.put(i, holder.hottitle);
            cache.remove(datas.get(i).getId());
            datas.get(i).setState(1);
        }
        // Set on every bind so that a recycled tile does not keep the background of its earlier
        // position.
        if(selectCache.containsKey(i)){
            holder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorSelectRed));
        }else{
            holder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorWhiteBg));
        }

        final ViewHolder finalHolder = holder;
        holder.hottitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The posted entry carries its new state, so a subscriber can tell a select from a
                // deselect by reading it.
                if(selectCache.containsKey(i)){
                    selectCache.remove(i);
                    ClassifyEntity.DataBean dataBean = datas.get(i);
                    dataBean.setState(0);
                    EventBus.getDefault().post(dataBean);
                }else {
                    selectCache.put(i, finalHolder.hottitle);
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
