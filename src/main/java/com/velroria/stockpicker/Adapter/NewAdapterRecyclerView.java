/*
 * RecyclerView form of the same toggle grid, where each cell shows a ClassifyEntity.DataBean
 * title. Selected positions sit in selectCache. A click flips the position, sets the bean's state
 * to 1 or 0, posts that bean on the default EventBus and calls notifyDataSetChanged so that every
 * bound cell repaints.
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

import org.greenrobot.eventbus.EventBus;

public class NewAdapterRecyclerView extends RecyclerView.Adapter<NewAdapterRecyclerView.MyViewHolder> {

    private Context context;
    private List<ClassifyEntity.DataBean> datas;
    private HashMap<Integer, View> selectCache = new HashMap<Integer,View>();

    public NewAdapterRecyclerView(Context context) {
        super();
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * Replaces the list and redraws, while selectCache keeps its positions.
     */
    public void setDatas(List<ClassifyEntity.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the item the RecyclerView's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_gridview, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Text and colour are both set on every bind, because the holder may still carry a
        // previous item.
        holder.hotTitle.setText(datas.get(position).getName_cn());
        if (selectCache.containsKey(position)){
            holder.hotTitle.setBackgroundColor(Color.parseColor("#303F9F"));
        }else {
            holder.hotTitle.setBackgroundColor(Color.parseColor("#131313"));
        }
        // The click uses the position passed to this bind. The full rebind after each click keeps
        // every cell's captured position current.
        holder.hotTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                if (selectCache.containsKey(position)) {
                    selectCache.remove(position);
                    ClassifyEntity.DataBean sendEntity = datas.get(position);
                    sendEntity.setState(0);
                    EventBus.getDefault().post(sendEntity);
                } else {
                    // Stores the clicked view, which is never read back; only the key decides the
                    // colour.
                    selectCache.put(position, v);
                    ClassifyEntity.DataBean sendEntity = datas.get(position);
                    sendEntity.setState(1);
                    EventBus.getDefault().post(sendEntity);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which after setDatas is the caller's own object.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView hotTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            hotTitle = (TextView) itemView.findViewById(R.id.hot_title);
        }
    }

}
