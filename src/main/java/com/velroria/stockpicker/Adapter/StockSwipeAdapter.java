/*
 * Binds stock entries to rows of a swipe-menu RecyclerView built on the yanzhenjie
 * SwipeMenuAdapter. onCreateContentView inflates only the row's content, and the view handed to
 * onCompatCreateViewHolder as realContentView is what MyViewHolder searches once for its four text
 * views. onBindViewHolder writes description, ID, last price to two decimals and the percentage
 * change from the previous close, and the sign of that change picks the background and a "+"
 * prefix. setDatas replaces the held list and addDatas appends to it, and both redraw every row.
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockSwipeAdapter extends SwipeMenuAdapter<StockSwipeAdapter.MyViewHolder> {

    private Context context;
    private List<SelectEntity.DataBean> datas;




    public StockSwipeAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }


    /**
     * Keeps the caller's list itself, so later addDatas calls append into it.
     */
    public void setDatas(List<SelectEntity.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
    /**
     * Appends in place, then rebinds all rows.
     */
    public void addDatas(List<SelectEntity.DataBean> datas){
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflates with the parent's layout params but does not attach the view, since it is
        // returned to the adapter for placing.
        return LayoutInflater.from(context).inflate(R.layout.item_listview_stock, parent, false);
    }

    @Override
    public MyViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new MyViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(StockSwipeAdapter.MyViewHolder holder, int position) {
        // Called for new and recycled holders, so every text is rewritten each time.
        holder.stock_desc.setText(datas.get(position).getDesc());
        holder.stock_id.setText(datas.get(position).getID());

        float prevClsPx =datas.get(position).getPrevClsPx();
        float lastPx =datas.get(position).getLastPx();
        DecimalFormat df = new DecimalFormat("0.00");//仅保留两位小数
        String lastPxText =df.format(lastPx);//当前价格
        holder.stock_lastpx.setText(lastPxText);

        //涨跌幅
        float range =prevClsPx==0 ? 0 : (lastPx-prevClsPx)/prevClsPx *100.00f;
        // For example, previous close 5.00 and last 5.25 give 5.0, shown as "+5.00%". Falls get
        // their minus from the format. A previous close of 0 counts as no change.
        String rangeText =df.format(range);//股票涨跌显示
        // Only the sign is used. A change under 0.00005 percent in magnitude shows on the
        // layout's grey.
        float roundedRange = new BigDecimal(range).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue()*100.00f;
        if(lastPx!=0.00f){
            // Only the sign of roundedRange is compared. A previous close of 0 gives range 0 and
            // lands in the last branch as "0.00%".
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
        }else{
            // A last price of zero takes priority over the change and shows the 停牌 label.
            holder.stock_range.setText("停牌");
            holder.stock_range.setTextColor(Color.WHITE);
            holder.stock_range.setBackgroundColor(Color.parseColor("#818080"));
        }
    }

    @Override
    public int getItemCount() {
        // Follows the held list, so an empty list gives no rows.
        return datas.size();
    }

    class MyViewHolder extends  RecyclerView.ViewHolder{
        
        TextView stock_desc;

        TextView stock_id;

        TextView stock_lastpx;

        TextView stock_range;
        public MyViewHolder(View itemView) {
            super(itemView);
            stock_desc = (TextView)itemView.findViewById(R.id.stock_desc);
            stock_id = (TextView)itemView.findViewById(R.id.stock_id);
            stock_lastpx = (TextView)itemView.findViewById(R.id.stock_lastpx);
            stock_range = (TextView)itemView.findViewById(R.id.stock_range);
        }
    }
}
