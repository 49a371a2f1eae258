/*
 * Shows stocks on consecutive limit-up and limit-down streaks. Two streak lists (requests 1 and 2)
 * have repeated IDs stripped. They are then reduced to one entry per streak length, which fills a
 * popup sorted from the longest up streak to the longest down streak. Every stock kept after ID
 * de-duplication goes into `allExceptName`. Its IDs feed quote request 3 (all stocks) and request
 * 4 (stocks of the streak length picked in the popup). Header indicators re-sort the loaded
 * quotes. Pull-to-refresh and the popup's "all" entry reload every quote and reset the indicators.
 */
package com.velroria.stockpicker.Ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velroria.stockpicker.Adapter.PopupwindowAdapater;
import com.velroria.stockpicker.Adapter.StockSelectNewAdapter;
import com.velroria.stockpicker.Adapter.StockZhangtingAdapter;
import com.velroria.stockpicker.Entity.SelectEntity;
import com.velroria.stockpicker.Entity.ZhangtingEntity;
import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Util.OrderData;
import com.velroria.stockpicker.Util.ParseUtil;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.qf.wrglibrary.util.Network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ZhangtingActivity extends BaseActivity implements AdapterView.OnItemClickListener , View.OnClickListener, SwipeRefreshLayout.OnRefreshListener ,MyRetrofitUtil.DownListener {

    /**
     * The generated binder fills these views, so they are null before binding and again after
     * `unbind`.
     */
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.zhangting_name)
    TextView zhangtingname;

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

    @Bind(R.id.popupwindow)
    LinearLayout popu_menu;

    @Bind(R.id.stock_lv)
    ListView stock_lv;


    /**
     * Refers to the list inside the most recently built popup and is replaced each time
     * `showPopupWindow` runs.
     */
    private ListView listview;
    private PopupwindowAdapater popadapter;
    private StockSelectNewAdapter stockselectAdapter;
    private StockZhangtingAdapter allstockadapter;

    private PopupWindow mPopWindow;

    /**
     * Holds the quotes from request 3. Each such response replaces it. The sort buttons get their
     * listeners only after a non-empty response, so a sort click always finds a list here.
     */
    private List<SelectEntity.DataBean> selectdata;
    /**
     * Holds the quotes from request 4. It stays null until a streak length has been picked, which
     * is why `onClick` checks it before sorting.
     */
    private List<SelectEntity.DataBean> eachdatas;
    /**
     * Holds the up-streak list reduced to one entry per streak length. Its first element chooses
     * the initial header text.
     */
    private List<ZhangtingEntity.DataBean> uniquezhangting;

    private List<String> allid = new ArrayList<>();
    private HashMap<Integer, String> map = new HashMap<>();
    SparseArray<List<String>> sparseArray = new SparseArray<>();

    /**
     * Holds one entry per streak length from both requests. `getHightoLow` sorts it in place, and
     * it is then handed to the popup adapter.
     */
    private List<ZhangtingEntity.DataBean> alldate = new ArrayList<>();
    /**
     * Holds every entry of both streak lists after duplicate IDs are removed but before
     * streak-length reduction. It is the source of the IDs for requests 3 and 4.
     */
    private List<ZhangtingEntity.DataBean> allExceptName= new ArrayList<>();
    //涨停跌停 具有不同名同次数的数据
    private List<String> allIdExceptName = new ArrayList<>();
    private TextView allzhang;//所有数据的跌停，涨停

    private SparseArray< List<ZhangtingEntity.DataBean>> sparsearry = new SparseArray<>();

    /**
     * The `what` code of the delayed refresh message. `onDestroy` removes pending messages with
     * this same code.
     */
    private static final int REFRESH_COMPLETE=0X110;


    @Override
    protected int getContentId() {
        // The layout resource used for this screen's content.
        return R.layout.activity_zhangting;
    }


    @OnClick( { R.id.stock_btn_back })
    public void btnClick(View view){
        switch (view.getId()){
            case R.id.stock_btn_back:
                finish();
                break;
                default:break;
        }
    }

    @Override
    protected void init() {
        super.init();
        // The adapters are created once and reused. Later calls to `setDatas` replace their
        // contents instead of creating new adapters.
        popadapter = new PopupwindowAdapater( this);
        stockselectAdapter=new StockSelectNewAdapter(this);
        allstockadapter  = new StockZhangtingAdapter(this);
        /**
         * 下拉刷新
         */
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorMainRed));
        // Every pull gesture on the layout is routed to `onRefresh`.
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a refresh still waiting in the queue, so that the handler does not reach into
        // views after the activity is destroyed.
        mHandler.removeMessages(REFRESH_COMPLETE);
    }

    @Override
    public void onRefresh() {
        // Delays the reload by 1000 ms. The Handler is created with the looper of the thread that
        // builds the activity, so `handleMessage` runs there and may update views.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE,1000);
    }
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REFRESH_COMPLETE:
                    // `getAll` requests quotes for every gathered ID, not just a picked streak.
                    // The header is reset to the "all" label to match.
                    getAll();
                    zhangtingname.setText("全部涨跌停");
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(ZhangtingActivity.this, "已刷新数据", Toast.LENGTH_SHORT).show();
                    Viewgone();
                    break;
                default:break;
            }
        }
    };
    @Override
    public void onClick(View view) {
        // Each indicator pair is a three-state toggle. Clicking the neutral state sorts descending
        // and shows "up". "Up" sorts ascending and shows "down". "Down" sorts descending and shows
        // "up" again. A click in one group resets the other group to neutral.
        switch (view.getId()){
            // Neutral price state: sort by price from high to low and switch the indicator to
            // `stock_price_up`.
            case R.id.stock_select_price_normal:
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.GONE);
                stock_price_up.setVisibility(View.VISIBLE);
                stock_price_down.setVisibility(View.GONE);
                // The all-stocks adapter is always re-sorted from `selectdata`, even while the
                // per-streak adapter is the one attached to the list.
                List<SelectEntity.DataBean> highToLowPrice = new OrderData().getHighToLowPrice(selectdata);
                allstockadapter.setDatas(highToLowPrice);
                // The per-streak list is re-sorted only once a picked streak has returned rows.
                // Otherwise `eachdatas` is null or empty.
                if (eachdatas != null && !eachdatas.isEmpty()) {
                    List<SelectEntity.DataBean> highToLowPrices = new OrderData().getHighToLowPrice(eachdatas);
                    stockselectAdapter.setDatas(highToLowPrices);
                }
                break;
            // Ascending price state, reached from "up". The next click on `stock_price_down` goes
            // back to descending.
            case R.id.stock_select_price_up:
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.VISIBLE);
                stock_price_normal.setVisibility(View.GONE);
                List<SelectEntity.DataBean> lowToHighPrice = new OrderData().getLowToHighPrice(selectdata);
                allstockadapter.setDatas(lowToHighPrice);
                if (eachdatas != null && !eachdatas.isEmpty()) {
                    List<SelectEntity.DataBean> lowToHighPrices = new OrderData().getLowToHighPrice(eachdatas);
                    stockselectAdapter.setDatas(lowToHighPrices);
                }
                break;
            // Returns to high-to-low price order. The indicator keeps alternating between up and
            // down from here on.
            case R.id.stock_select_price_down:
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.GONE);
                stock_price_up.setVisibility(View.VISIBLE);
                highToLowPrice = new OrderData().getHighToLowPrice(selectdata);
                allstockadapter.setDatas(highToLowPrice);
                if (eachdatas != null && !eachdatas.isEmpty()) {
                    List<SelectEntity.DataBean> highToLowPrices = new OrderData().getHighToLowPrice(eachdatas);
                    stockselectAdapter.setDatas(highToLowPrices);
                }
                break;
            // Neutral change state: sort from high to low by the value `getHighToLowData` uses,
            // and show `stock_up`.
            case R.id.stock_select_rangle_normal:
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.VISIBLE);
                stock_normal.setVisibility(View.GONE);
                stock_up.setVisibility(View.VISIBLE);
                stock_down.setVisibility(View.GONE);
                List<SelectEntity.DataBean> highToLowData = new OrderData().getHighToLowData(selectdata);
                allstockadapter.setDatas(highToLowData);
                if (eachdatas != null && !eachdatas.isEmpty()){
                    List<SelectEntity.DataBean> highToLowDatas = new OrderData().getHighToLowData(eachdatas);
                    stockselectAdapter.setDatas(highToLowDatas);
                }
                break;
            // Switches to low-to-high order and shows `stock_down`.
            case R.id.stock_select_rangle_up:
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);
                stock_down.setVisibility(View.VISIBLE);
                stock_normal.setVisibility(View.GONE);
                List<SelectEntity.DataBean> lowToHighData = new OrderData().getLowToHighData(selectdata);
                allstockadapter.setDatas(lowToHighData);
                if (eachdatas != null && !eachdatas.isEmpty()){
                    List<SelectEntity.DataBean> lowToHighData1 = new OrderData().getLowToHighData(eachdatas);
                    stockselectAdapter.setDatas(lowToHighData1);
                }
                break;
            // Switches back to high-to-low order and shows `stock_up`.
            case R.id.stock_select_rangle_down:
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.VISIBLE);
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.GONE);
                stock_up.setVisibility(View.VISIBLE);
                highToLowData = new OrderData().getHighToLowData(selectdata);
                allstockadapter.setDatas(highToLowData);
                if (eachdatas != null && !eachdatas.isEmpty()){
                    List<SelectEntity.DataBean> highToLowDatas = new OrderData().getHighToLowData(eachdatas);
                    stockselectAdapter.setDatas(highToLowDatas);
                }
                break;
            case R.id.popupwindow:
                showPopupWindow(view);
                break;
            // The "all" entry lives inside the popup, so `mPopWindow` is already set when this
            // click arrives.
            case  R.id.allzhangdie:
                getAll();
                mPopWindow.dismiss();
                Viewgone();
                break;
            default:break;
        }
    }

    /**
     * Puts both indicator groups back to neutral. It is called whenever the list switches to a
     * freshly requested data set, so no stale sort arrow stays visible.
     */
    public void Viewgone(){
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

        // 分别请求涨停（days=1）和跌停（days=-1）的股票
        String zhangting= String.format("http://api.quotes.example:8000/oxapi2/stock/raise_down_days?days=%s&app_name=your_app_name", 1);
        // The two streak requests are independent. Both report through `paresJson` and `downSucc`
        // under codes 1 and 2, and nothing here fixes the order in which they arrive.
        new MyRetrofitUtil(this).setDownListener(this).downJson(zhangting, 1);

        String zhangdie=String.format("http://api.quotes.example:8000/oxapi2/stock/raise_down_days?days=%s&app_name=your_app_name", -1);
        new MyRetrofitUtil(this).setDownListener(this).downJson(zhangdie,  2);
    }

    @Override
    public Object paresJson(String json, int requestCode) {
        // A null body or a code outside 1–4 yields null, and `downSucc` ignores null.
        if(json!=null) {
            switch (requestCode) {
                case 1:
                    return new Gson().fromJson(json, ZhangtingEntity.class);
                case 2:
                    return new Gson().fromJson(json, ZhangtingEntity.class);
                case 3:
                    return new Gson().fromJson(json, SelectEntity.class);
                case 4:
                    return new Gson().fromJson(json, SelectEntity.class);
            }
        }
        return null;
    }

    @Override
    public void downSucc(Object object, int requestCode) {
        if(object!=null) {
            switch (requestCode) {
                case 1:
                    ZhangtingEntity zhangtingEntity= (ZhangtingEntity) object;
                    List<ZhangtingEntity.DataBean> data = zhangtingEntity.getData();
                    if(data!=null&&!data.isEmpty()) {
                        List<ZhangtingEntity.DataBean> uniqueNameData = getUniqueName(data);
                        // The entries are copied into `allExceptName` before `getUniqueTimes`
                        // runs. That call edits `uniqueNameData` in place, so copying first keeps
                        // every distinct stock, not just one per streak length.
                        allExceptName.addAll(uniqueNameData);
                        Log.d("print", "onSuccess: 不同名涨停的数据是"+uniqueNameData.toString());
                        // `getUniqueTimes` returns the same list object. Afterwards
                        // `uniqueNameData` and `uniquezhangting` both hold one entry per streak
                        // length.
                        uniquezhangting = getUniqueTimes(uniqueNameData);
                        //设置顶部称呼
                        setName(uniquezhangting);
                        if (uniqueNameData.size() > 0) {
                            alldate.addAll( uniquezhangting);
                            if(alldate.size()>0){
                               List<ZhangtingEntity.DataBean> hightoLow = getHightoLow(alldate);
                                Log.d("print", "downSucc: "+hightoLow.toString());
                                popadapter.setDatas(hightoLow);
                                // The popup opener is enabled only if a network is available when
                                // the up list arrives. Only this branch installs that listener.
                                boolean isnet = Network.isNetworkAvailable(this);
                                if (!isnet) {
                                    Toast.makeText(this, "当前没有网络，请连接网络。", Toast.LENGTH_LONG).show();
                                } else if (isnet) {
                                    popu_menu.setOnClickListener(this);
                                }
                            }
                            // Each streak response calls `getAll`, so the quote request covers the
                            // IDs gathered so far.
                            getAll();

                        }
                    }
                    break;
                case 2:
                    ZhangtingEntity zhangdieEntity= (ZhangtingEntity) object;
                    List<ZhangtingEntity.DataBean> data2 = zhangdieEntity.getData();
                    Log.d("print", "downSucc: 全部涨跌的数据"+data2);
                    if(data2!=null&&!data2.isEmpty()) {
                        List<ZhangtingEntity.DataBean> uniqueData = getUniqueName(data2);
                        // This is copied before `getUniqueTimes` trims `uniqueData` in place, for
                        // the same reason as in case 1.
                        allExceptName.addAll(uniqueData);
                        List<ZhangtingEntity.DataBean> uniquezhangdie = getUniqueTimes(uniqueData);
                        alldate.addAll(uniquezhangdie);
                        Log.d("print", "downSucc: 全部的popupwindow的数据"+alldate.toString());
                        if(data2.size()>0){
                            List<ZhangtingEntity.DataBean> hightoLow = getHightoLow(alldate);
                            Log.d("print", "downSucc: "+hightoLow.toString());
                            popadapter.setDatas(hightoLow);
                        }
                        getAll();
                        Log.d("print", "onSuccess:涨跌的数据 "+alldate.toString());
                    }
                    break;
                case 3:
                    SelectEntity selectEntity= (SelectEntity) object;
                    selectdata = selectEntity.getData();
                    Log.d("print", "onSuccess:总共涨停的数据 "+selectdata.toString());
                    if(selectdata.size()>0){
                        allstockadapter.setDatas(selectdata);
                        // Attaches the all-stocks adapter, replacing a per-streak adapter that may
                        // have been shown.
                        stock_lv.setAdapter(allstockadapter);
                        // The header switches to the "all" label because this list covers every
                        // gathered ID.
                        zhangtingname.setText("全部涨跌停");
                        stock_price_normal.setOnClickListener(this);
                        stock_price_up.setOnClickListener(this);
                        stock_price_down.setOnClickListener(this);
                        stock_up.setOnClickListener(this);
                        stock_down.setOnClickListener(this);
                        stock_normal.setOnClickListener(this);
                    }
                    break;
                case 4:
                    SelectEntity selectEntity2= (SelectEntity) object;
                    eachdatas = selectEntity2.getData();
                    Log.d("print", "onSuccess:各个涨停的数据 "+eachdatas.toString());
                    if(eachdatas.size()>0){
                        stockselectAdapter.setDatas(eachdatas);
                        // Swaps the list over to the per-streak adapter. Sort clicks keep
                        // re-sorting both adapters' data.
                        stock_lv.setAdapter(stockselectAdapter);
                        stockselectAdapter.notifyDataSetChanged();

                    }
                    break;
                default:break;
            }
        }
    }
    public void setName( List<ZhangtingEntity.DataBean> uniquezhangting){
        // Requires a non-empty list and reads only element 0. Example: -3 becomes the string "-3",
        // `substring(1)` strips the sign to give "3", and "3" is shown with the down-streak label.
        // A value of 0 leaves the header unchanged.
        int continue_days = uniquezhangting.get(0).getContinue_days();
        if(continue_days>0) {
            zhangtingname.setText(uniquezhangting.get(0).getContinue_days() + "次涨停");
        }else if(continue_days<0){
            String days=String.valueOf(continue_days);
            String day = days.substring(1, days.length());
            zhangtingname.setText(day+ "次跌停");

        }
    }

    /**
     * 请求全部涨跌停股票的行情数据
     */

    public void getAll(){
        // Builds the ID list from every stock in `allExceptName` and requests its quotes under
        // code 3.
        Log.d("print", "getAll: map的数据---------------》"+map.toString());
        // Cleared first so that repeated refreshes do not append the same IDs again.
        allid.clear();
        for (int i = 0; i < allExceptName.size(); i++) {
            String id= allExceptName.get(i).getID();
            allid.add(id);
        }
        // `ParseUtil` turns the collected IDs into the single value placed in the `IDs` query
        // parameter.
        String ids = new ParseUtil(this).parseArray(allid);
        String stockurl = String.format("http://api.quotes.example:8000/oxapi2/quote/list?IDs=%s",ids);
        new MyRetrofitUtil(this).setDownListener(this).downJson(stockurl,3);
        Log.d("print", "getAll: "+stockurl);
    }

    /**
     * list 里的元素按照连续涨跌停天数从大到小排序
     * @param datas
     * @return
     */
    public List<ZhangtingEntity.DataBean> getHightoLow(List<ZhangtingEntity.DataBean> datas) {
        // Sorts the given list in place and returns that same list. The comparator orders by
        // `continue_days` from largest to smallest, so [-2, 3, 1] becomes [3, 1, -2].
        // `Collections.sort` is stable, so equal day counts keep their order.
        Collections.sort(datas, new Comparator<ZhangtingEntity.DataBean>() {
            @Override
            public int compare(ZhangtingEntity.DataBean dataBean, ZhangtingEntity.DataBean t1) {
                int days1 = dataBean.getContinue_days();
                int days2 = t1.getContinue_days();
                return days1 < days2 ? 1 : days1 == days2 ? 0 : -1;
            }
        });

        return datas;
    }

    /**
     * 去除ID相同的重复数据
     */

    public  List<ZhangtingEntity.DataBean> getUniqueName(List<ZhangtingEntity.DataBean> datas) {
        // Edits the given list in place, keeping the first entry for each ID. `j` walks down from
        // the end, so a removal shifts only elements that were already compared. Example: IDs A,
        // B, A, C become A, B, C.
        for (int i = 0; i < datas.size(); i++) {
            for(int j = datas.size() - 1;j > i;j--){
                if (datas.get(i).getID().equals(datas.get(j).getID())) {
                   datas.remove(j);
                }
            }
        }
        return datas;
    }

    /**
     * 去除不同名，同次的 作为popupwindow的内容

     * @param datas
     * @return
     */
    public  List<ZhangtingEntity.DataBean> getUniqueTimes(List<ZhangtingEntity.DataBean> datas) {
        // Uses the same in-place scheme keyed on `continue_days`, keeping the first entry of each
        // streak length. Example: 2, 1, 2, -1 become 2, 1, -1.
        for (int i = 0; i < datas.size(); i++) {
            for(int j = datas.size() - 1;j > i;j--){
                if (datas.get(i).getContinue_days() == datas.get(j).getContinue_days()) {
                    datas.remove(j);

                }
            }
        }
        return datas;
    }


    /**
     * 显示下拉列表
     */
    public void showPopupWindow(View view) {
        // A new popup view is inflated on every call. The shared `popadapter` keeps the streak
        // entries between openings.
        View popview = LayoutInflater.from(this).inflate(R.layout.popupwindow_layout, null);
        mPopWindow = new PopupWindow(popview);
        allzhang= (TextView) popview.findViewById(R.id.allzhangdie);
        allzhang.setOnClickListener(this);
        //设置透明度（值为：0.0-1.0）。
        backgroundAlpha(0.5f);
        int screenWith = getWindowManager().getDefaultDisplay().getWidth();
        listview = (ListView) popview.findViewById(R.id.listview);
        listview.setAdapter(popadapter);

        // The width is half the screen width, and the height equals the full screen width.
        // Example: on a 1080 px wide screen the popup is 540 × 1080.
        mPopWindow.setWidth(screenWith * 5 / 10);
        mPopWindow.setHeight(screenWith * 5 /5);
        mPopWindow.setFocusable(true);

        mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        //设置窗口外部可点击，如果调用这个方法所加载的view有焦点问题,可能会执行不到dismiss方法，所以调用的view要求没有焦点
        mPopWindow.setOutsideTouchable(true);

        // 设置弹出窗体的显示位置
        mPopWindow.showAsDropDown(popu_menu);
        //设置窗口关闭时的监听
        mPopWindow.setOnDismissListener(new poponDismissListener());
        // Popup items respond to taps only if a network is available when the popup opens.
        boolean isnet = Network.isNetworkAvailable(this);
        if (!isnet) {
            Toast.makeText(this, "当前没有网络，请连接网络。", Toast.LENGTH_LONG).show();
        } else if (isnet) {
            listview.setOnItemClickListener(this);
        }

    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // `alpha` here applies to the activity's whole window, from 0.0 (transparent) to 1.0
        // (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

    }

    /**
     * Overrides the base class hook so that it returns false for this screen.
     */
    @Override
    public boolean isOpenStatus() {
        return false;
    }

    //   设置popupWindow里的popupListView的点击事件监听
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The tapped row comes from the popup's adapter, so the item is one streak-length
            // entry from `alldate`.
            PopupwindowAdapater adapter = (PopupwindowAdapater) adapterView.getAdapter();
            ZhangtingEntity.DataBean dataBean= (ZhangtingEntity.DataBean) adapter.getItem(position);
            int continue_days = dataBean.getContinue_days();
            if(continue_days>0) {
                zhangtingname.setText(dataBean.getContinue_days() + "次涨停");
            }else if(continue_days<0){
                // Strips the minus sign exactly as `setName` does. Example: -2 is shown as "2"
                // with the down-streak label.
                String days=String.valueOf(continue_days);
                String day = days.substring(1, days.length());
                zhangtingname.setText(day+ "次跌停");

            }
            Log.d("print", "onItemClick:具有相同次数的数据且不同名的 "+allExceptName);
            // Refilled from scratch with the IDs in `allExceptName` whose streak equals the picked
            // one. Example: picking 2 with A(2), B(1), C(2) sends A and C.
            allIdExceptName.clear();
            for (int j = 0; j < allExceptName.size(); j++) {
            if(allExceptName.get(j).getContinue_days()==continue_days){
                    allIdExceptName.add(allExceptName.get(j).getID());

            }
        }
            String ids = new ParseUtil(this).parseArray(allIdExceptName);
            String stockurl = String.format("http://api.quotes.example:8000/oxapi2/quote/list?IDs=%s",ids);
            // The code 4 response replaces `eachdatas` and swaps the list to the per-streak
            // adapter in `downSucc`.
            new MyRetrofitUtil(this).setDownListener(this).downJson(stockurl,4);
            Log.d("print", "onItemClick: 除去"+stockurl);
            Viewgone();
            mPopWindow.dismiss();
    }

    /**
     * Registered on every popup this activity builds. Its only job is to undo the dimming done by
     * `backgroundAlpha(0.5f)`.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);

        }

    }



}
