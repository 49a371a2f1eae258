/*
 * Binds classify names into RecyclerView cells that a tap toggles between a blue and a dark
 * background. The selection lives only in selectCache, keyed by adapter position. Each tap adds or
 * removes that key and redraws the whole list, so a cell's colour follows its index rather than
 * its item.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotAdapterRecyclerView extends RecyclerView.Adapter<HotAdapterRecyclerView.MyViewHolder>{

    private Context context;
    private List<ClassifyEntity.DataBean> datas;

    /**
     * Whether a position is a key here decides the cell colour. The stored view is the one that
     * was tapped.
     */
    private HashMap<Integer,View> selectCache = new HashMap<>();

    public HotAdapterRecyclerView(Context context) {
        this.context = context;
        datas = new ArrayList<ClassifyEntity.DataBean>();
    }

    /**
     * The given list is stored without resetting selectCache, so earlier highlights stay on the
     * same positions.
     */
    public void setDatas(List<ClassifyEntity.DataBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_gridview,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The background is set on every bind, so a recycled cell never keeps the colour of the
        // row it showed before.
        if (selectCache.containsKey(position)) {
            holder.hotTitle.setBackgroundColor(Color.BLUE);
        } else {
            holder.hotTitle.setBackgroundColor(Color.parseColor("#131313"));
        }
        holder.hotTitle.setText(datas.get(position).getName_cn());

        // The listener captures the position from this bind and is replaced each time the holder
        // is rebound.
        holder.hotTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCache.containsKey(position)) {
                    //如果集合中存在，就移除
                    selectCache.remove(position);
                } else {
                    //集合中不存在就添加
                    selectCache.put(position, v);
                }
                // A full refresh rebinds every visible cell, so the tapped one repaints from
                // selectCache.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView hotTitle;
        public MyViewHolder(View itemView) {
            super(itemView);
            hotTitle = (TextView) itemView.findViewById(R.id.hot_title);
        }
    }

    public interface OnClassifyListener {
        void classifyListener(View v, int position);
    }

}
