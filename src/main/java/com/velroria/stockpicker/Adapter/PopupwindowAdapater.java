/*
 * ListView adapter over ZhangtingEntity.DataBean items that shows each item's continue_days as a
 * count with a suffix. Negative values are negated and marked 跌停, while zero and positive values
 * are marked 涨停. Row views are reused through a ViewHolder in each view's tag, and setDatas swaps
 * in a new list by reference and redraws.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.ZhangtingEntity;
import com.velroria.stockpicker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ZhangtingActivity's popup: one row per distinct continue_days, titled "N次涨停" for positive
 * and "N次跌停" for negative days.
 */
public class PopupwindowAdapater extends BaseAdapter {
    private Context context;
    private List<ZhangtingEntity.DataBean> datas;

    public PopupwindowAdapater(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    public void setDatas(List<ZhangtingEntity.DataBean> datas) {
        this.datas = datas;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder, so the TextView lookup happens only when a
        // row is first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            // With a null parent the layout params of the row's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popupwindow, null);
            holder.popup_days = (TextView) convertView.findViewById(R.id.popup_days);
            convertView.setTag(holder);
        }
        int continue_days = datas.get(position).getContinue_days();
        // Example: -3 prints "3次跌停", 2 prints "2次涨停", and 0 takes the else branch and prints
        // "0次涨停".
        if (continue_days < 0) {
            // Unary minus applies before string concatenation, so the sign is dropped before the
            // text is built.
            holder.popup_days.setText(-continue_days + "次跌停");
        } else {
            holder.popup_days.setText(continue_days + "次涨停");
        }
        return convertView;
    }

    class ViewHolder {
        TextView popup_days;
    }
}
