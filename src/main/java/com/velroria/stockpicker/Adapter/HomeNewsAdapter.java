/*
 * Lists news items with their creation time and content, and shows each content collapsed to a
 * fixed number of lines under a rotating arrow. Every bind sets the text and the collapsed height,
 * then waits until the text has been laid out to show the arrow only for text that runs past the
 * limit. A tap on the description area flips that row's expanded flag and turns the arrow 180
 * degrees. It then animates the content height from its current value to either the full line
 * count or the collapsed limit over 180 ms.
 */
package com.velroria.stockpicker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroria.stockpicker.Entity.NewsEntity;
import com.velroria.stockpicker.R;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapter extends BaseAdapter {

    private Context context;
    private List<NewsEntity.DataBean> datas;
    /**
     * The number of lines shown while collapsed; it sets both the collapsed height and the point
     * at which the arrow appears.
     */
    int maxDescripLine = 2;

    public HomeNewsAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    public void setDatas(List<NewsEntity.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<NewsEntity.DataBean> datas) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row hands back its holder through the tag, and only new rows inflate the
        // layout and look up their views.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_homenews, null);

            holder.content = (TextView) view.findViewById(R.id.news_content);
            holder.creattime = (TextView) view.findViewById(R.id.news_createat);
            holder.layoutView = (LinearLayout) view.findViewById(R.id.description_layout);
            holder.expandView = (ImageView) view.findViewById(R.id.expand_view);

            view.setTag(holder);
        }

        holder.creattime.setText(datas.get(i).getCreateAt());
        holder.content.setText(datas.get(i).getContent());

        // Every bind collapses the row to maxDescripLine lines, including recycled views that were
        // left expanded, and turns the arrow back with it.
        holder.content.setHeight(holder.content.getLineHeight() * maxDescripLine);
        holder.expandView.clearAnimation();

        final ViewHolder finalHolder = holder;
        // getLineCount is only valid after the text view has been laid out, so the arrow's
        // visibility is decided in a posted runnable.
        holder.content.post(new Runnable() {
            @Override
            public void run() {
                finalHolder.expandView.setVisibility(finalHolder.content.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
            }
        });
        // isExpand lives in this listener instance, and a new listener is set on each bind, so
        // every bound row starts collapsed, matching the height set above.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            boolean isExpand;

            @Override
            public void onClick(final View v) {
                isExpand = !isExpand;
                // Stops any height animation that is still running, so startValue is read from
                // wherever the height is now.
                finalHolder.content.clearAnimation();

                //开始高度
                final int startValue = finalHolder.content.getHeight();
                //高度变化量
                final int heightChange;
                int duration = 180;

                if (isExpand) {
                    //把高度变成完全展示出内容的高度
                    heightChange = finalHolder.content.getLineHeight() * finalHolder.content.getLineCount() - startValue;
                    RotateAnimation animation = new RotateAnimation(0f, 180f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    );
                    animation.setDuration(duration);
                    // Keeps the arrow turned after the rotation ends; the clearAnimation call on
                    // the next bind resets it.
                    animation.setFillAfter(true);
                    finalHolder.expandView.startAnimation(animation);
                } else {
                    //把高度变成设定的
                    heightChange = finalHolder.content.getLineHeight() * maxDescripLine - startValue;
                    RotateAnimation animation = new RotateAnimation(180f, 0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    );
                    animation.setDuration(duration);
                    animation.setFillAfter(true);
                    finalHolder.expandView.startAnimation(animation);
                }
                // Sets the height on every frame to startValue + heightChange * interpolatedTime.
                // In the example above, halfway gives 80 + 60 = 140.
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        finalHolder.content.setHeight((int) (startValue + heightChange * interpolatedTime));
                    }
                };
                animation.setDuration(duration);
                // Running this on the content view drives the per-frame height updates for the
                // chosen duration.
                finalHolder.content.startAnimation(animation);
            }


        });


        return view;
    }

    class ViewHolder {
        TextView content;
        TextView creattime;
        LinearLayout layoutView;
        ImageView expandView;
    }

}
