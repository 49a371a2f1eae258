/*
 * Shows ranked factors in four grids (day, week, month, new-day) and collects the user's chosen
 * factors for SelectActivity. loadDatas requests comma-separated hot-id strings with request code
 * 1. downSucc splits those strings into four id lists and then requests the full factor list with
 * code 2. Each factor is then matched against each id list to fill the grid adapters. Selections
 * arrive as EventBus events that add to or remove from sortDatas, which btnClick checks before
 * launching SelectActivity.
 */
package com.velroria.stockpicker.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velroria.stockpicker.Adapter.DayAdapter;
import com.velroria.stockpicker.Adapter.YinziAdapter;
import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.Entity.YinziAllEntity;
import com.velroria.stockpicker.R;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.qf.wrglibrary.util.Network;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 因子排行
 */
public class YinziActivity extends BaseActivity implements MyRetrofitUtil.DownListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.hot_gv_day)
    GridView hot_gv_day;
    @Bind(R.id.hot_gv_week)
    GridView hot_gv_week;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.hot_gv_month)
    GridView hot_gv_month;
    @Bind(R.id.hot_gv_newday)
    GridView hot_gv_newday;
    @Bind(R.id.modle_number)
    TextView modle_number;
    /**
     * There is one adapter per grid; each receives its own filtered list in downSucc case 2.
     */
    private DayAdapter dayAdapter;
    private DayAdapter weekAdapter;
    private DayAdapter monthAdapter,newdayAdapter;
    /**
     * This is the message id that onRefresh posts and the handler's switch reads.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    private YinziAdapter classifyadapter;
    /**
     * Holds the chosen factors in event order and is changed only by getDatas. It can grow past
     * 12; btnClick then refuses to continue.
     */
    List<ClassifyEntity.DataBean> sortDatas = new ArrayList<>();

    /**
     * These are filled from the first response by getSpiltId, one list per grid, and are only
     * appended to.
     */
    private List<String> hotdayid = new ArrayList<>();
    private List<String> hotweekid = new ArrayList<>();
    private List<String> hotmonthid = new ArrayList<>();
    private List<String> hotnewdayid = new ArrayList<>();

    /**
     * getCollectionDatas appends to these from the second response; each is then handed to its
     * grid's adapter.
     */
    private List<ClassifyEntity.DataBean> daydatas = new ArrayList<>();
    private List<ClassifyEntity.DataBean> weekdatas = new ArrayList<>();
    private List<ClassifyEntity.DataBean> monthdatas = new ArrayList<>();
    private List<ClassifyEntity.DataBean> newdaydatas = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_yinzipaihang;
    }

    @Override
    protected void init() {
        super.init();
        //注册EventBus
        EventBus.getDefault().register(this);
        // downSucc case 2 calls setDatas on these adapters, so they must exist before that
        // response arrives.
        dayAdapter = new DayAdapter(this);
        hot_gv_day.setAdapter(dayAdapter);
        weekAdapter = new DayAdapter(this);
        hot_gv_week.setAdapter(weekAdapter);
        monthAdapter = new DayAdapter(this);
        hot_gv_month.setAdapter(monthAdapter);
        newdayAdapter=new DayAdapter(this);
        hot_gv_newday.setAdapter(newdayAdapter);
        classifyadapter = new YinziAdapter(this);
        //设置下拉刷新的样式
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorMainRed));
        //设置下拉刷新的监听
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh only waits 1000 ms, then the handler stops the spinner and checks the network;
        // no new request is sent.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 1000);
    }

    @OnClick({R.id.back, R.id.modle_select})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.modle_select:
                // An empty selection shows a toast and does not launch.
                if(sortDatas.size()==0){
                    Toast.makeText(this,"请选择相关的因子",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exactly 12 passes; with 13 entries the toast shows and no activity starts.
                if(sortDatas.size()>12){
                    Toast.makeText(this,"选择因子最多为12个",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent=new Intent(this,SelectActivity.class);
                Bundle bundle=new Bundle();
                // The cast holds because sortDatas is an ArrayList, which implements Serializable;
                // the list travels under key "data" inside the extra "bundle".
                bundle.putSerializable("data", (Serializable) sortDatas);
                intent.putExtra("bundle",bundle);
                startActivity(intent);
                break;
        }
    }


    /**
     * Created without a Looper, this handler uses the thread that builds the activity, so the
     * delayed message runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    swipeRefreshLayout.setRefreshing(false);
                    //判断当前是否有网络
                    boolean flag = Network.isNetworkAvailable(getApplicationContext());
                    if (!flag) {
                        Toast.makeText(getApplicationContext(), "当前没有网络，请连接网络。", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    public boolean isOpenStatus() {
        return false;
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();
        // Request code 1 makes paresJson build a YinziAllEntity and routes the result to the first
        // branch of downSucc.
        MyRetrofitUtil myRetrofitUtil = new MyRetrofitUtil(this);
        myRetrofitUtil.setDownListener(this);
        myRetrofitUtil.downJson("http://api-cm.factors.example:8000/oxapi2/picker2/specitalTypeXgw", 1);
    }



    //EventBus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDatas(ClassifyEntity.DataBean dataBean) {
        // This runs on the main thread because of ThreadMode.MAIN. State 0 removes the first equal
        // entry, state 1 appends (so the same bean can be counted twice), and other states change
        // nothing but still log and notify. With 12 selected, one more add gives 13, so the label
        // shows "..." and a toast warns.
        switch (dataBean.getState()) {
            case 0:
                sortDatas.remove(dataBean);
                modle_number.setText("" + sortDatas.size());
                if(sortDatas.size()>12){
                    modle_number.setText("...");
                    Toast.makeText(this,"选择因子最多为12个",Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                sortDatas.add(dataBean);
                modle_number.setText("" + sortDatas.size());
                if(sortDatas.size()>12){
                    modle_number.setText("...");
                    Toast.makeText(this,"选择因子最多为12个",Toast.LENGTH_SHORT).show();
                }
                break;
        }
        Log.d("print", "getDatas: 因子排行榜" + sortDatas.toString());
        classifyadapter.notifyDataSetChanged();
    }

    @Override
    public Object paresJson(String json, int requestCode) {
        // A null body or an unknown code yields null, which downSucc skips.
        if (json != null) {
            switch (requestCode) {
                case 1:
                    return new Gson().fromJson(json, YinziAllEntity.class);
                case 2:
                    return new Gson().fromJson(json, ClassifyEntity.class);
            }
        }
        return null;
    }

    @Override
    public void downSucc(Object obj, int requestCode) {
        if (obj != null) {
            switch (requestCode) {
                case 1:
                    // The second request is sent only after all four id lists are filled, so
                    // getCollectionDatas always sees them.
                    YinziAllEntity yinziAllEntity = (YinziAllEntity) obj;
                    YinziAllEntity.DataBean result = yinziAllEntity.getData();
                    String dayhot = result.getHotDay();
                    getSpiltId(dayhot, hotdayid);
                    String weekhot = result.getHotWeek();
                    getSpiltId(weekhot, hotweekid);
                    String monthhot = result.getHotMonth();
                    getSpiltId(monthhot, hotmonthid);
                    String newdayhot=result.getNewDay();
                    getSpiltId(newdayhot,hotnewdayid);
                    //因子分类
                    MyRetrofitUtil myRetrofitUtil = new MyRetrofitUtil(this);
                    myRetrofitUtil.setDownListener(this);
                    myRetrofitUtil.downJson("http://api-cm.factors.example:8000/oxapi2/picker2/allFactors", 2);
                    break;
                case 2:
                    ClassifyEntity classifyEntity = (ClassifyEntity) obj;
                    List<ClassifyEntity.DataBean> datas = classifyEntity.getData();
                    // All four grids filter the same full factor list, each against its own id
                    // list.
                    getCollectionDatas(datas, daydatas, hotdayid);
                    dayAdapter.setDatas(daydatas);
                    getCollectionDatas(datas, weekdatas, hotweekid);
                    weekAdapter.setDatas(weekdatas);
                    getCollectionDatas(datas, monthdatas, hotmonthid);
                    monthAdapter.setDatas(monthdatas);
                    getCollectionDatas(datas, newdaydatas, hotnewdayid);
                    newdayAdapter.setDatas(newdaydatas);
                    break;
            }
        }
    }

    /**
     * Takes the first run of up to four digits in each factor id and appends the factor once for
     * every equal entry in hots. For example, id "f12345" gives "1234", so it matches hot id
     * "1234" but not "12345". Results follow the order of adds, and sets is not cleared first.
     */
    public void getCollectionDatas(List<ClassifyEntity.DataBean> adds, List<ClassifyEntity.DataBean> sets, List<String> hots) {
        // The quantifier is greedy, so it grabs up to four digits from the first digit found.
        Pattern pattern = Pattern.compile("\\d{1,4}");
        for (int i = 0; i < adds.size(); i++) {
            ClassifyEntity.DataBean dataBean = adds.get(i);
            String id = adds.get(i).getId();
            Matcher matcher = pattern.matcher(id);
            if (matcher.find()) {
                for (int j = 0; j < hots.size(); j++) {
                    if (hots.get(j).equals(matcher.group())) {
                        sets.add(dataBean);
                    }
                }
            }
        }
    }

    /**
     * Splits on commas and appends every piece without trimming. "3,7,12" adds "3", "7" and "12",
     * while "3, 7" adds " 7", which never equals a matched digit run.
     */
    public void getSpiltId(String ids, List<String> sets) {
        String[] hot = ids.split(",");
        for (int i = 0; i < hot.length; i++) {
            sets.add(hot[i]);
        }
    }

    @Override
    protected void onDestroy() {
        // This undoes the register call in init, so EventBus stops delivering to a destroyed
        // activity.
        super.onDestroy();
        //退出的时候记得解除注册
        EventBus.getDefault().unregister(this);
    }
}
