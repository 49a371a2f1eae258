/*
 * ListView adapter over VipEntity.DataBean items, showing each product's body and a price string
 * made from total_fee minus discount with the 元 suffix. Rows are reused through a ViewHolder kept
 * in the view's tag, and setDatas replaces the list by reference and redraws.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.VipEntity;
import com.velroria.stockpicker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP products: the body and the price after discount, in yuan.
 */
public class VipAdapter extends BaseAdapter {
    private Context context;
    private List<VipEntity.DataBean> datas;

    public VipAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    public void setDatas(List<VipEntity.DataBean> datas) {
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
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder, so both TextView lookups happen only once
        // per inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            // With a null parent the layout params of the row's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_vip, null);
            holder.vip_body = (TextView) convertView.findViewById(R.id.vip_body);
            holder.vip_price = (TextView) convertView.findViewById(R.id.vip_price);
            convertView.setTag(holder);
        }
        VipEntity.DataBean dataBean = datas.get(position);
        holder.vip_body.setText(dataBean.getBody());
        // Integer subtraction, so no decimals appear: total_fee 30 and discount 5 give "25元", and
        // a discount above the fee prints a negative number.
        holder.vip_price.setText((dataBean.getTotal_fee() - dataBean.getDiscount()) + "元");
        return convertView;
    }

    class ViewHolder {
        TextView vip_body;
        TextView vip_price;
    }
}
