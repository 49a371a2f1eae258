package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.SelectEntity;
import com.velroria.stockpicker.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter showing each stock's description, id, last price, and percent change against the
 * previous close.
 */
public class StockAdapter extends BaseAdapter {

    private Context context;
    private List<SelectEntity.DataBean> datas;


    public StockAdapter(Context context) {
        super();
        this.context = context;
        datas = new ArrayList<>();
    }

    public void setDatas(
            List<SelectEntity.DataBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    public void addDatas(
            List<SelectEntity.DataBean> list) {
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
                    R.layout.item_listview_stock, null);

            holder.stock_desc = (TextView) convertView.findViewById(R.id.stock_desc);
            holder.stock_id = (TextView) convertView.findViewById(R.id.stock_id);
            holder.stock_lastpx = (TextView) convertView.findViewById(R.id.stock_lastpx);
            holder.stock_range = (TextView) convertView.findViewById(R.id.stock_range);

            convertView.setTag(holder);
        }
        holder.stock_desc.setText(datas.get(position).getDesc());
        holder.stock_id.setText(datas.get(position).getID());
        float prevClsPx = datas.get(position).getPrevClsPx();
        float lastPx = datas.get(position).getLastPx();

        // "0.00" always prints two decimals, e.g. 10.5 becomes "10.50". DecimalFormat rounds
        // half-even by default.
        DecimalFormat df = new DecimalFormat("0.00");
        String lastPxText = df.format(lastPx);
        holder.stock_lastpx.setText(lastPxText);

        // 涨跌幅（百分比）
        // Percent change from the previous close. For prev 10.00 and last 10.50: (10.50 − 10.00) /
        // 10.00 × 100 = 5.0, shown as "+5.00%". A prevClsPx of 0 counts as no change.
        float range=prevClsPx==0 ? 0 : (lastPx-prevClsPx) / prevClsPx * 100;
        String rangeText=df.format(range);

        // new BigDecimal throws NumberFormatException for an infinite or NaN value, which the
        // prevClsPx check above keeps out.
        // Only the sign of roundedRange is used. A change smaller than 0.00005 in magnitude
        // rounds to 0.
        float roundedRange = new BigDecimal(range).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue() * 100;

        // A lastPx of 0 is shown as 停牌 instead of a percentage.
        if(lastPx!=0){
            // When roundedRange is exactly 0, stock_range shows the change on the layout's grey,
            // so a recycled row keeps nothing of its last stock.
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
            // No other branch resets the text colour.
            holder.stock_range.setTextColor(Color.WHITE);
            holder.stock_range.setBackgroundColor(Color.parseColor("#818080"));
        }

        return convertView;
    }

    class ViewHolder {
        TextView stock_desc;
        TextView stock_id;
        TextView stock_lastpx;
        TextView stock_range;
    }
}
