/*
 * Shows a grid of ClassifyEntity.DataBean titles as toggleable cells, using a pressed colour for
 * selected positions and posting each toggled bean on the default EventBus. Positions chosen by
 * the user or preselected are kept in selectCache. Ids handed to setSelectedId wait in cache until
 * getView binds the matching row, which marks that position selected and removes the id. A click
 * flips the position, sets the bean's state, posts it, builds a MySnackbarUtil when selecting, and
 * notifies so all visible cells repaint.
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

public class DiyuAdapter extends BaseAdapter {

    private Context context;
    private List<DataBean> datas;
    private boolean flag = true;
    /**
     * Keyed by position, so it still applies to the same positions after setDatas replaces the
     * list, unless removeSelect runs.
     */
    private HashMap<Integer, View> selectCache = new HashMap<>();

    /**
     * Ids waiting to be preselected, mapped to their display names.
     */
    private HashMap<String, String> cache = new HashMap<>();

    public DiyuAdapter(Context context) {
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
        // Appends into the list stored by the last setDatas, which must therefore be mutable.
        this.datas.addAll(datas);
        this.notifyDataSetChanged();

    }


    /**
     * 清除所有选中状态
     */
    public void removeSelect() {
        selectCache.clear();
        // Removes all highlights but leaves each bean's state field untouched.
        this.notifyDataSetInvalidated();

    }

    /**
     * 记录需要预先选中的条目id，在getView中写入selectCache
     */

    public void setSelectedId(List<DataBean> data) {
        // A repeated id just overwrites its entry; highlighting waits for the next bind of that
        // row.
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
        final String item = datas.get(position).getName_cn();
        viewHolder.hottitle.setText(item);
        // Example: with id "3" queued, the row holding it is put into selectCache and set to state
        // 1 on its first bind, and "3" leaves the queue so it is applied only once.
        if (cache.containsKey(datas.get(position).getId())) {

            selectCache.put(position, viewHolder.hottitle);
            cache.remove(datas.get(position).getId());
            datas.get(position).setState(1);
        }

        // Each branch sets a colour so a recycled cell does not keep the previous row's
        // background.
        if (selectCache.containsKey(position)) {
            viewHolder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorDiyuPress));
        } else {
            viewHolder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorWhiteBg));
        }



        final ViewHolder holder = viewHolder;
        // Set again on each bind so the captured position is the row this view now shows.
        holder.hottitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first click on position 4 selects it, sets state 1, posts the bean
                // and builds the MySnackbarUtil; the next click deselects it, sets state 0 and
                // posts again.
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
                // Triggers the rebind that repaints backgrounds from selectCache.
                DiyuAdapter.this.notifyDataSetChanged();

            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView hottitle;
    }


}
