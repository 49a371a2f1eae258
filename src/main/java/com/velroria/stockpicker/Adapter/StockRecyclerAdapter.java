/*
 * Binds stock entries to RecyclerView rows: onCreateViewHolder inflates a row, MyViewHolder looks
 * up its four text views once, and onBindViewHolder fills them for a position. Each row shows
 * description, ID, last price to two decimals and the percentage change from the previous close,
 * and the sign of that change picks the background and a "+" prefix. setDatas swaps in a list and
 * addDatas appends to whichever list is held, and both redraw all rows.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.SelectEntity;
import com.velroria.stockpicker.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockRecyclerAdapter  extends RecyclerView.Adapter<StockRecyclerAdapter.MyViewHolder> {
    private Context context;
    private List<SelectEntity.DataBean> datas;



    public StockRecyclerAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }


    /**
     * Holds the caller's list object itself, so a later addDatas grows that same list.
     */
    public void setDatas(List<SelectEntity.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
    /**
     * Appends in place, and the full notifyDataSetChanged rebinds every row, not only the new
     * ones.
     */
    public void addDatas(List<SelectEntity.DataBean> datas){
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public StockRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating against parent with attachToRoot false gives the row the parent's
                // layout params but leaves attaching it to RecyclerView.
                View view = LayoutInflater.from(context).inflate(R.layout.item_listview_stock, parent, false);
                return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(StockRecyclerAdapter.MyViewHolder holder, int position) {
        // Runs for new and recycled holders alike, so each text is set on every bind.
        holder.stock_desc.setText(datas.get(position).getDesc());
        holder.stock_id.setText(datas.get(position).getID());

        float prevClsPx =datas.get(position).getPrevClsPx();
        float lastPx =datas.get(position).getLastPx();
        DecimalFormat df = new DecimalFormat("0.00");//仅保留两位小数
        String lastPxText =df.format(lastPx);//当前价格
        holder.stock_lastpx.setText(lastPxText);

        //涨跌幅
        float range =prevClsPx==0 ? 0 : (lastPx-prevClsPx)/prevClsPx *100.00f;
        // For example, previous close 20.00 and last 19.00 give (19 - 20) / 20 * 100 = -5.0, shown
        // as "-5.00%". The format adds the minus, so only rises get "+". A previous close
        // of 0 counts as no change.
        String rangeText =df.format(range);
        // Only the sign is used. A change that rounds to zero at four places shows on the
        // layout's grey.
        float roundedRange = new BigDecimal(range).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue()*100.00f;

        //标签颜色控制
        if(lastPx!=0.00f){
            // Reached only for a non-zero last price, and each of the three signs gets its own
            // background.
            if (roundedRange < 0.00f) {
                holder.stock_range.setBackgroundColor(Color.parseColor("#FF257C21"));
                //股票涨跌显示
                holder.stock_range.setText(  rangeText + "%");
            } else if (roundedRange > 0.00f) {
                holder.stock_range.setBackgroundColor(Color.parseColor("#fa2d2d"));
                //股票涨跌显示
                holder.stock_range.setText("+" + rangeText + "%");
            } else {
                holder.stock_range.setBackgroundColor(Color.parseColor("#818080"));
                //股票涨跌显示
                holder.stock_range.setText(rangeText + "%");
            }
        }
        else{
            // A last price of zero shows the 停牌 label instead of a percentage.
            holder.stock_range.setText("停牌");
            holder.stock_range.setTextColor(Color.WHITE);
            holder.stock_range.setBackgroundColor(Color.parseColor("#818080"));
        }
    }


    @Override
    public int getItemCount() {
        // Follows the held list, so an empty list shows no rows.
        return datas.size();
    }

    class MyViewHolder extends  RecyclerView.ViewHolder{
        TextView stock_desc;

        TextView stock_id;

        TextView stock_lastpx;

        TextView stock_range;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each of these IDs must exist in the row layout, or the lookup gives null and the
            // setText calls in binding throw.
            stock_desc = (TextView)itemView.findViewById(R.id.stock_desc);
            stock_id = (TextView)itemView.findViewById(R.id.stock_id);
            stock_lastpx = (TextView)itemView.findViewById(R.id.stock_lastpx);
            stock_range = (TextView)itemView.findViewById(R.id.stock_range);


        }
    }

}
