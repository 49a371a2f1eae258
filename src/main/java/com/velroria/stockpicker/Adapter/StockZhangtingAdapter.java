/*
 * Supplies ListView rows for a list of stock entries using the item_listview_stock_zhangting
 * layout, each showing description, ID, last price to two decimals and the percentage change from
 * the previous close. getView reuses the ViewHolder in a recycled row's tag, or else inflates a
 * new row and caches its views. The sign of the change picks the background and whether a "+" is
 * prefixed, and a last price of zero shows the 停牌 label. setDatas swaps in a list, addDatas
 * appends to the held one, and both redraw.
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

public class StockZhangtingAdapter extends BaseAdapter {
    private Context context;
    private List<SelectEntity.DataBean> datas;//股票列表

    private HashMap<Integer, View> selectCache = new HashMap<>();
    private HashMap<String, String> cache = new HashMap<>();
    private boolean chooseAll = false;



    public StockZhangtingAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * Holds the caller's list object, so addDatas afterwards appends into it.
     */
    public void setDatas(List<SelectEntity.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list and redraws all rows.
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
        // The position is the ID, so it names a slot, not a stock.
        return i;
    }

    public void setChooseAll(boolean chooseAll) {
        this.chooseAll = chooseAll;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row brings its ViewHolder in its tag, so the lookups happen once per inflated
        // row.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            // Each new row gets its own holder, which is stored as the view's tag just below.
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_stock_zhangting, null);
            holder.stock_desc = (TextView) view.findViewById(R.id.stock_desc);
            holder.stock_id = (TextView) view.findViewById(R.id.stock_id);
            holder.stock_lastpx = (TextView) view.findViewById(R.id.stock_lastpx);
            holder.stock_range = (TextView) view.findViewById(R.id.stock_range);
            holder.stock_times = (TextView) view.findViewById(R.id.stock_times);

            view.setTag(holder);
        }

        // Both texts are rewritten on every call so that a recycled row drops its earlier stock.
        holder.stock_desc.setText(datas.get(i).getDesc());
        holder.stock_id.setText(datas.get(i).getID());

        float prevClsPx = datas.get(i).getPrevClsPx();
        float lastPx = datas.get(i).getLastPx();
        DecimalFormat df = new DecimalFormat("0.00");//仅保留两位小数
        String lastPxText = df.format(lastPx);//当前价格
        holder.stock_lastpx.setText(lastPxText);

        //涨跌幅
        float range = prevClsPx == 0 ? 0 : ((lastPx - prevClsPx) / prevClsPx) * 100.00f;
        // For example, previous close 12.50 and last 12.00 give -0.5 / 12.5 * 100 = -4.0, shown as
        // "-4.00%". Only rises get the "+". A previous close of 0 counts as no change.
        String rangeText = df.format(range);//股票涨跌显示
        // Only the sign is used. A change that rounds to zero at four places shows on the
        // layout's grey.
        float roundedRange = new BigDecimal(range).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue() * 100.00f;
        if (lastPx != 0.00f) {
            // Only a non-zero last price reaches this sign test. A previous close of 0 gives range
            // 0 and so the last branch, shown as "0.00%".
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
            // A zero last price skips the percentage and shows 停牌 on the same background as the
            // no-change case.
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

        TextView stock_times;

    }



}
