/*
 * Runs the factor-picking screen: a two-tab ViewPager with a hot page and a classify page, plus a
 * counter and buttons to search, reset or go on with the chosen factors. Factor items reach
 * getDatas as DataBean events on the default bus, and sortDatas collects them in the order added,
 * with its size shown in modle_number. The segment tabs and the pager mirror each other through
 * onTabSelect and onPageSelected. btnClick hands sortDatas to the next activity, or clears it and
 * posts a ResetEntity.
 */
package com.velroria.stockpicker.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velroria.stockpicker.Adapter.ModleAdapter;
import com.velroria.stockpicker.Adapter.ModleFragmentAdapter;
import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.Entity.ResetEntity;
import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Ui.SearchActivity;
import com.velroria.stockpicker.Ui.SelectActivity;
import com.qf.wrglibrary.base.BaseFragment;
import com.qf.wrglibrary.util.GetStateHeight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModleFragment extends BaseFragment implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.stay_layout)
    LinearLayout stay_layout;

    @Bind(R.id.modle_number)
    TextView modle_number;

    @Bind(R.id.modle_vp)
    ViewPager modle_vp;
    private SegmentTabLayout modle_tab;
    ScrollView mScrollView;

    private PullToRefreshScrollView scrollView;
    private ModleAdapter classifyadapter;

    private Map<Integer, List<ClassifyEntity.DataBean>> selectData = new HashMap<>();
    List<ClassifyEntity.DataBean> sortDatas = new ArrayList<>();
    Map<Integer, List<ClassifyEntity.DataBean>> map1 = new HashMap<>();

    /**
     * Tab titles, also used as page titles when the adapter is built, so tab i and page i share a
     * label.
     */
    private String[] datas = {"热门", "分类"};
    private int count = 1;

    @Override
    protected int getContentId() {
        return R.layout.fragment_modle;
    }

    @Override
    protected void init(View view) {
        EventBus.getDefault().register(this);

        int stateHeight = new GetStateHeight().getStateHeight(getContext());
        LinearLayout.LayoutParams layout  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,stateHeight);
        stay_layout.setLayoutParams(layout);
        stay_layout.setBackgroundColor(getResources().getColor(R.color.colorMainRed));

        // modle_tab is found by hand rather than bound, and must be set before setTabData and
        // before any page change reaches onPageSelected.
        modle_tab = (SegmentTabLayout) view.findViewById(R.id.modle_tab);
        initViewPager(modle_vp);

        classifyadapter = new ModleAdapter(getContext());

        // Registering this fragment as both tab and page listener keeps the two in step in either
        // direction.
        modle_tab.setTabData(datas);
        modle_tab.setOnTabSelectListener(this);
        modle_vp.addOnPageChangeListener(this);

        modle_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        modle_vp.setCurrentItem(0);
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDatas(ClassifyEntity.DataBean dataBean) {
        // State 1 appends the item and state 0 removes the first equal one; other states change
        // only the adapter refresh. Above 12 the counter shows "..." and a toast appears, but the
        // item stays: a 13th add leaves size 13 with the label "...".
        switch (dataBean.getState()) {
            case 0:
                sortDatas.remove(dataBean);
                modle_number.setText(sortDatas.size() + "");
                if (sortDatas.size() > 12) {
                    modle_number.setText("...");
                    Toast.makeText(getContext(), "选择因子最多为12个", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                sortDatas.add(dataBean);
                modle_number.setText(sortDatas.size() + "");
                if (sortDatas.size() > 12) {
                    modle_number.setText("...");
                    Toast.makeText(getContext(), "选择因子最多为12个", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        classifyadapter.notifyDataSetChanged();

    }


    /**
     * Pages are added in the order of datas, so page 0 is HotFragment and page 1 ClassifyFragment,
     * matching the tab titles; the child fragment manager ties them to this fragment's lifecycle.
     */
    private void initViewPager(ViewPager viewpager) {
        ModleFragmentAdapter adapter = new ModleFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(new HotFragment(), datas[0]);
        adapter.addFragment(new ClassifyFragment(), datas[1]);
        viewpager.setAdapter(adapter);

    }

    @OnClick({R.id.modle_select, R.id.main_toolbar_reset, R.id.main_toolbar_search})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.modle_select:
                Log.d("RoundedImageView", "getDatas: " + sortDatas.toString());

                Log.d("RoundedImageView", "btnClick: 数量" + sortDatas.size());

                // Select goes on only for 1 to 12 items, and 0 or 13 or more give a toast. The
                // list goes into a Bundle under "data" inside the "bundle" extra, and
                // SelectActivity receives a serialized copy.
                if (sortDatas.size() == 0) {
                    Toast.makeText(getContext(), "请选择相关的因子", Toast.LENGTH_SHORT).show();
                } else if (sortDatas.size() > 12) {
                    Toast.makeText(getContext(), "选择因子最多为12个", Toast.LENGTH_SHORT).show();
                }else {
                    Intent selectIntent = new Intent(getActivity(), SelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) sortDatas);
                    selectIntent.putExtra("bundle", bundle);
                    startActivity(selectIntent);
                }
                break;
            case R.id.main_toolbar_search:
                // Search passes the same list with no size check, so an empty list or one above 12
                // is sent as it is.
                Intent intent = new Intent(getActivity(), SearchActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) sortDatas);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;

            case R.id.main_toolbar_reset:
                // Reset empties the list here, sets the counter to 0 directly, and posts
                // ResetEntity with state 0 for other subscribers.
                sortDatas.clear();
                EventBus.getDefault().post(new ResetEntity("reset", 0));
                modle_number.setText("0");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus delivery once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTabSelect(int position) {
        modle_vp.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        modle_tab.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
