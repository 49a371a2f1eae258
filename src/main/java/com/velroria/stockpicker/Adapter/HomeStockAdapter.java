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
 * Grid of stocks showing the name, last price and percent change against the previous close.
 */
public class HomeStockAdapter extends BaseAdapter {

    private Context context;
    private List<SelectEntity.DataBean> datas;

    public HomeStockAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    public void setDatas(List<SelectEntity.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<SelectEntity.DataBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_homegridview_stock, null);

            holder.stock_desc = (TextView) view.findViewById(R.id.homegv_stock_name);
            holder.stock_lastpx = (TextView) view.findViewById(R.id.homegv_stock_lastpx);
            holder.stock_range = (TextView) view.findViewById(R.id.homegv_stock_range);

            view.setTag(holder);
        }

        holder.stock_desc.setText(datas.get(i).getDesc());

        float prevClsPx = datas.get(i).getPrevClsPx();
        float lastPx = datas.get(i).getLastPx();

        // The pattern always prints two decimals: 12.5 becomes "12.50" and 0.456 becomes "0.46".
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        String lastPxText = df.format(lastPx);//返回的是String类型的

        holder.stock_lastpx.setText(lastPxText);

        // Percent change against the previous close. With a close of 10.00 and a last price of
        // 10.50, (0.5 / 10) * 100 = 5, shown as "+5.00%". A close of 0 counts as no change.
        float range = prevClsPx == 0 ? 0 : (lastPx - prevClsPx) / prevClsPx * 100;
        String rangeText = df.format(range);//保留小数点后两位

        // Only the sign of roundedRange is read below. When it is zero, the row shows "0.00%"
        // in the layout's dark text.
        float roundedRange = new BigDecimal(range).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue() * 100;
        // A last price of 0 is shown as the suspended label on a grey badge instead of a
        // percentage; any other price clears that badge, which a reused cell may still have.
        if (lastPx != 0) {
            holder.stock_range.setBackgroundColor(Color.TRANSPARENT);
            //小于0说明跌了，大于0说明涨了
            if (roundedRange < 0) {
                holder.stock_range.setText(rangeText + "%");

                // Falling prices are shown in green and rising prices in red.
                holder.stock_range.setTextColor(Color.parseColor("#FF257C21"));
                holder.stock_lastpx.setTextColor(Color.parseColor("#FF257C21"));
            } else if (roundedRange > 0) {
                holder.stock_range.setText("+" + rangeText + "%");
                holder.stock_range.setTextColor(Color.parseColor("#fa2d2d"));
                holder.stock_lastpx.setTextColor(Color.parseColor("#fa2d2d"));
            } else {
                holder.stock_range.setText(rangeText + "%");
                holder.stock_range.setTextColor(Color.parseColor("#212121"));
                holder.stock_lastpx.setTextColor(Color.parseColor("#212121"));
            }
        } else {
            holder.stock_range.setText("停牌");
            holder.stock_range.setTextColor(Color.WHITE);
            holder.stock_range.setBackgroundColor(Color.parseColor("#818080"));
            holder.stock_lastpx.setTextColor(Color.parseColor("#212121"));
        }

        return view;
    }

    class ViewHolder {
        TextView stock_desc;
        TextView stock_id;
        //价格
        TextView stock_lastpx;
        //涨幅
        TextView stock_range;
    }

}
