/*
 * Shows a grid of ClassifyEntity.DataBean names as toggleable cells and highlights the positions
 * held in selectCach. Each toggled bean is posted on the default EventBus with state 1 when
 * selected and 0 when cleared. The click handler updates the map and calls notifyDataSetChanged,
 * and the next getView pass repaints every cell from that map. getHashMapData lets a caller swap
 * in its own selection map and read back the current list.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.ClassifyEntity.DataBean;
import com.velroria.stockpicker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassifyParentAdapter extends BaseAdapter {

    private Context context;
    private List<DataBean> datas;
    private int count;

    public ClassifyParentAdapter(Context context) {
       this.context = context;
       datas = new ArrayList<>();
    }

    /**
     * Selection is keyed by position. A map passed to getHashMapData replaces this one, and from
     * then on the caller and the adapter share that same map object.
     */
    private  HashMap<Integer,View> selectCach = new HashMap<>();

    public void setDatas (List<DataBean> datas){
        this.datas = datas;
        this.notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_layout, null);
            viewHolder.gv_title = (TextView) convertView.findViewById(R.id.gv_title);

            convertView.setTag(viewHolder);
        }
        // Both branches set a colour because recycled cells keep the previous row's background.
        if (selectCach.containsKey(position)) {
            viewHolder.gv_title.setBackgroundColor(Color.parseColor("#303F9F"));
        } else {
            viewHolder.gv_title.setBackgroundColor(Color.parseColor("#131313"));
        }
        viewHolder.gv_title.setText(datas.get(position).getName_cn());
        // Re-registered on each bind so the listener's captured position matches the recycled
        // cell's current row.
        viewHolder.gv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCach.containsKey(position)) {
                    selectCach.remove(position);
                    DataBean bean = datas.get(position);
                    bean.setState(0);
                    EventBus.getDefault().post(bean);

                } else {
                    // Stores the clicked view, but painting only checks whether the key is
                    // present.
                    selectCach.put(position, v);
                    DataBean bean = datas.get(position);
                    bean.setState(1);
                    EventBus.getDefault().post(bean);
                }
                // The rebind that follows repaints this cell in its new colour.
                ClassifyParentAdapter.this.notifyDataSetChanged();

            }
        });



        return convertView;
    }

    class ViewHolder{
        TextView gv_title;
    }

    /**
     * Adopts the caller's map as the selection state, then returns the live list the adapter
     * holds; the new highlights appear only after the next notify.
     */
    public List<DataBean> getHashMapData(HashMap<Integer,View> selectCach) {
        this.selectCach = selectCach;
        return datas;
    }
}
