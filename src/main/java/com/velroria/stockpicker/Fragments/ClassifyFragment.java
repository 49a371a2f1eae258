/*
 * Downloads the full factor list, splits it into six groups and shows one child fragment per group
 * behind a column of radio tabs. init starts the download and clicks the first tab, which adds
 * GainianFragment. The response goes through paresJson into downSucc. downSucc builds a
 * SparseArray keyed 1 to 6, writes each group's size onto its tab and posts the array sticky on
 * EventBus, where each child reads its own key. onCheckedChanged swaps the visible child, hiding
 * the others rather than removing them, and tracks the visible one in showFragment.
 */
package com.velroria.stockpicker.Fragments;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.google.gson.Gson;
import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Util.NoProgressbar;
import com.velroria.stockpicker.Util.Sort;
import com.velroria.stockpicker.Util.SortRemoveAbandon;
import com.qf.wrglibrary.base.BaseFragment;
import com.qf.wrglibrary.util.MyRetrofitUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The class is both the download callback for MyRetrofitUtil and the tab listener for classify_rg,
 * so the network result and the tab switches meet in the same tab buttons.
 */
public class ClassifyFragment extends BaseFragment implements MyRetrofitUtil.DownListener,RadioGroup.OnCheckedChangeListener{
    private String TAG = "print";
   /**
    * init calls performClick on the group's first child, so the layout order of the buttons
    * decides which tab opens first.
    */
   @Bind(R.id.classify_rg)RadioGroup classify_rg;
    @Bind(R.id.classify_rb_gainian)RadioButton rb_gainian;
    @Bind(R.id.classify_rb_hangye)RadioButton rb_hangye;
    @Bind(R.id.classify_rb_caiwu)RadioButton rb_caiwu;
    @Bind(R.id.classify_rb_fengge)RadioButton rb_fengge;
    @Bind(R.id.classify_rb_diyu)RadioButton rb_diyu;
    @Bind(R.id.classify_rb_jishu)RadioButton rb_jishu;
    /**
     * Pull-to-refresh is disabled in init, so this layout serves only as a loading spinner driven
     * by setRefreshing.
     */
    @Bind(R.id.swipeLayout)SwipeRefreshLayout swipeRefreshLayout;
    private List<String> datas;
    private FragmentManager fragmentManager;
    @Bind(R.id.stay_layout)LinearLayout stay_layout;
    //当前显示的fragment
    private Fragment showFragment;

    @Override
    protected int getContentId() {
        return R.layout.fragment_classify;
    }

    /**
     * The order of steps matters. The refresh runnable is only queued on the view, while the
     * listener is set and the first tab is clicked right away. As a result, GainianFragment is
     * added before the download starts, and it receives the sticky map once the map is posted.
     */
    @Override
    protected void init(View view) {

        //设置刷新颜色
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorMainRed));
        //初始化请求数据
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // The spinner is turned on before loadDatas so that it stays visible for the whole
                // request. downSucc turns it off, either after a 500 ms delay or at once for a
                // null result.
                swipeRefreshLayout.setRefreshing(true);
                loadDatas();
            }
        });

        //加载不要显示progressBar
        new NoProgressbar(getContext()).reFreshGone(swipeRefreshLayout);

        //设置点击事件
        classify_rg.setOnCheckedChangeListener(this);
        //获取fragment管理器
        fragmentManager = getChildFragmentManager();
        //默认让第一项选中
        classify_rg.getChildAt(0).performClick();

        //不可下拉刷新
        swipeRefreshLayout.setEnabled(false);

    }

    /**
     * Within this class, loadDatas is called only from the runnable queued in init. Request code 1
     * is the only code that paresJson and downSucc handle, so any other code would produce no
     * parse result and no UI update.
     */
    @Override
    protected void loadDatas() {
        String classify_url = "http://api.picker.example:8000/oxapi2/picker2/allFactors";
        // A new MyRetrofitUtil is built for each load, and this fragment is set as its listener
        // before downJson runs.
        MyRetrofitUtil myRetrofitUtil = new MyRetrofitUtil(getContext());
        //设置接口回调
        myRetrofitUtil.setDownListener(this).downJson(classify_url,1);
    }

    @Override
    public Object paresJson(String json, int requestCode) {
        // Returns null for a null body or for any request code other than 1. downSucc only hides
        // the spinner for a null result.
        Object object = null;
        if (json != null){
            switch (requestCode){
                case 1:
                    Gson gson = new Gson();
                    // Gson maps the JSON onto ClassifyEntity by field name. Malformed JSON makes
                    // Gson throw rather than return null, so only a null body reaches downSucc as
                    // null.
                    object = gson.fromJson(json,ClassifyEntity.class);
                    break;
            }
        }
        return object;
    }

    /**
     * For request code 1 with a parsed entity, the grouping and tab updates are deferred to a
     * Handler message. A null object only stops the spinner. Other request codes are ignored, and
     * the spinner stays on for them.
     */
    @Override
    public void downSucc(Object object, int requestCode) {
        switch (requestCode){

            case 1: //获取分类数据
                if (object != null){
                    // The cast holds because paresJson creates only ClassifyEntity objects for
                    // code 1.
                    final ClassifyEntity classifyEntity = (ClassifyEntity) object;
                    //获取数据
                    final List<ClassifyEntity.DataBean> data = classifyEntity.getData();


                    // new Handler() binds to the looper of the thread running downSucc. The
                    // runnable runs as a later message on that looper, not inside this callback.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            //用来传值的sparseArray集合
                            SparseArray<List<ClassifyEntity.DataBean>> sortData = new Sort().getSortData(data);
                            //去除废弃的排序
                            SortRemoveAbandon sortRemoveAbandon = new SortRemoveAbandon();
                            sortRemoveAbandon.getSortData(data);

                            // Keys 1 to 6 map to the tabs gainian, hangye, caiwu, fengge, diyu and
                            // jishu in that order. CaiwuFragment, FenggeFragment and DiyuFragment
                            // read keys 3, 4 and 5 from the same posted array, so the keys and the
                            // tabs must stay aligned.
                            List<ClassifyEntity.DataBean> gainianData = sortData.get(1);
                            List<ClassifyEntity.DataBean> hangye = sortData.get(2);
                            List<ClassifyEntity.DataBean> caiwu = sortData.get(3);
                            List<ClassifyEntity.DataBean> fengge = sortData.get(4);
                            List<ClassifyEntity.DataBean> diyu = sortData.get(5);
                            List<ClassifyEntity.DataBean> jishu = sortData.get(6);
                            //设置个数
                            rb_gainian.setText("概\n念\n"+gainianData.size());
                            // Each label stacks two characters and the count on separate lines.
                            // For example, a hangye list of 12 entries gives the text 行, 业, 12 on
                            // three lines.
                            rb_hangye.setText("行\n业\n"+hangye.size());
                            rb_caiwu.setText("财\n务\n"+caiwu.size());
                            rb_fengge.setText("风\n格\n"+fengge.size());
                            rb_diyu.setText("地\n域\n"+diyu.size());
                            rb_jishu.setText("技\n术\n"+jishu.size());
                            //如果不为空进行传值
                            if (!TextUtils.isEmpty(sortData.toString())) {
                                //进行传值
                                EventBus.getDefault().postSticky(sortData);
                                // Because the map was posted sticky, children created later on tab
                                // switches still receive it when they register. The spinner is
                                // hidden 500 ms later; a null parse result hides it at once.
                                swipeRefreshLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //关闭刷新
                                        swipeRefreshLayout.setRefreshing(false);

                                    }
                                },500);
                            }
                        }
                    });
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
        }
    }

    /**
     * Runs on every tab change, including the performClick in init. Each case paints the chosen
     * button in its own color and the other five in colorId. It then hides the fragment currently
     * shown, reuses or creates the child for that tab, and records it in showFragment.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All hide, show and add steps for one change are collected in a single transaction, so
        // the swap is applied together at commit.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (checkedId){
            case R.id.classify_rb_gainian:
                // 设置背景
                rb_gainian.setBackgroundColor(getResources().getColor(R.color.colorMainRed));
                rb_hangye.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_caiwu.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_fengge.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_diyu.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_jishu.setBackgroundColor(getResources().getColor(R.color.colorId));
                // showFragment is null only before the first selection, so the first call hides
                // nothing.
                if (showFragment != null) {
                    fragmentTransaction.hide(showFragment);
                }
                // Children are tagged with their class name. Finding the tag means the fragment
                // was added earlier, so showing it keeps its adapter contents and selection
                // instead of building a new one.
                Fragment gainianFragment = fragmentManager.findFragmentByTag(GainianFragment.class.getName());
                if (gainianFragment != null) {
                    fragmentTransaction.show(gainianFragment);

                }else{
                    gainianFragment = new GainianFragment();
                    // New children go into the R.id.classify_zbj container. On registering, a new
                    // child receives the sticky map if it has already been posted.
                    fragmentTransaction.add(R.id.classify_zbj,gainianFragment,GainianFragment.class.getName());
                }
                // showFragment must point to the visible child, or the next change would hide the
                // wrong one.
                showFragment = gainianFragment;
                break;
            // The remaining cases repeat the same steps for their own tab, each with its own
            // highlight color and fragment class.
            case R.id.classify_rb_hangye:
                rb_gainian.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_hangye.setBackgroundColor(getResources().getColor(R.color.colorHangye));
                rb_caiwu.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_fengge.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_diyu.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_jishu.setBackgroundColor(getResources().getColor(R.color.colorId));
                if (showFragment != null) {
                    fragmentTransaction.hide(showFragment);
                }
                Fragment hangyeFragment = fragmentManager.findFragmentByTag(HangyeFragment.class.getName());
                if (hangyeFragment != null) {
                    fragmentTransaction.show(hangyeFragment);

                }else{
                    hangyeFragment = new HangyeFragment();
                    fragmentTransaction.add(R.id.classify_zbj,hangyeFragment,HangyeFragment.class.getName());
                }
                showFragment = hangyeFragment;
                break;
            case R.id.classify_rb_caiwu:
                rb_gainian.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_hangye.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_caiwu.setBackgroundColor(getResources().getColor(R.color.colorCaiwu));
                rb_fengge.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_diyu.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_jishu.setBackgroundColor(getResources().getColor(R.color.colorId));
                if (showFragment != null) {
                    fragmentTransaction.hide(showFragment);
                }
                Fragment caiwuFragment = fragmentManager.findFragmentByTag(CaiwuFragment.class.getName());
                if (caiwuFragment != null) {
                    fragmentTransaction.show(caiwuFragment);

                }else{
                    caiwuFragment = new CaiwuFragment();
                    fragmentTransaction.add(R.id.classify_zbj,caiwuFragment,CaiwuFragment.class.getName());
                }
                showFragment = caiwuFragment;
                break;
            case R.id.classify_rb_fengge:
                rb_gainian.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_hangye.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_caiwu.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_fengge.setBackgroundColor(getResources().getColor(R.color.colorFengge));
                rb_diyu.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_jishu.setBackgroundColor(getResources().getColor(R.color.colorId));
                if (showFragment != null) {
                    fragmentTransaction.hide(showFragment);
                }
                Fragment fenggeFragment = fragmentManager.findFragmentByTag(FenggeFragment.class.getName());
                if (fenggeFragment != null) {
                    fragmentTransaction.show(fenggeFragment);

                }else{
                    fenggeFragment = new FenggeFragment();
                    fragmentTransaction.add(R.id.classify_zbj,fenggeFragment,FenggeFragment.class.getName());
                }
                showFragment = fenggeFragment;
                break;
            case R.id.classify_rb_diyu:
                rb_gainian.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_hangye.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_caiwu.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_fengge.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_diyu.setBackgroundColor(getResources().getColor(R.color.colorDiyu));
                rb_jishu.setBackgroundColor(getResources().getColor(R.color.colorId));
                if (showFragment != null) {
                    fragmentTransaction.hide(showFragment);
                }
                Fragment diyuFragment = fragmentManager.findFragmentByTag(DiyuFragment.class.getName());
                if (diyuFragment != null) {
                    fragmentTransaction.show(diyuFragment);

                }else{
                    diyuFragment = new DiyuFragment();
                    fragmentTransaction.add(R.id.classify_zbj,diyuFragment,DiyuFragment.class.getName());
                }
                showFragment = diyuFragment;
                break;
            case R.id.classify_rb_jishu:
                rb_gainian.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_hangye.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_caiwu.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_fengge.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_diyu.setBackgroundColor(getResources().getColor(R.color.colorId));
                rb_jishu.setBackgroundColor(getResources().getColor(R.color.colorJishu));
                if (showFragment != null) {
                    fragmentTransaction.hide(showFragment);
                }
                Fragment jishuFragment = fragmentManager.findFragmentByTag(JishuFragment.class.getName());
                if (jishuFragment != null) {
                    fragmentTransaction.show(jishuFragment);

                }else{
                    jishuFragment = new JishuFragment();
                    fragmentTransaction.add(R.id.classify_zbj,jishuFragment,JishuFragment.class.getName());
                }
                showFragment = jishuFragment;
                break;
        }
        // A checkedId that matches no case leaves the transaction empty, so commit changes nothing
        // and showFragment keeps its old value.
        fragmentTransaction.commit();
    }
}
