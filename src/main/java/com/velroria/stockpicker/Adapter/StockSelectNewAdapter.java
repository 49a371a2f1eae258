/*
 * Supplies ListView rows for a list of stock entries, each showing description, ID, last price to
 * two decimals and the percentage change from the previous close. getView reuses the ViewHolder
 * tagged on a recycled row, or else inflates the row layout and caches its four text views. The
 * sign of the change chooses the background and whether a "+" is prefixed, and a last price of
 * zero shows the 停牌 label instead. setDatas replaces the held list and addDatas appends to it,
 * each followed by a full redraw.
 */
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
import java.util.HashMap;
import java.util.List;

public class StockSelectNewAdapter extends BaseAdapter {
    private Context context;
    private List<SelectEntity.DataBean> datas;//股票列表

    private HashMap<Integer, View> selectCache = new HashMap<>();
    private HashMap<String, String> cache = new HashMap<>();
    private boolean chooseAll = false;



    public StockSelectNewAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * Takes the caller's list object, not a copy, and addDatas later appends into it.
     */
    public void setDatas(List<SelectEntity.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is held, so after setDatas the caller's own list grows too.
     */
    public void addDatas(List<SelectEntity.DataBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setSelectedId(List<SelectEntity.DataBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            cache.put(datas.get(i).getID(), datas.get(i).getDesc());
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
        // The position is the row ID, so IDs shift when the list changes.
        return i;
    }

    public void setChooseAll(boolean chooseAll) {
        this.chooseAll = chooseAll;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Reuses the holder stored in the recycled row's tag, skipping the findViewById calls.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_stock_zhangting, null);
            holder.stock_desc = (TextView) view.findViewById(R.id.stock_desc);
            holder.stock_id = (TextView) view.findViewById(R.id.stock_id);
            holder.stock_lastpx = (TextView) view.findViewById(R.id.stock_lastpx);
            holder.stock_range = (TextView) view.findViewById(R.id.stock_range);

            view.setTag(holder);
        }

        // Every text is set on each call so that a recycled row shows nothing from its previous
        // position.
        holder.stock_desc.setText(datas.get(i).getDesc());
        holder.stock_id.setText(datas.get(i).getID());

        float prevClsPx = datas.get(i).getPrevClsPx();
        float lastPx = datas.get(i).getLastPx();
        DecimalFormat df = new DecimalFormat("0.00");//仅保留两位小数
        String lastPxText = df.format(lastPx);//当前价格
        holder.stock_lastpx.setText(lastPxText);

        //涨跌幅
        float range = prevClsPx == 0 ? 0 : ((lastPx - prevClsPx) / prevClsPx) * 100.00f;
        // For example, previous close 8.00 and last 8.80 give a change of 10.0, shown as
        // "+10.00%". Falls get their minus from the format. A previous close of 0 counts as no
        // change.
        String rangeText = df.format(range);//股票涨跌显示
        // Only the sign picks the branch. A change under 0.00005 percent in magnitude rounds to
        // zero and shows on the layout's grey.
        float roundedRange = new BigDecimal(range).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue() * 100.00f;
        if (lastPx != 0.00f) {
            // Three backgrounds are keyed by the sign of roundedRange. The zero branch also covers
            // a previous close of 0, since range is then 0.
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
            // Checked before the sign, so a zero last price shows 停牌 even when the previous close
            // is also zero.
            holder.stock_range.setText("停牌");
            holder.stock_range.setTextColor(Color.WHITE);
            holder.stock_range.setBackgroundColor(Color.parseColor("#818080"));
        }

        return view;
    }

    class ViewHolder {
        TextView stock_desc;

        TextView stock_id;

        TextView stock_lastpx;

        TextView stock_range;

    }

}
