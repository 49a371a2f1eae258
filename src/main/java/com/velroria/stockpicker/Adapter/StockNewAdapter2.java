/*
 * Fills a ListView with one row per stock entry: description, ID, last price to two decimals, and
 * the percentage change from the previous close on a background picked by the sign of that change.
 * Each row also has a checkbox whose state lives in selectCache, keyed by row position. A tap
 * toggles that position and calls notifyDataSetChanged, so getView redraws the visible rows and
 * takes each checkbox image from the map. cancelAll empties the map the same way. setDatas leaves
 * selectCache as it is, so marks stay on positions, not on stocks.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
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

public class StockNewAdapter2 extends BaseAdapter {
    private Context context;
    private List<SelectEntity.DataBean> datas;

    /**
     * Positions of the rows drawn as selected. Only the keys are read, and the stored checkbox
     * view is not used when drawing.
     */
    private HashMap<Integer, View> selectCache =new HashMap<>();
    private HashMap<String, String> cache = new HashMap<>();




    private SparseArray<Boolean> checkStates = new SparseArray<>();

    public StockNewAdapter2(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object rather than a copy, then redraws every row.
     */
    public void setDatas(List<SelectEntity.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setSelectedId(List<SelectEntity.DataBean> datas) {
        for(int i=0;i<datas.size();i++){
            cache.put(datas.get(i).getID(),datas.get(i).getDesc());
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
        // The position serves as the ID, so an ID names a row slot, not a stock.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row carries its ViewHolder in its tag, so the child lookups below run once
        // per inflated row.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_stock_new, null);
            holder.stock_desc = (TextView) view.findViewById(R.id.stock_desc);
            holder.stock_id = (TextView) view.findViewById(R.id.stock_id);
            holder.stock_lastpx = (TextView) view.findViewById(R.id.stock_lastpx);
            holder.stock_range = (TextView) view.findViewById(R.id.stock_range);
            holder.stock_checkBox = (CheckBox) view.findViewById(R.id.checkbox);

            view.setTag(holder);
        }

        holder.stock_desc.setText(datas.get(i).getDesc());
        holder.stock_id.setText(datas.get(i).getID());

        float prevClsPx = datas.get(i).getPrevClsPx();
        float lastPx = datas.get(i).getLastPx();
        DecimalFormat df = new DecimalFormat("0.00");
        String lastPxText = df.format(lastPx);//当前价格
        holder.stock_lastpx.setText(lastPxText);

        //涨跌幅
        float range = prevClsPx == 0 ? 0 : ((lastPx - prevClsPx) / prevClsPx) * 100.00f;
        // Percentage change from the previous close. For example, 10.00 to 10.50 gives 5.0, shown
        // as "+5.00%". A previous close of 0 counts as no change.
        String rangeText = df.format(range);//小数截取
        // Only the sign of this value is used. A change that rounds to zero at four places shows
        // on the layout's grey below.
        float roundedRange = new BigDecimal(range).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue() * 100.00f;

        //标签颜色控制
        if (lastPx != 0.00f) {
            // Reached only for a non-zero last price. A fall gets no prefix because the format
            // already adds the minus, a rise gets "+", and zero uses the third background.
            if (roundedRange < 0.00f) {
                holder.stock_range.setBackgroundColor(Color.parseColor("#FF257C21"));

                holder.stock_range.setText(rangeText + "%");
            } else if (roundedRange > 0.00f) {
                holder.stock_range.setBackgroundColor(Color.parseColor("#fa2d2d"));

                holder.stock_range.setText("+" + rangeText + "%");
            } else {
                holder.stock_range.setBackgroundColor(Color.parseColor("#818080"));
                holder.stock_range.setText(rangeText + "%");
            }
        } else {
            // A last price of zero replaces the percentage with the 停牌 label, whatever the
            // previous close.
            holder.stock_range.setText("停牌");
            holder.stock_range.setTextColor(Color.WHITE);
            holder.stock_range.setBackgroundColor(Color.parseColor("#818080"));
        }

        // Set on every bind because a recycled row still shows the image of the position it last
        // held.
        if(selectCache.containsKey(i)){
            holder.stock_checkBox.setBackgroundResource(R.mipmap.select);
        }else {
            holder.stock_checkBox.setBackgroundResource(R.mipmap.unselect);
        }
        final ViewHolder finalHolder = holder;
        // Each bind attaches a new listener that captures this call's position i, replacing the
        // listener from the row's earlier use.
        holder.stock_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("print", "onClick:checkbox点击了 ");

                // A second tap on the same position removes it, and the redraw then swaps the
                // image through getView.
                if(selectCache.containsKey(i)){
                    selectCache.remove(i);
                }else{
                    selectCache.put(i, finalHolder.stock_checkBox);
                }
                notifyDataSetChanged();
            }
        });

        return view;
    }

    class ViewHolder {
        TextView stock_desc;

        TextView stock_id;

        TextView stock_lastpx;

        TextView stock_range;

        CheckBox stock_checkBox;
    }


    //全部取消
    public void cancelAll(){
       // Resets the entries already in checkStates to false, adding none, and drops every
       // selected row, which getView draws from selectCache.
       for (int i=0;i<checkStates.size();i++){
           checkStates.setValueAt(i,false);
       }
       selectCache.clear();
       notifyDataSetChanged();
    }

    //全选
    public void selectAll(){

        notifyDataSetChanged();
    }
}
