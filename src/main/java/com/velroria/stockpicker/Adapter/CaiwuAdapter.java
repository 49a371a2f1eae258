/*
 * Shows a grid of ClassifyEntity.DataBean titles that the user toggles on and off, painting
 * selected cells with a pressed colour and posting each toggled bean on the default EventBus.
 * Selection is held per position in selectCache, while setSelectedId records ids to preselect. The
 * first time a row with such an id is bound, getView turns the id into a selected position and
 * drops it. Each click flips the position, sets the bean's state to 1 or 0, posts the bean, and
 * calls notifyDataSetChanged so every visible cell is repainted from selectCache.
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

public class CaiwuAdapter extends BaseAdapter {

    private Context context;
    private List<DataBean> datas;
    private boolean flag = true;
    /**
     * Keys are list positions, not item ids, so a selection stays on its position across setDatas
     * unless removeSelect runs first.
     */
    private HashMap<Integer, View> selectCache = new HashMap<>();

    /**
     * Pending preselection from item id to display name; each entry is consumed by getView.
     */
    private HashMap<String, String> cache = new HashMap<>();

    public CaiwuAdapter(Context context) {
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
        // Appends into the list from the last setDatas call, so that list must be mutable; the
        // constructor's own list is an ArrayList.
        this.datas.addAll(datas);
        this.notifyDataSetChanged();

    }

    /**
     * 清除所有选中状态
     */
    public void removeSelect() {
        selectCache.clear();
        // Only the highlight map is cleared; each bean keeps the state value it last got.
        this.notifyDataSetInvalidated();

    }

    /**
     * 记录需要预先选中的条目id，在getView中写入selectCache
     */
    public void setSelectedId(List<DataBean> data) {
        // Repeated ids overwrite each other, and nothing is highlighted until the matching rows
        // are next bound.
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
        return datas.get(position);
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


            // Example: after setSelectedId with an item whose id is "7", the row at position 3
            // with that id is marked selected and set to state 1 on its first bind. The id is then
            // removed, and later binds rely only on selectCache.
            if (cache.containsKey(datas.get(position).getId())) {

                selectCache.put(position, viewHolder.hottitle);
                cache.remove(datas.get(position).getId());
                datas.get(position).setState(1);
            }
            // Both branches set a colour because a recycled cell may still show the background of
            // the row it held before.
            if (selectCache.containsKey(position)) {
                viewHolder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorCaiwuPress));

            } else {
                viewHolder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorWhiteBg));
            }

            final ViewHolder holder = viewHolder;
            // A new listener is attached on every bind so the captured position matches the row
            // the recycled view now shows.
            holder.hottitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: a first click on position 2 adds it, sets state 1 and posts the
                    // bean; a second click removes it, sets state 0 and posts the same bean again.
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
                        // Only the selecting branch builds a MySnackbarUtil, from the context, the
                        // cell and its title.
                        new MySnackbarUtil(context,holder.hottitle,item);

                    }
                    // Forces a rebind so backgrounds reflect the new selection.
                    CaiwuAdapter.this.notifyDataSetChanged();

                }
            });


        return convertView;
    }

    class ViewHolder {
        TextView hottitle;
    }


}
