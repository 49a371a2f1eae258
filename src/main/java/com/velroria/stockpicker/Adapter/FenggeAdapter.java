/*
 * Shows a grid of ClassifyEntity.DataBean titles as toggleable cells, painting selected positions
 * with a pressed colour and posting each toggled bean on the default EventBus. Selection state
 * sits in selectCache keyed by position. Ids recorded through setSelectedId become selected the
 * first time their row is bound, after which the id is dropped. A click toggles the position,
 * updates the bean's state to 1 or 0, posts the bean, builds a MySnackbarUtil when selecting, and
 * calls notifyDataSetChanged so every visible cell repaints.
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
import com.qf.wrglibrary.util.MySnackbarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FenggeAdapter extends BaseAdapter {

    private Context context;
    private List<DataBean> datas;
    private boolean flag = true;
    /**
     * Positions, not ids, are stored, so selections stay on their slots through setDatas unless
     * removeSelect clears them.
     */
    private HashMap<Integer, View> selectCache = new HashMap<>();

    /**
     * Ids to preselect, mapped to display names; getView removes each entry once applied.
     */
    private HashMap<String, String> cache = new HashMap<>();

    public FenggeAdapter(Context context) {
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
        // Adds to the list stored by the last setDatas, so that list has to be mutable.
        this.datas.addAll(datas);
        this.notifyDataSetChanged();

    }

    /**
     * 清除所有选中状态
     */
    public void removeSelect() {
        selectCache.clear();
        // Clears the highlight map only; bean state values remain as last set.
        this.notifyDataSetInvalidated();

    }

    /**
     * 记录需要预先选中的条目id，在getView中写入selectCache
     */
    public void setSelectedId(List<DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            // Duplicated ids collapse to one entry; nothing changes on screen until the rows are
            // rebound.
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

        final String item = datas.get(position).getName_cn();
        viewHolder.hottitle.setText(item);


            // Example: with id "9" queued, the row holding it gets its position added to
            // selectCache and state 1 on its first bind, and "9" is removed so a later deselect
            // sticks.
            if (cache.containsKey(datas.get(position).getId())) {
                selectCache.put(position, viewHolder.hottitle);
                cache.remove(datas.get(position).getId());
                datas.get(position).setState(1);

            }
            // Setting both colours keeps a recycled cell from showing its old row's background.
            if (selectCache.containsKey(position)) {
                viewHolder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorFenggePress));
            } else {
                viewHolder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorWhiteBg));
            }

            final ViewHolder holder = viewHolder;
            // Attached anew on each bind so the captured position matches the cell's current row.
            holder.hottitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: clicking unselected position 1 adds it, sets state 1, posts the
                    // bean and builds the MySnackbarUtil; clicking again removes it, sets state 0
                    // and posts.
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
                        new MySnackbarUtil(context,holder.hottitle,item);

                    }
                    // Rebinds the grid so backgrounds follow the updated map.
                    FenggeAdapter.this.notifyDataSetChanged();

                }
            });

        return convertView;
    }

    class ViewHolder {
        TextView hottitle;
    }


}
