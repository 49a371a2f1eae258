/*
 * Lists classify items as grid cells with their names, where a tap switches a cell between a
 * pressed colour and white. The colour is chosen at bind time from selectCache, which is keyed by
 * position. Every toggle also sets the bean's state to 1 or 0 and posts the bean on the default
 * EventBus. Ids given to setSelectedId are restored lazily: the first bind of a row carrying a
 * matching id selects it and drops that id.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.R;
import com.qf.wrglibrary.util.MySnackbarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JishuAdapter extends BaseAdapter {

    private Context context;
    private List<ClassifyEntity.DataBean> datas;
    private boolean flag = true;

    //选中项的position和对应的view
    private HashMap<Integer, View> selectCache = new HashMap<>();

    //需要恢复选中状态的id-name
    private HashMap<String, String> cache = new HashMap<>();

    public JishuAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<ClassifyEntity.DataBean>();
    }

    /**
     * Holds on to the caller's list directly, so addDatas later grows that same list.
     */
    public void setDatas(List<ClassifyEntity.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<ClassifyEntity.DataBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 去除选择状态
     */
    public void removeSelect() {
        // Only selectCache is emptied here. Ids still pending from setSelectedId can select rows
        // again on the next bind.
        selectCache.clear();
        notifyDataSetInvalidated();
    }

    /**
     * 记录需要恢复选中状态的数据id和名字，在getView中恢复
     *
     * @param datas
     */
    public void setSelectedId(List<ClassifyEntity.DataBean> datas) {
        // Adds to any ids already pending. Nothing is redrawn, so the ids take effect only as
        // matching rows are bound in getView.
        for (int i = 0; i < datas.size(); i++) {
            cache.put(datas.get(i).getId(), datas.get(i).getName_cn());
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
        // The position doubles as the id, so ids move whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The tag of a recycled cell holds its holder, and the layout is inflated only when no
        // cell is passed in.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_gridview, null);
            holder.hottitle = (TextView) convertView.findViewById(R.id.hot_title);
            convertView.setTag(holder);
        }

        final String name = datas.get(position).getName_cn();
        holder.hottitle.setText(name);

        //恢复之前记录的选中状态
        if (cache.containsKey(datas.get(position).getId())) {
            //修改selectcache
            selectCache.put(position, holder.hottitle);
            //移除cache中的对象，只恢复一次
            cache.remove(datas.get(position).getId());
            //把选中状态保存到bean类中
            datas.get(position).setState(1);


        }
        //绘制选中颜色
        if (selectCache.containsKey(position)) {
            // The position is the key, so a highlight belongs to the row index and not to the item
            // at it.
            holder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorJishuPress));
        } else {
            holder.hottitle.setBackgroundColor(context.getResources().getColor(R.color.colorWhiteBg));
        }

        final ViewHolder finalHolder = holder;
        // A new listener on each bind keeps the captured position in step with the row a recycled
        // cell now shows.
        holder.hottitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCache.containsKey(position)) {
                    //如果集合中存在，就移除
                    selectCache.remove(position);

                    ClassifyEntity.DataBean param = datas.get(position);
                    param.setState(0);
                    // Subscribers receive the list's own bean, with its state already set to 0.
                    EventBus.getDefault().post(param);

                } else {
                    //集合中不存在就添加
                    selectCache.put(position, finalHolder.hottitle);

                    ClassifyEntity.DataBean param = datas.get(position);
                    param.setState(1);
                    EventBus.getDefault().post(param);
                    //在添加的时候就显示snackbar
                    new MySnackbarUtil(context, finalHolder.hottitle, name);
                }
                // Redraws all cells so the tapped one repaints from selectCache.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView hottitle;
    }

}
