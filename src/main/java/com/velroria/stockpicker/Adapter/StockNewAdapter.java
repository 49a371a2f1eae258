/*
 * Lists stocks (SelectEntity.DataBean) with name, id, last price, percent change and a checkbox.
 * Price and change are formatted to two decimals. The change cell's colour follows the sign of the
 * change, and a fixed label replaces it when the last price is 0. Checked rows are kept in
 * selectCache by position; a click flips the position, sets the bean's state to 1 or 0, posts the
 * bean on the default EventBus and redraws. setChooseAll shows every box as checked without
 * touching selectCache or posting events.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.SelectEntity;
import com.velroria.stockpicker.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StockNewAdapter extends BaseAdapter {

    private Context context;
    private List<SelectEntity.DataBean> datas;
    /**
     * Only changes what the checkboxes show, never which positions are in selectCache.
     */
    private boolean chooseAll = false;
    /**
     * Maps position to checkbox, but only the key is read. It drives each row's checked state
     * while chooseAll is false.
     */
    private HashMap<Integer, View> selectCache = new HashMap<>();
    /**
     * Filled by setSelectedId with stock id to description. A repeated id keeps the last
     * description.
     */
    private HashMap<String, String> cache = new HashMap<String, String>();


    public StockNewAdapter(Context context) {
        super();
        this.context = context;
        datas = new ArrayList<>();

    }

    /**
     * Keeps the caller's list and does not reset the positions in selectCache.
     */
    public void setDatas( List<SelectEntity.DataBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    public void addDatas( List<SelectEntity.DataBean> list) {
        this.datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not redraw.
     */
    public void setSelectedId(List<SelectEntity.DataBean> list){
        for(int i = 0;i < list.size(); i ++){
            cache.put(list.get(i).getID(),list.get(i).getDesc());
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
    public long getItemId( int position) {
        return position;
    }

     /**
      * Does not redraw, so the new value shows only once getView runs again, for example after the
      * next data change or click.
      */
     public void setChooseAll(boolean flag){
        this.chooseAll = flag;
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
                    R.layout.item_listview_stock_new, null);

            holder.stock_desc = (TextView) convertView.findViewById(R.id.stock_desc);
            holder.stock_id = (TextView) convertView.findViewById(R.id.stock_id);
            holder.stock_lastpx = (TextView) convertView.findViewById(R.id.stock_lastpx);
            holder.stock_range = (TextView) convertView.findViewById(R.id.stock_range);

            holder.stock_checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        }
        holder.stock_desc.setText(datas.get(position).getDesc());
        holder.stock_id.setText(datas.get(position).getID());
        float prevClsPx = datas.get(position).getPrevClsPx();
        float lastPx = datas.get(position).getLastPx();

        DecimalFormat df = new DecimalFormat("0.00");
        String lastPxText = df.format(lastPx);
        holder.stock_lastpx.setText(lastPxText);

        // 涨跌幅（百分比）
        // Percent change from the previous close. For prev 20.00 and last 19.00 it gives −5.0,
        // shown as "-5.00%". A prevClsPx of 0 counts as no change.
        float range=prevClsPx==0 ? 0 : (lastPx-prevClsPx) / prevClsPx * 100;
        // Gives two decimals with the minus sign kept for negatives, so only the positive case
        // below adds a "+".
        String rangeText=df.format(range);

        // BigDecimal throws NumberFormatException on an infinite or NaN value, which the prevClsPx
        // check above keeps out.
        // Only the sign of roundedRange is used. A change below 0.00005 in magnitude counts as 0.
        float roundedRange = new BigDecimal(range).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue() * 100;

        // A last price of exactly 0 shows the fixed label on grey instead of a percentage,
        // whatever prevClsPx is.
        if(lastPx!=0){
            // A roundedRange of exactly 0 shows the change on the layout's grey, whatever the
            // recycled row had.
            if (roundedRange < 0){
                holder.stock_range.setBackgroundColor(Color.parseColor("#FF257C21"));
                holder.stock_range.setText(rangeText+"%");
            }else if(roundedRange > 0){
                holder.stock_range.setBackgroundColor(Color.parseColor("#fa2d2d"));
                holder.stock_range.setText("+"+rangeText+"%");
            }else{
                holder.stock_range.setBackgroundColor(Color.parseColor("#818080"));
                holder.stock_range.setText(rangeText+"%");
            }
        }else{
            holder.stock_range.setText("停牌");
            // The white is never reset for later rows that reuse this view.
            holder.stock_range.setTextColor(Color.WHITE);
            holder.stock_range.setBackgroundColor(Color.parseColor("#818080"));
        }

        // Every box is set explicitly, because a recycled row keeps the checked state of the row
        // it last showed.
        if (chooseAll) {
            holder.stock_checkBox.setChecked(true);
        } else {
            //判断是否将checkbox选中
            if (selectCache.containsKey(position)){
                holder.stock_checkBox.setChecked(true);
            }else {
                holder.stock_checkBox.setChecked(false);
            }
        }
        final ViewHolder finalHolder = holder;
        // A CheckBox flips its own checked state on click. This listener then updates selectCache,
        // and the rebind sets the box from it again, or checks it if chooseAll is on.
        holder.stock_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCache.containsKey(position)) {
                    selectCache.remove(position);

                    SelectEntity.DataBean sendEntity = datas.get(position);
                    sendEntity.setState(0);
                    EventBus.getDefault().post(sendEntity);


                } else {
                    // For example, clicking row 3's unchecked box adds key 3, sets state 1 and
                    // posts that bean. Every later bind of position 3 then shows the box checked.
                    selectCache.put(position, finalHolder.stock_checkBox);

                    SelectEntity.DataBean sendEntity  = datas.get(position);
                    sendEntity.setState(1);
                    EventBus.getDefault().post(sendEntity);

                }
                // Rebinds all rows so that each box matches selectCache, or chooseAll, again.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView stock_desc;
        TextView stock_id;
        TextView stock_lastpx;
        TextView stock_range;
        CheckBox stock_checkBox;
    }
}
