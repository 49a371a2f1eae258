/*
 * Shows a pull-to-refresh list of news items fetched page by page from a remote message feed. init
 * wires the adapter and listeners and triggers the first load. loadDatas and addMore both send a
 * request whose result comes back through paresJson and then downSucc, and the request id tells
 * them apart: 9 replaces the list and 16 appends to it. The shared page counter goes back to 2 on
 * pull-down refresh and rises by one before each load-more request, and mHandler delays both
 * actions by one second.
 */
package com.velroria.stockpicker.Ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velroria.stockpicker.Adapter.HomeNewsAdapter;
import com.velroria.stockpicker.Entity.NewsEntity;
import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Util.RefreshLayout;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.qf.wrglibrary.util.Network;
import com.qf.wrglibrary.util.NoMyRetrofitUtil;

import java.util.List;

public class NewsMoreActivity extends BaseActivity implements MyRetrofitUtil.DownListener,SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener,NoMyRetrofitUtil.DownListener{



    @Bind(R.id.swipeLayout)
    RefreshLayout swipeRefreshLayout;

    @Bind(R.id.newsmore_lv)
    ListView newsmore_lv;
    /**
     * What-code that the handler matches to run a refresh.
     */
    private static final int REFRESH_COMPLETE=0X110;
    private HomeNewsAdapter newsAdapter;
    /**
     * Page number put into the request URL. It starts at 2, and a refresh sets it back to 2.
     * onLoad raises it before each extra page, so the first load-more asks for page 3.
     */
    private int page=2;
    private List<NewsEntity.DataBean> data1;

    @Override
    protected int getContentId() {
        return R.layout.activity_newsmore;
    }

    @Override
    protected void init() {
        super.init();

        // Runs once the layout is attached, so the refresh spinner shows before the first request
        // goes out.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadDatas();
            }
        });
        newsAdapter = new HomeNewsAdapter(this);
        newsmore_lv.setAdapter(newsAdapter);
        //顶部下拉刷新
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorMainRed));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadListener(this);
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();
        // Asks for the current page with 50 items. Id 9 marks this as a full reload, so downSucc
        // replaces the adapter's contents.
        String newsmore_url=String.format("http://www.cailianpress.com/roll/message?appkey=YOUR_APP_KEY&app_secret=YOUR_APP_SECRET&page=%d&count=50",page);
        new NoMyRetrofitUtil(this).setDownListener(this).downJson(newsmore_url,9);//第一次加载
    }

    public void addMore(){
        // The no-network toast is only a notice; the request below is still sent.
        boolean networkAvailable = Network.isNetworkAvailable(getApplicationContext());
        if (!networkAvailable) {
            Toast.makeText(getApplicationContext(), "当前没有网络，请连接网络。", Toast.LENGTH_LONG).show();
        }
        String newsmore_url=String.format("http://www.cailianpress.com/roll/message?appkey=YOUR_APP_KEY&app_secret=YOUR_APP_SECRET&page=%d&count=50",page);
        new NoMyRetrofitUtil(this).setDownListener(this).downJson(newsmore_url,16);//加载更多

    }

    @OnClick({R.id.back})
    public void btnClick(View btn){
        switch (btn.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    //延迟执行下拉刷新
    private Handler mHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                case REFRESH_COMPLETE:
                    // Resetting page before loadDatas makes a refresh reload page 2 from scratch,
                    // however many pages onLoad had appended.
                    page=2;
                   loadDatas();
                    swipeRefreshLayout.setRefreshing(false);
                    boolean networkAvailable = Network.isNetworkAvailable(getApplicationContext());
                    if (!networkAvailable) {
                        Toast.makeText(getApplicationContext(), "当前没有网络，请连接网络。", Toast.LENGTH_LONG).show();
                    }

                    break;

            }
        };
    };
    @Override
    public void onRefresh() {
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 1000);
    }



    @Override
    public boolean isOpenStatus() {
        return false;
    }

    /**
     * Both ids parse the same NewsEntity shape. A null body leaves obj null, and downSucc then
     * does nothing.
     */
    @Override
    public Object paresJson(String json, int id) {
        Object obj=null;
        if (json!=null){
            switch (id){
                case 9:
                    obj=new Gson().fromJson(json,NewsEntity.class);
                    break;
                case 16:
                    obj=new Gson().fromJson(json,NewsEntity.class);
                    break;
            }
        }
        return obj;
    }

    @Override
    public void downSucc(Object data, int id) {
        if (data!=null){
            NewsEntity newsEntity=(NewsEntity)data;
            switch (id){
                case 9:
                    List<NewsEntity.DataBean> dataList = newsEntity.getData();
                    newsAdapter.setDatas(dataList);
                    newsmore_lv.setVisibility(View.VISIBLE);
                    // Hides the refresh spinner half a second after the list is filled.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    },500);
                    break;
                case 16:
                    data1 = newsEntity.getData();
                    newsAdapter.addDatas(data1);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending refresh messages and delayed runnables so none of them runs after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLoad() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page rises before addMore so the request asks for the next page. For example,
                // after the first load at page 2, the first load-more fetches page 3.
                page++;
                swipeRefreshLayout.setLoading(false);
               addMore();//更多更新
                newsAdapter.notifyDataSetChanged();
            }
        }, 1000);
    }
}
