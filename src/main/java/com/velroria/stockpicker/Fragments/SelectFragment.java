/*
 * Shows the signed-in user's saved stocks in a swipe-to-delete list that can be sorted by price or
 * by change. loadDatas reads the stored user id and sends request 1. When that answer arrives,
 * downSucc turns it into a quote-list URL and sends request 2. The answer to request 2 becomes the
 * data field: it sets the count label, stops the spinners and wires the sort headers. A swipe
 * delete removes the row from data and sends request 3 with the stock's ID. A reload can come from
 * pull-to-refresh (after a one-second delay through mHandler), from the toolbar button, or from an
 * EventBus RefreshEntity whose state is 0.
 */
package com.velroria.stockpicker.Fragments;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.velroria.stockpicker.Adapter.StockSwipeAdapter;
import com.velroria.stockpicker.Entity.RefreshEntity;
import com.velroria.stockpicker.Entity.SelectEntity;
import com.velroria.stockpicker.Entity.SyncEntity;
import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Util.OrderData;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.qf.wrglibrary.base.BaseFragment;
import com.qf.wrglibrary.util.GetStateHeight;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.qf.wrglibrary.util.Network;
import com.qf.wrglibrary.util.SharedUtil;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own download listener for every request, so each response is told apart only
 * by its request code in paresJson and downSucc.
 */
public class SelectFragment extends BaseFragment implements MyRetrofitUtil.DownListener,SwipeRefreshLayout.OnRefreshListener, SwipeMenuCreator, OnSwipeMenuItemClickListener, View.OnClickListener {
    private SwipeMenuRecyclerView select_lv;
    private StringBuffer buffer;
    private String url_personstock;
    private StockSwipeAdapter stockAdapter;
    /**
     * Rows from the last request-2 answer, or an empty list when the user has no saved stocks.
     * onItemClick removes from it by adapter position, and the sort handlers pass it to OrderData.
     */
    private List<SelectEntity.DataBean> data;
    /**
     * User id read from SharedUtil on each load; null means not signed in. onClick reads the value
     * from the previous load to decide on the login toast.
     */
    private String id;
    private String stockid;


    /**
     * Shows the number of saved stocks in parentheses, for example "(3)", or an empty string when
     * signed out.
     */
    @Bind(R.id.stock_number)
    TextView stock_selectall;
    @Bind(R.id.stay_layout)
    LinearLayout stay_layout;
    @Bind(R.id.stock_select_rangle_up)
    TextView stock_up;
    @Bind(R.id.stock_select_rangle_down)
    TextView stock_down;
    @Bind(R.id.stock_select_rangle_normal)
    TextView stock_normal;
    @Bind(R.id.stock_select_price_up)
    TextView stock_price_up;
    @Bind(R.id.stock_select_price_down)
    TextView stock_price_down;
    @Bind(R.id.stock_select_price_normal)
    TextView stock_price_normal;
    @Bind(R.id.unlogin_tip)
    LinearLayout unlogin;
    private String vip;
    private List<StringBuffer> removelist = new ArrayList<StringBuffer>();
    private List<StringBuffer> removelist2 = new ArrayList<StringBuffer>();
    private boolean flag = true;
    private List<String> stockids = new ArrayList<>();
    private Matcher matcher;
    private Animation operatingAnim;
    @Bind(R.id.main_toolbar_refresh)
    ImageView refresh;
    private CircleProgressBar progressBar;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The only message `what` that mHandler acts on; onRefresh sends it.
     */
    private static final int REFRESH_COMPLETE = 0X110;

    @Override
    protected int getContentId() {
        return R.layout.fragment_select;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Posted so the spinner is turned on and the first load starts only after init has
        // returned. By then the adapter, the listeners and the animation below are all set, and
        // the response handlers use them.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadDatas();
            }
        });

        //为主界面的刷新按钮添加自转动画
        operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.refresh_self);
        // A linear interpolator keeps the rotation at a constant speed, with no easing at the
        // start or end of each turn.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        //通过工具类获取当前手机的状态栏的高度
        int stateHeight = new GetStateHeight().getStateHeight(getContext());
        //得到状态栏的布局参数
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, stateHeight);
        //为状态栏设置参数
        stay_layout.setLayoutParams(layout);
        //设置状态栏的背景颜色
        stay_layout.setBackgroundColor(getResources().getColor(R.color.colorMainRed));

        select_lv = (SwipeMenuRecyclerView) view.findViewById(R.id.select_lv);
        // Enables getRefrsh to receive RefreshEntity posts. It has to stay paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);

        stockAdapter = new StockSwipeAdapter(getContext());
        select_lv.setAdapter(stockAdapter);
        select_lv.setLayoutManager(new LinearLayoutManager(getContext()));
        select_lv.setLongPressDragEnabled(true);

        //侧滑删除
        select_lv.setSwipeMenuCreator(this);
        // The fragment both builds the swipe menu (onCreateMenu) and handles taps on it
        // (onItemClick).
        select_lv.setSwipeMenuItemClickListener(this);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorMainRed));
        swipeRefreshLayout.setOnRefreshListener(this);
        refresh.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread, so it may touch views. Only state 0 triggers a reload; any
     * other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefrsh(RefreshEntity refreshEntity) {
        if (refreshEntity.getState() == 0) {
            //刷新数据！
            loadDatas();
        }
    }


    @Override
    protected void loadDatas() {
        super.loadDatas();
        id = SharedUtil.getString("id");

        vip = SharedUtil.getString("isvip");
        if (id != null) {

            swipeRefreshLayout.setVisibility(View.VISIBLE);
            unlogin.setVisibility(View.GONE);
            // The stored user id is placed into the _id query parameter.
            String URL_GETSTOC = String.format("http://api.quotes.example:8000/oxapi2/user/get_stock?" +
                    "_id=%s&_name=StockArtifact", id);
            Log.d("print", "loadDatas:第一次登录没有数据" + URL_GETSTOC);
            new MyRetrofitUtil(getContext())
                    .setDownListener(this)
                    .downJson(URL_GETSTOC,1);
        } else {
            unlogin.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            stock_selectall.setText("");
        }
    }

    public void Viewgone() {
        stock_price_up.setVisibility(View.GONE);
        stock_price_down.setVisibility(View.GONE);
        stock_price_normal.setVisibility(View.VISIBLE);

        stock_down.setVisibility(View.GONE);
        stock_normal.setVisibility(View.VISIBLE);
        stock_up.setVisibility(View.GONE);
    }

    @Override
    public Object paresJson(String json, int requstCode) {
        if(json != null){
            switch (requstCode){
                case 1:
                    return new Gson().fromJson(json,SyncEntity.class);
                case 2:
                    return new Gson().fromJson(json,SelectEntity.class);
            }
        }
        return null;
    }

    @Override
    public void downSucc(Object object, int requstCode) {
        if(object != null){
            switch (requstCode){
                case 1:
                    SyncEntity syncentity = (SyncEntity) object;

                    List<SyncEntity.DataBean> data = syncentity.getData();
                    //如果查询到的数据为空，则清空列表和个数，并取消加载条
                    if(data.size() == 0){
                        this.data = new ArrayList<>();
                        stockAdapter.setDatas(this.data);
                        stock_selectall.setText("(0)");
                        // The spinner is hidden 500 ms later, not at once, so it stays visible
                        // briefly even on a fast reply.
                        swipeRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);

                            }
                        },500);
                        refresh.clearAnimation();
                        // Leaves the switch before the URL is built, because get(0) below would
                        // fail on an empty list.
                        break;
                    }
                    //得到所有的自选股id拼接链接
                    String stocks = syncentity.getData().get(0).get_stocks().replace(" ", "");
                    Log.d("print", "downSucc: 处理好之后的数据" + syncentity.toString());
                    url_personstock = String.format("http://api.quotes.example:8000/oxapi2/quote/list?" +
                            "IDs=%s", stocks);
                            // The reply comes back to this listener under code 2 and is handled in
                            // the case below.
                            new MyRetrofitUtil(getContext())
                        .setDownListener(this)
                        .downJson(url_personstock,2);
                    Log.d("print", "downSucc:处理好之后的接口 "+url_personstock);
                    break;
                case 2:
                    SelectEntity selectEntity = (SelectEntity) object;
                    this.data = selectEntity.getData();
                    // The label is rebuilt from the list size, for example 3 rows give "(3)".
                    stock_selectall.setText("("+this.data.size()+")");
                    Log.d("print", "downSucc: 处理好之后得到的data："+this.data.toString());
                    stockAdapter.setDatas(this.data);

                    swipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);

                        }
                    },500);


                    // Stops the toolbar button rotation that onClick starts.
                    refresh.clearAnimation();
                    //排序
                    stock_price_normal.setOnClickListener(this);
                    stock_price_up.setOnClickListener(this);
                    stock_price_down.setOnClickListener(this);
                    stock_up.setOnClickListener(this);
                    stock_down.setOnClickListener(this);
                    stock_normal.setOnClickListener(this);

                    break;
                case 5:
                    SelectEntity dataBean = (SelectEntity) object;
                    this.data = dataBean.getData();
                    stockAdapter.setDatas(this.data);
                    swipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }
    }

    /**
     * Removes duplicates in place, comparing rows by toString and keeping the first of each. j
     * runs from the end down to i+1, so each removal only shifts rows already checked. Example:
     * [A,B,A,A] at i=0 removes index 3, then index 2, then keeps B at index 1, which leaves [A,B].
     * The argument list itself is changed and returned.
     */
    public List<SelectEntity.DataBean> getUniqueData(List<SelectEntity.DataBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            for (int j = datas.size() - 1; j > i; j--) {
                if (datas.get(i).toString().equals(datas.get(j).toString())) {
                    datas.remove(j);
                }
            }
        }
        return datas;
    }

    @Override
    public void onRefresh() {
        id = SharedUtil.getString("id");
        // 延迟一秒后重新加载数据
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 1000);
    }

    /**
     * On REFRESH_COMPLETE it starts a load and hides the spinner at once, without waiting for the
     * reply. It shows a toast if the network is down and returns both sort headers to their
     * neutral state.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REFRESH_COMPLETE:
                    loadDatas();
                    swipeRefreshLayout.setRefreshing(false);
                    boolean networkAvailable = Network.isNetworkAvailable(getContext());
                    if(!networkAvailable){
                        Toast.makeText(getContext(),"当前没有网络，请连接网络。",Toast.LENGTH_LONG).show();

                    }
                    Viewgone();

                    break;
            }
        }
    };
    /**
     * Loops without end, sending an empty message to handler every three seconds. An
     * InterruptedException is caught and ignored, so the loop keeps going after an interrupt.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            while(true){
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                }
                handler.sendMessage(handler.obtainMessage());
            }}
    };
    Handler handler = new Handler(){
        // Any message triggers onRefresh, which schedules a reload one second later.
        public void handleMessage(android.os.Message msg) {
            onRefresh();
        };
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the bus stops delivering to this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        int width = getResources().getDimensionPixelSize(R.dimen.item_height);

        // MATCH_PARENT 自适应高度，保持和内容一样高。
        int height = ViewGroup.LayoutParams.MATCH_PARENT;


        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setText("删除")
                .setBackgroundColor(0xff888888)
                .setTextColor(Color.WHITE)
                .setTextSize(16)
                .setWidth(width)
                .setWeight(1)
                .setHeight(height);

        swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
    }

    @Override
    public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
        closeable.smoothCloseMenu();

        // The adapter has no header row: adapter positions are the data indices.
        if (menuPosition == 0) {
            // RecyclerView reports -1 (NO_POSITION) when the row is no longer bound; the guard
            // skips that case.
            if (adapterPosition >= 0) {
                Log.d("RoundedImageView", "onItemClick:点击的是第几个位置 " + adapterPosition);
                /**
                 * 获取id    ：把id填入到要移除的连接里面
                 */
                stockid = data.get(adapterPosition).getID();
                data.remove(adapterPosition);
                stock_selectall.setText("("+data.size()+")");
                Log.d("RoundedImageView", "onItemClick:移除的id是 " + stockid);

                // This local id hides the field and is read again from SharedUtil for the removal
                // URL.
                String id = SharedUtil.getString("id");
                String URL_REMOVE = String.format("http://api.quotes.example:8000/oxapi2/user/sync_stock?" +
                        "_id=%s&_name=StockArtifact&_alias=ALIAS&" +
                        "_pull=%s", id, stockid.replace(" ", ""));
                new MyRetrofitUtil(getContext())
                        .setDownListener(this)
                        .downJson(URL_REMOVE,3);
                Log.d("RoundedImageView", "onItemClick:移除后的接口拼接 " + URL_REMOVE);
                // Called after data.remove so the adapter animates the row out at the same
                // position.
                stockAdapter.notifyItemRemoved(adapterPosition);
            }

        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.main_toolbar_refresh:
                if(operatingAnim != null){
                    refresh.startAnimation(operatingAnim);
                }

                //判断当前的网络是否链接
                boolean networkAvailable = Network.isNetworkAvailable(getContext());
                if(!networkAvailable){
                    Toast.makeText(getContext(),"当前没有网络，请连接网络。",Toast.LENGTH_LONG).show();
                    refresh.clearAnimation();
                }else{
                    // id still holds the value from the previous load, so this reflects the
                    // sign-in state before this click's loadDatas.
                    if(id == null){
                        Toast.makeText(getContext(),"登录后查看自选股。",Toast.LENGTH_SHORT).show();
                        refresh.clearAnimation();
                    }

                }
                loadDatas();
                Viewgone();
                break;
            // Price column: the neutral view sorts high to low and shows the up view. The up view
            // sorts low to high and shows the down view. The down view goes back to high to low.
            // Every price tap resets the change column to neutral.
            case R.id.stock_select_price_normal:
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.GONE);
                stock_price_up.setVisibility(View.VISIBLE);
                stock_price_down.setVisibility(View.GONE);
                List<SelectEntity.DataBean> highToLowPrice = new OrderData().getHighToLowPrice(data);
                stockAdapter.setDatas(highToLowPrice);
                break;
            case R.id.stock_select_price_up:
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.VISIBLE);
                stock_price_normal.setVisibility(View.GONE);
                List<SelectEntity.DataBean> lowToHighPrice = new OrderData().getLowToHighPrice(data);
                stockAdapter.setDatas(lowToHighPrice);
                break;
            case R.id.stock_select_price_down:
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.GONE);
                stock_price_up.setVisibility(View.VISIBLE);
                List<SelectEntity.DataBean> highToLowPrice1 = new OrderData().getHighToLowPrice(data);
                stockAdapter.setDatas(highToLowPrice1);
                break;
            // Change column, with the same cycle as price: neutral and down sort high to low and
            // show up, while up sorts low to high and shows down. Every change tap resets the
            // price column to neutral.
            case R.id.stock_select_rangle_normal:
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.VISIBLE);
                stock_normal.setVisibility(View.GONE);
                stock_up.setVisibility(View.VISIBLE);
                stock_down.setVisibility(View.GONE);
                List<SelectEntity.DataBean> highToLowData = new OrderData().getHighToLowData(data);
                stockAdapter.setDatas(highToLowData);
                break;
            case R.id.stock_select_rangle_up:
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);
                stock_down.setVisibility(View.VISIBLE);
                stock_normal.setVisibility(View.GONE);
                List<SelectEntity.DataBean> lowToHighData = new OrderData().getLowToHighData(data);
                stockAdapter.setDatas(lowToHighData);
                break;
            case R.id.stock_select_rangle_down:
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.VISIBLE);
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.GONE);
                stock_up.setVisibility(View.VISIBLE);
                List<SelectEntity.DataBean> highToLowData1 = new OrderData().getHighToLowData(data);
                stockAdapter.setDatas(highToLowData1);
                break;
        }
    }
}
