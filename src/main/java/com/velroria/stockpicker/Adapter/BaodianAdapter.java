/*
 * Shows a list of BaodianEntity.DataBean rows, each with a name, an explanation text and a picture
 * that Glide loads over the network. The adapter keeps whatever list setDatas hands it and reads
 * that list on every getView, so the list must be non-null. Replacing the list through setDatas
 * notifies the attached view. Row views are recycled through a ViewHolder kept in each view's tag.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velroria.stockpicker.Entity.BaodianEntity;
import com.velroria.stockpicker.R;

import java.util.ArrayList;
import java.util.List;

public class BaodianAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list so getCount returns 0 until data arrives.
     */
    private List<BaodianEntity.DataBean> datas;
    public BaodianAdapter(Context context) {
        this.context=context;
        datas = new ArrayList<>();
    }

    public void setDatas(List<BaodianEntity.DataBean> datas) {
        // The caller's list object itself is stored, so later changes to that list show only after
        // another notify.
        this.datas = datas;
        this.notifyDataSetChanged();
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
        // The position serves as the id, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder ViewHolder;
        // A recycled row already carries its ViewHolder in its tag, which skips the findViewById
        // lookups.
        if (convertView != null) {
            ViewHolder = (ViewHolder) convertView.getTag();
        } else {
            ViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_baodian, null);
            ViewHolder.name = (TextView) convertView.findViewById(R.id.name);
            ViewHolder.explainText = (TextView) convertView.findViewById(R.id.explainText);
            ViewHolder.pic = (ImageView) convertView.findViewById(R.id.pic);
            convertView.setTag(ViewHolder);
        }


        ViewHolder.name.setText(datas.get(position).getName());

        String str=datas.get(position).getPic();
        // The picture field is joined directly onto a fixed server base with no separator added,
        // so it has to carry any leading slash itself.
        String img_url = "http://images.example:8000"+str;
        Log.d("print", "getView:图片的地址 "+img_url);

        ViewHolder.explainText.setText(datas.get(position).getExplainText());
        // Each bind starts a new Glide load into the same ImageView, which replaces a load still
        // pending for a recycled row; DiskCacheStrategy.ALL keeps both the source and the cropped
        // image on disk.
        Glide.with(context).load(img_url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(ViewHolder.pic);
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView explainText;
        ImageView pic;
    }


}
