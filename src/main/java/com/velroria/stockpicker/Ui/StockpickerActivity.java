/*
 * Downloads the stocks that match a query URL passed in the launching intent, shows them with a
 * count, and lets the user re-sort, refresh and pick stocks for a watch list. loadDatas fetches
 * the URL with request code 9. paresJson turns the body into a SelectEntity, and downSucc gives
 * its list to the adapter, stops both refresh indicators and enables the six sort labels.
 * SelectEntity.DataBean events from the event bus add or remove picked ids and rebuild the sync
 * URL, which the add button requests with code 16. Pull-to-refresh reloads through mHandler one
 * second later.
 */
package com.velroria.stockpicker.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velroria.stockpicker.Adapter.StockNewAdapter;
import com.velroria.stockpicker.Entity.SelectEntity;
import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Util.OrderData;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.qf.wrglibrary.util.Network;
import com.qf.wrglibrary.util.SharedUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own refresh, download and sort-label click listener. Those callbacks land on
 * onRefresh, paresJson/downSucc and onClick below, separate from the bound btnClick.
 */
public class StockpickerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MyRetrofitUtil.DownListener,View.OnClickListener{


    @Bind(R.id.stock_number)            //股票个数
    TextView stock_number;
    @Bind(R.id.swipeLayout)             //下拉刷新
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.stock_select_rangle_up)  //涨跌幅 ，向上
    TextView                            stock_up;
    @Bind(R.id.stock_select_rangle_down)    //涨跌幅，向下
    TextView                                stock_down;
    @Bind(R.id.stock_select_rangle_normal)  //涨跌幅，恢复正常
            TextView stock_normal;

    @Bind(R.id.main_toolbar_refresh)
    ImageView refresh;                      //刷新图片
    @Bind(R.id.stock_select_price_up)       //股价上涨
    TextView  stock_price_up;
    @Bind(R.id.stock_select_price_down)     //股价下跌
    TextView  stock_price_down;
    @Bind(R.id.stock_select_price_normal)   //股价恢复正常
    TextView  stock_price_normal;
    @Bind(R.id.stock_lv)
    ListView stock_lv;

    private String url_select;
    private String url_sync;        //添加并同步自选股
    /** 刷新*/
    private static final int REFRESH_COMPLETE = 0X110;
    private static final int REFRESH_KEEP = 0X111;
    /** 顶部动画*/
    private Animation operatingAnim;
    /** 列表适配器*/
    private StockNewAdapter pickadapter;
    /** 对数据进行排序*/
    private List<SelectEntity.DataBean> data;
    private  String userid;    //用户id
    /**
     * Only the size of this list is checked before a sync is sent.
     */
    private List<SelectEntity.DataBean> selectDatas=new ArrayList<>(); //选中所有该id的数据
    /**
     * Picked ids in the order they were ticked; parseArray joins them with | to build the sync
     * URL.
     */
    private List<String> idline=new ArrayList<>(); //将股票id作为拼接接口，对股票进行同步，增删改
    private List<StringBuffer> idstrlist=new ArrayList<>();

    private StringBuffer    buffer;

    @Override
    protected int getContentId() {
        return R.layout.activity_stockpicker;
    }

    @Override
    protected void init() {
        super.init();

        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.refresh_self);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);

        Intent intent = getIntent();
        EventBus.getDefault().register(this);

        userid = SharedUtil.getString("id");
        Bundle bundle_select = intent.getBundleExtra("bundle");
        // The launching intent must carry a "bundle" extra with a "url" string, as
        // SelectActivity's confirm button supplies.
        url_select = bundle_select.getString("url");

        pickadapter = new StockNewAdapter(this);
        stock_lv.setAdapter(pickadapter);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorMainRed));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Puts both sort groups back on their neutral label, so after a reload neither price nor
     * change order is shown as active.
     */
    public void viewGone(){
        stock_price_up.setVisibility(View.GONE);
        stock_price_down.setVisibility(View.GONE);
        stock_price_normal.setVisibility(View.VISIBLE);
        stock_down.setVisibility(View.GONE);
        stock_normal.setVisibility(View.VISIBLE);
        stock_up.setVisibility(View.GONE);
    }


    @Override
    protected void loadDatas() {
        super.loadDatas();
        // Request code 9 comes back unchanged in paresJson and downSucc, which is how they pick
        // this download.
        new MyRetrofitUtil(this).setDownListener(this).downJson(url_select,9);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStock(SelectEntity.DataBean dataBean){
        String id = dataBean.getID();
        int state = dataBean.getState();
        // State 0 drops the id and its bean, and state 1 adds both; other states change nothing.
        // In both handled cases url_sync is rebuilt from the whole current idline.
        switch (state){
            case  0:       // 点击删除图标,删除该id
                idline.remove(id);
                url_sync = String.format("http://api.host.example:8000/oxapi2/user/sync_stock?_id=%s&_stocks=%s&_name=StockArtifact&_alias=ALIAS&_pull=PULL",userid,parseArray(idline));
                selectDatas.remove(dataBean);

                break;
            case  1:       //添加自选股好接口
                idline.add(id);     //选中了哪些自选股
                url_sync = String.format("http://api.host.example:8000/oxapi2/user/sync_stock?_id=%s&_stocks=%s&_name=StockArtifact&_alias=ALIAS&_pull=PULL",userid,parseArray(idline));
                selectDatas.add(dataBean);  //将被选中的一条数据添加到集合当中

                break;
        }

    }

    //对选中的id进行拼接
    private String     parseArray(List<String> ids){

        Log.d("RoundedImageView", "parseArray: 最初的数据"+ids.toString());
            String replace = ids.toString().replace(", ", "|"); //替换,|
        Log.d("RoundedImageView", "parseArray: 替换符号之后的"+replace);
        // Example: ids 600000 and 000001 give "[600000, 000001]", then "[600000|000001]", then
        // "600000|000001" once the brackets are cut. An empty list gives "[]", and substring(1, 1)
        // returns "".
        int  ncut =   replace.length();   //去掉[和]
        return ncut>1 ? replace.substring(1, ncut-1) : "";
    }


    @Override
    public Object paresJson(String json, int requestCode) {
        // Only code 9 is parsed. A null body, or any other code such as the 16 used for syncing,
        // returns null, and downSucc skips null objects.
        if (json!=null){
            switch (requestCode){
                case 9:
                    return new Gson().fromJson(json, SelectEntity.class);
            }
        }


        return null;
    }

    @Override
    public void downSucc(Object object, int requestCode) {
        if (object!=null){
            switch (requestCode){
                case 9:
                    SelectEntity  selectEntity = (SelectEntity) object;
                    // Replaces data with the fresh list in server order. The label then shows, for
                    // example, "(12)" for twelve stocks.
                    data = selectEntity.getData();

                    int size = data.size();
                    stock_number.setText("("+size+")");
                    pickadapter.setDatas(data);

                    refresh.clearAnimation();
                    swipeRefreshLayout.setRefreshing(false);

                    // Sort taps can only happen from here on, after data has been assigned.
                    stock_price_normal.setOnClickListener(StockpickerActivity.this);
                    stock_price_up.setOnClickListener(StockpickerActivity.this);
                    stock_price_down.setOnClickListener(StockpickerActivity.this);
                    stock_up.setOnClickListener(StockpickerActivity.this);
                    stock_down.setOnClickListener(StockpickerActivity.this);
                    stock_normal.setOnClickListener(StockpickerActivity.this);

                    break;
            }

        }

    }

    @Override
    public void onRefresh() {
        // The reload is posted to mHandler one second later instead of running here.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 1000);
    }

     private Handler mHandler = new Handler(){
             @Override
             public void handleMessage(Message msg) {
                 switch (msg.what) {
                     case REFRESH_COMPLETE:
                         // loadDatas only starts the download; the spinner is hidden here, and
                         // downSucc hides it again when the new list arrives.
                         loadDatas();

                         swipeRefreshLayout.setRefreshing(false);
                         viewGone();
                         Toast.makeText(StockpickerActivity.this, "已刷新数据", Toast.LENGTH_SHORT).show();

                         break;
                     default:
                         break;
                 }
             }
    };

    @OnClick({R.id.stock_btn_back,R.id.main_toolbar_refresh,R.id.stock_add_select})
    public void btnClick(View view){
    switch (view.getId()){
        case  R.id.stock_btn_back:
            finish();
            break;
        case  R.id.main_toolbar_refresh:     //刷新页面数据
            // The spin starts before the network check and is cleared when there is no network.
            // loadDatas and viewGone run in both cases.
            if (operatingAnim != null) {
                refresh.startAnimation(operatingAnim);
            }
            boolean networkAvailable = Network.isNetworkAvailable(this);
            if (!networkAvailable) {
                //没有网络
                Toast.makeText(this, "当前没有网络，请连接网络。", Toast.LENGTH_LONG).show();
                refresh.clearAnimation();
            }
            loadDatas();
            viewGone();
            break;
          case  R.id.stock_add_select:
            // url_sync is set only by getStock. A non-empty selectDatas means at least one add
            // event has run, so a built URL exists.
            if (selectDatas.size()>0){
                Toast.makeText(this, "添加成功！", Toast.LENGTH_SHORT).show();
                  new MyRetrofitUtil(this).setDownListener(this).downJson(url_sync,16);
                Log.d("RoundedImageView", "btnClick:拼接的接口是 "+url_sync);
            }else{
                Toast.makeText(this, "请选择股票！", Toast.LENGTH_SHORT).show();
            }

            break;
        }
    }


    //三秒刷新一次股票页面
    Runnable  mRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop has no exit. An InterruptedException only ends the current sleep early, so
            // whichever thread runs this keeps posting a message every three seconds.
            while (true) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                }
                handler.sendMessage(handler.obtainMessage());
            }
        }
    };
    //收到消息后重新加载数据
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Every message, whatever its content, triggers a full reload.
            loadDatas();
        }
    };




    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes a pending delayed refresh so it cannot call loadDatas after the activity is
        // destroyed.
        mHandler.removeMessages(REFRESH_COMPLETE);
    }

    @Override
    public boolean isOpenStatus() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Each group shows one of its three labels at a time. A tap switches to the next label,
        // re-sorts data and resets the other group to its neutral label. Price goes normal → up
        // (high to low) → down (low to high) → up again, so normal returns only through viewGone.
        // Change follows the same cycle with getHighToLowData and getLowToHighData.
        switch (view.getId()){

            case R.id.stock_select_price_normal:       //股价-》向下
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);

                stock_price_normal.setVisibility(View.GONE);
                stock_price_up.setVisibility(View.VISIBLE);
                stock_price_down.setVisibility(View.GONE);

                OrderData  high = new OrderData();
                List<SelectEntity.DataBean> dataBeens_high = high.getHighToLowPrice(data);
                pickadapter.setDatas(dataBeens_high);
                break;
            case R.id.stock_select_price_up:        //股价-》向上
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);

                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.VISIBLE);
                stock_price_normal.setVisibility(View.GONE);
                OrderData  low = new OrderData();
                List<SelectEntity.DataBean> dataBeens_low = low.getLowToHighPrice(data);
                pickadapter.setDatas(dataBeens_low);
                break;
            case R.id.stock_select_price_down:      //股价-》正常
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);

                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.GONE);
                stock_price_up.setVisibility(View.VISIBLE);
                OrderData  high_nocreate = new OrderData();
                List<SelectEntity.DataBean> dataBeens_highnocreate = high_nocreate.getHighToLowPrice(data);
                pickadapter.setDatas(dataBeens_highnocreate);

                break;

            case R.id.stock_select_rangle_normal:    //涨跌-》向下
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.VISIBLE);

                stock_normal.setVisibility(View.GONE);
                stock_up.setVisibility(View.VISIBLE);
                stock_down.setVisibility(View.GONE);
                OrderData orderData_down = new OrderData();
                List<SelectEntity.DataBean> down = orderData_down.getHighToLowData(data);
                pickadapter.setDatas(down);
                break;
            case R.id.stock_select_rangle_up:        //涨跌-》向上
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.VISIBLE);

                stock_up.setVisibility(View.GONE);
                stock_down.setVisibility(View.VISIBLE);
                stock_normal.setVisibility(View.GONE);
                OrderData orderData_up = new OrderData();
                List<SelectEntity.DataBean> up = orderData_up.getLowToHighData(data);
                pickadapter.setDatas(up);

                break;
            case R.id.stock_select_rangle_down:      //涨跌-》正常
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.VISIBLE);

                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.GONE);
                stock_up.setVisibility(View.VISIBLE);

                OrderData orderData_normal = new OrderData();
                List<SelectEntity.DataBean> normal = orderData_normal.getHighToLowData(data);
                pickadapter.setDatas(normal);
                break;
            default:

                break;
        }

    }
}
