/*
 * Shows a grid of ClassifyEntity.DataBean titles as toggleable cells, highlighting selected
 * positions in a red selection colour and posting every toggled bean on the default EventBus.
 * Selected positions live in selectCache. setSelectedId queues ids in cache, and getView converts
 * a queued id into a selected position when its row is first bound, then discards the id. A click
 * flips the position, sets the bean's state to 1 or 0, posts it, and notifies so every visible
 * cell is repainted.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.ClassifyEntity.DataBean;
import com.velroria.stockpicker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DayAdapter extends BaseAdapter {

    private Context context;
    private List<DataBean> datas;
    private boolean flag = true;
    /**
     * Selection by position; it survives setDatas unless removeSelect clears it.
     */
    private HashMap<Integer, View> selectCache = new HashMap<>();

    /**
     * Queued preselection from id to display name, emptied entry by entry as rows bind.
     */
    private HashMap<String, String> cache = new HashMap<>();
    /**
     * Overwritten on every bind, so it holds only the most recently bound row's title.
     */
    private String name_cn;

    public DayAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }


    //首次加载数据
    public void setDatas(List<DataBean> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();

    }

    //加载更多数据
    public void addDatas(List<DataBean> datas) {
        // Adds into whichever list setDatas last stored, so that list must accept additions.
        this.datas.addAll(datas);
        this.notifyDataSetChanged();

    }

    /**
     * 清除所有选中状态
     */
    public void removeSelect() {
        selectCache.clear();
        // Clears highlights only; bean state values are left as they are.
        this.notifyDataSetInvalidated();

    }

    /**
     * 记录需要预先选中的条目id，在getView中写入selectCache
     */
    public void setSelectedId(List<DataBean> data) {
        // Nothing is painted here; the ids take effect when their rows are next bound.
        for (int i = 0; i < data.size(); i++) {
            cache.put(data.get(i).getId(), data.get(i).getName_cn());
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_gridview, null);
            viewHolder.hottitle = convertView.findViewById(R.id.hot_title);

            convertView.setTag(viewHolder);
        }

        name_cn = datas.get(position).getName_cn();
        viewHolder.hottitle.setText(name_cn);


            // Example: with id "12" queued, the first bind of its row puts that position in
            // selectCache, sets state 1 and drops "12", so a later deselect is not undone on
            // rebind.
            if (cache.containsKey(datas.get(position).getId())) {

                selectCache.put(position, viewHolder.hottitle);
                cache.remove(datas.get(position).getId());
                datas.get(position).setState(1);
            }

            // Both colours are set explicitly because the cell may be a recycled one.
            if (selectCache.containsKey(position)) {
                viewHolder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorSelectRed));
            } else {
                viewHolder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorWhiteBg));
            }

            final ViewHolder holder = viewHolder;
            // Attached on each bind so the captured position follows the recycled cell.
            holder.hottitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: clicking an unselected position 0 adds it with state 1 and posts
                    // the bean; clicking it again removes it, sets state 0 and posts once more.
                    if (selectCache.containsKey(position)) {
                        selectCache.remove(position);

                        DataBean bean = datas.get(position);
                        bean.setState(0);
                        EventBus.getDefault().post(bean);

                    } else {
                        selectCache.put(position, holder.hottitle);
                        DataBean bean = datas.get(position);
                        bean.setState(1);
                        EventBus.getDefault().post(bean);

                    }
                    // Rebinds visible cells so the background tracks the map.
                    DayAdapter.this.notifyDataSetChanged();

                }
            });

        return convertView;
    }

    class ViewHolder {
        TextView hottitle;
    }


}
