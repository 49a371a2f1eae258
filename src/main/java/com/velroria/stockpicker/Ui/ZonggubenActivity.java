/*
 * Shows a list of stock quotes filtered by a share range that the user picks from a popup, and
 * lets them sort that list by two columns. Loading is a two-step chain: a range request returns
 * stock ids, those ids build a quote request, and the quotes fill one of two adapters on the same
 * ListView. loadDatas fills homedatas and allstockadapter through request codes 3 then 4. Picking
 * a range or pulling to refresh fills eachdatas and stockselectAdapter through codes 1 then 2. The
 * min and max fields carry the chosen range between the popup, the refresh handler and the URL
 * builder.
 */
package com.velroria.stockpicker.Ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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
import com.velroria.stockpicker.Adapter.StockSelectNewAdapter;
import com.velroria.stockpicker.Adapter.StockZhangtingAdapter;
import com.velroria.stockpicker.Adapter.ZgbPopupwindowAdapater;
import com.velroria.stockpicker.Entity.SelectEntity;
import com.velroria.stockpicker.Entity.ZhangtingEntity;
import com.velroria.stockpicker.Entity.ZonggubenEntity;
import com.velroria.stockpicker.Entity.ZonggubengIdEntity;
import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Util.OrderData;
import com.velroria.stockpicker.Util.ParseUtil;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.qf.wrglibrary.util.Network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own listener for popup item clicks, sort-header and menu clicks,
 * pull-to-refresh and download results. The switch statements below therefore tell the cases apart
 * by view id or by request code.
 */
public class ZonggubenActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRetrofitUtil.DownListener {
    private PopupWindow mPopWindow;
    private ListView listview;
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
     * The three arrays are index-aligned: entry i pairs the label datas[i] with the bounds
     * datamin[i] and datamax[i]. For example, index 5 gives the range "1" to "1.2". Adding a range
     * means extending all three arrays and the entries built in init.
     */
    private String[] datas = {"5000W以下", "5000W-6000W", "6000W-7000W", "7000W-8000W", "8000W-1亿", "1亿-1.2亿", "1.2亿-1.5亿"};
    private String[] datamin = {"0", "0.5", "0.6", "0.7", "0.8", "1", "1.2"};
    private String[] datamax = {"0.5", "0.6", "0.7", "0.8", "1", "1.2", "1.5"};
    private ZgbPopupwindowAdapater popadapter;
    /**
     * Popup rows, built in init from the three arrays; the popup adapter returns these entries
     * from getItem.
     */
    private List<ZonggubenEntity> zgb_datas;
    /**
     * Ids from the latest code-1 response. It is cleared before each code-1 request so that a new
     * range does not append to the old ids.
     */
    private List<String> allid = new ArrayList<>();
    /**
     * Ids from the default-range response (code 3). Only loadDatas starts that chain.
     */
    private List<String> allid2 = new ArrayList<>();
    private HashMap<Integer, String> map = new HashMap<>();
    private List<ZhangtingEntity.DataBean> uniquezhangting;
    /**
     * Holds the quotes for a range the user picked or refreshed; it replaces allstockadapter on
     * stock_lv once code 2 arrives.
     */
    private StockSelectNewAdapter stockselectAdapter;
    /**
     * Holds the default-range quotes from code 4; it is the first adapter stock_lv receives.
     */
    private StockZhangtingAdapter allstockadapter;
    /**
     * what value that the refresh handler looks for; onDestroy removes pending messages with this
     * value.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    /**
     * min and max start at the first entry's bounds, the default range that loadDatas requests.
     */
    private String min = datamin[0];
    private String max = datamax[0];
    /**
     * Quotes for the user-picked range. It stays null until a code-2 response arrives, which is
     * why the sort cases check it before reordering.
     */
    private List<SelectEntity.DataBean> eachdatas;
    /**
     * Quotes for the default range. The sort cases read it without a null check, which holds only
     * because their click listeners are attached after it is set in code 4.
     */
    private List<SelectEntity.DataBean> homedatas;

    @Override
    protected int getContentId() {
        return R.layout.activity_zongguben;
    }

    /**
     * Only the back button is routed here, through the generated binder; tapping it finishes the
     * activity.
     */
    @OnClick({R.id.stock_btn_back})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.stock_btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void init() {
        super.init();
        popadapter = new ZgbPopupwindowAdapater(this);
        zgb_datas = new ArrayList<>();
        // Row i takes index i of each array, so the popup shows seven rows in array order.
        zgb_datas.add(new ZonggubenEntity(datas[0], datamin[0], datamax[0]));
        zgb_datas.add(new ZonggubenEntity(datas[1], datamin[1], datamax[1]));
        zgb_datas.add(new ZonggubenEntity(datas[2], datamin[2], datamax[2]));
        zgb_datas.add(new ZonggubenEntity(datas[3], datamin[3], datamax[3]));
        zgb_datas.add(new ZonggubenEntity(datas[4], datamin[4], datamax[4]));
        zgb_datas.add(new ZonggubenEntity(datas[5], datamin[5], datamax[5]));
        zgb_datas.add(new ZonggubenEntity(datas[6], datamin[6], datamax[6]));
        popadapter.setDatas(zgb_datas);
        // The initial title is row 0's label, which matches the bounds loadDatas requests by
        // default.
        zhangtingname.setText(zgb_datas.get(0).getTitle());
        stockselectAdapter = new StockSelectNewAdapter(this);
        allstockadapter = new StockZhangtingAdapter(this);
        // The popup menu only becomes clickable if a network was present at this moment. Without
        // one, the toast is shown and the range can't be changed for the life of this screen.
        boolean networkAvailable = Network.isNetworkAvailable(this);
        if (!networkAvailable) {
            Toast.makeText(this, "当前没有网络，请连接网络。", Toast.LENGTH_LONG).show();
        } else {
            if (networkAvailable) {
                popu_menu.setOnClickListener(this);
            }
        }
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorMainRed));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {

        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allzhangdie:
                mPopWindow.dismiss();
                Viewgone();
                break;
            // The up indicator sorts low to high by the range field and then shows the down
            // indicator. Tapping that next sorts high to low and shows up again, so after the
            // first tap the column alternates.
            case R.id.stock_select_rangle_up:
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);
                stock_down.setVisibility(View.VISIBLE);
                stock_normal.setVisibility(View.GONE);
                // homedatas is sorted into a new list for allstockadapter. eachdatas is sorted
                // only when a picked range has loaded quotes, so an empty or missing picked list
                // is left alone.
                List<SelectEntity.DataBean> lowToHighData = new OrderData().getLowToHighData(homedatas);
                allstockadapter.setDatas(lowToHighData);
                if (eachdatas != null && !eachdatas.isEmpty()) {
                    List<SelectEntity.DataBean> lowToHighData1 = new OrderData().getLowToHighData(eachdatas);
                    stockselectAdapter.setDatas(lowToHighData1);
                }
                break;
            case R.id.stock_select_rangle_down:
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.VISIBLE);
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.GONE);
                stock_up.setVisibility(View.VISIBLE);
                List<SelectEntity.DataBean> highToLowData2 = new OrderData().getHighToLowData(homedatas);
                allstockadapter.setDatas(highToLowData2);
                if (eachdatas != null && !eachdatas.isEmpty()) {
                    List<SelectEntity.DataBean> highToLowData2s = new OrderData().getHighToLowData(eachdatas);
                    stockselectAdapter.setDatas(highToLowData2s);
                }
                break;

            // From the normal state, the first tap sorts high to low and shows the up indicator,
            // which matches the result of the down case.
            case R.id.stock_select_rangle_normal:
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.VISIBLE);
                stock_normal.setVisibility(View.GONE);
                stock_up.setVisibility(View.VISIBLE);
                stock_down.setVisibility(View.GONE);
                List<SelectEntity.DataBean> highToLowData = new OrderData().getHighToLowData(homedatas);
                allstockadapter.setDatas(highToLowData);
                if (eachdatas != null && !eachdatas.isEmpty()) {
                    List<SelectEntity.DataBean> highToLowDatas = new OrderData().getHighToLowData(eachdatas);
                    stockselectAdapter.setDatas(highToLowDatas);
                }
                break;
            // The price column follows the same cycle as the range column, using the price
            // comparisons from OrderData, and puts the range column back to its normal indicator.
            case R.id.stock_select_price_up:
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);
                stock_price_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.VISIBLE);
                stock_price_normal.setVisibility(View.GONE);
                List<SelectEntity.DataBean> lowToHighPrice = new OrderData().getLowToHighPrice(homedatas);
                allstockadapter.setDatas(lowToHighPrice);
                if (eachdatas != null && !eachdatas.isEmpty()) {
                    List<SelectEntity.DataBean> lowToHighPrices = new OrderData().getLowToHighPrice(eachdatas);
                    stockselectAdapter.setDatas(lowToHighPrices);
                }
                break;
            case R.id.stock_select_price_down:
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);
                stock_price_down.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.GONE);
                stock_price_up.setVisibility(View.VISIBLE);
                List<SelectEntity.DataBean> highToLowPrice2 = new OrderData().getHighToLowPrice(homedatas);
                allstockadapter.setDatas(highToLowPrice2);
                if (eachdatas != null && !eachdatas.isEmpty()) {
                    List<SelectEntity.DataBean> highToLowPrice2s = new OrderData().getHighToLowPrice(eachdatas);
                    stockselectAdapter.setDatas(highToLowPrice2s);
                }
                break;
            case R.id.stock_select_price_normal:
                stock_down.setVisibility(View.GONE);
                stock_normal.setVisibility(View.VISIBLE);
                stock_up.setVisibility(View.GONE);
                stock_price_normal.setVisibility(View.GONE);
                stock_price_up.setVisibility(View.VISIBLE);
                stock_price_down.setVisibility(View.GONE);
                List<SelectEntity.DataBean> highToLowPrice = new OrderData().getHighToLowPrice(homedatas);
                allstockadapter.setDatas(highToLowPrice);
                if (eachdatas != null && !eachdatas.isEmpty()) {
                    List<SelectEntity.DataBean> highToLowPrices = new OrderData().getHighToLowPrice(eachdatas);
                    stockselectAdapter.setDatas(highToLowPrices);
                }
                break;
            // popu_menu only reaches this case if init found a network and attached the listener.
            case R.id.popupwindow:
                showPopupWindow(v);
                break;
        }
    }

    /**
     * Puts both columns back to their normal indicators with the other indicators hidden. It is
     * used after a new range loads or a refresh, because the fresh list is in server order and is
     * no longer sorted.
     */
    public void Viewgone() {
        stock_price_up.setVisibility(View.GONE);
        stock_price_down.setVisibility(View.GONE);
        stock_price_normal.setVisibility(View.VISIBLE);
        stock_down.setVisibility(View.GONE);
        stock_normal.setVisibility(View.VISIBLE);
        stock_up.setVisibility(View.GONE);
    }

    /**
     * Builds a new popup on each call and stores it in mPopWindow, which onItemClick and the
     * allzhangdie case later dismiss.
     */
    public void showPopupWindow(View view) {
        View popview = LayoutInflater.from(this).inflate(R.layout.zgbpopupwindow_layout, null);
        mPopWindow = new PopupWindow(popview);
        int screenWith = getWindowManager().getDefaultDisplay().getWidth();
        listview = (ListView) popview.findViewById(R.id.listview);
        listview.setAdapter(popadapter);
        // The width is half the screen width and the height equals it. On a 1080-pixel-wide screen
        // the popup is 540 by 1080.
        mPopWindow.setWidth(screenWith * 5 / 10);
        mPopWindow.setHeight(screenWith * 5 / 5);
        //产生背景变暗效果
        backgroundAlpha(0.5f);
        mPopWindow.setFocusable(true);
        mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.showAsDropDown(popu_menu);
        mPopWindow.setOnDismissListener(new poponDismissListener());
        // Rows only respond to taps if a network is present now. Otherwise the popup opens but
        // choosing a range does nothing.
        boolean networkAvailable = Network.isNetworkAvailable(this);
        if (!networkAvailable) {
            Toast.makeText(this, "当前没有网络，请连接网络。", Toast.LENGTH_LONG).show();
        } else {
            if (networkAvailable) {
                listview.setOnItemClickListener(this);
            }
        }
    }

    /**
     * Sets the alpha of the activity's own window, so the whole screen fades behind the popup. 1
     * restores full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean isOpenStatus() {
        return false;
    }

    /**
     * The tapped row's ZonggubenEntity supplies the title and the bounds. They are stored in min
     * and max so a later refresh repeats the same range.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ZgbPopupwindowAdapater adapter = (ZgbPopupwindowAdapater) parent.getAdapter();
        ZonggubenEntity zonggubenEntity = (ZonggubenEntity) adapter.getItem(position);
        String title = zonggubenEntity.getTitle();
        zhangtingname.setText(title);
        min = zonggubenEntity.getMin();
        max = zonggubenEntity.getMax();
        Log.d("print", "onItemClick: 最小" + min + "最大" + max);
        // Clearing allid before the code-1 request keeps the ids of the new range from being
        // appended to the old ones.
        allid.clear();
        getEachdatas(min, max);
        Viewgone();
        mPopWindow.dismiss();
        backgroundAlpha(1f);
    }

    /**
     * Starts the default chain with code 3, so its quotes go to homedatas and allstockadapter
     * rather than the picked-range fields.
     */
    @Override
    protected void loadDatas() {
        super.loadDatas();
        // Uses the same bounds as the first entry (datamin[0], datamax[0]), which matches the
        // title set in init. With %S they print as "0" and "0.5".
        String defurl = String.format("http://api.stockpicker.example:8000/oxapi2/stock/total_share_list?min_share=%S&max_share=%S&app_name=exampleApp", datamin[0], datamax[0]);
        Log.d("print", "loadDatas: " + defurl);
        new MyRetrofitUtil(this).setDownListener(this).downJson(defurl, 3);
    }

    /**
     * Requests the ids for the given bounds with code 1; its response then triggers the code-2
     * quote request.
     */
    public void getEachdatas(String min, String max) {
        String each_url = String.format("http://api.stockpicker.example:8000/oxapi2/stock/total_share_list?min_share=%S&max_share=%S&app_name=exampleApp", min, max);
        new MyRetrofitUtil(this).setDownListener(this).downJson(each_url, 1);
    }

    // Request codes 1/3 fetch stock ids for a share range, 2/4 fetch the quotes for those ids
    @Override
    public Object paresJson(String json, int requestCode) {
        // A null body or an unknown code yields null, and downSucc ignores a null object.
        if (json != null) {
            switch (requestCode) {
                case 1:
                    return new Gson().fromJson(json, ZonggubengIdEntity.class);
                case 2:
                    return new Gson().fromJson(json, SelectEntity.class);
                case 3:
                    return new Gson().fromJson(json, ZonggubengIdEntity.class);
                case 4:
                    return new Gson().fromJson(json, SelectEntity.class);
            }
        }
        return null;
    }

    @Override
    public void downSucc(Object object, int requestCode) {
        if (object != null) {
            switch (requestCode) {
                case 1:
                    ZonggubengIdEntity entity = (ZonggubengIdEntity) object;
                    List<ZonggubengIdEntity.DataBean> data = entity.getData();
                    for (int i = 0; i < data.size(); i++) {
                        allid.add(data.get(i).getID());
                    }
                    // The accumulated ids are turned into the string that is placed in the IDs
                    // query parameter of the quote request.
                    String ids = new ParseUtil(ZonggubenActivity.this).parseArray(allid);
                    String stockurl = String.format("http://api.stockpicker.example:8000/oxapi2/quote/list?IDs=%s", ids);
                    new MyRetrofitUtil(this).setDownListener(this).downJson(stockurl, 2);

                    break;
                // Picked-range quotes replace the ListView's adapter, so the default list is no
                // longer shown, although homedatas is kept for sorting.
                case 2:
                    SelectEntity entity2 = (SelectEntity) object;
                    eachdatas = entity2.getData();
                    stockselectAdapter.setDatas(eachdatas);
                    stock_lv.setAdapter(stockselectAdapter);
                    break;
                case 3:
                    ZonggubengIdEntity zonggubengIdEntity = (ZonggubengIdEntity) object;
                    List<ZonggubengIdEntity.DataBean> data1 = zonggubengIdEntity.getData();
                    for (int i = 0; i < data1.size(); i++) {
                        allid2.add(data1.get(i).getID());
                    }
                    String defaultIds = new ParseUtil(this).parseArray(allid2);
                    String stockurl1 = String.format("http://api.stockpicker.example:8000/oxapi2/quote/list?IDs=%s", defaultIds);
                    Log.d("print", "downSucc: " + stockurl1);
                    new MyRetrofitUtil(this).setDownListener(this).downJson(stockurl1, 4);
                    break;
                // Default-range quotes load last in the first chain. Attaching the six sort
                // listeners only here means no sort can run before homedatas is set.
                case 4:
                    SelectEntity selecEntity = (SelectEntity) object;
                    homedatas = selecEntity.getData();
                    allstockadapter.setDatas(homedatas);
                    stock_lv.setAdapter(allstockadapter);
                    stock_price_normal.setOnClickListener(this);
                    stock_price_up.setOnClickListener(this);
                    stock_price_down.setOnClickListener(this);
                    stock_up.setOnClickListener(this);
                    stock_down.setOnClickListener(this);
                    stock_normal.setOnClickListener(this);
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(REFRESH_COMPLETE);
    }

    /**
     * Restores the window opacity however the popup is closed, including a touch outside it.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Runs on the main thread once the one-second refresh delay has passed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    // The handler repeats the range picker's steps with the stored min and max.
                    // Before any pick, these are row 0's bounds.
                    allid.clear();
                    getEachdatas(min, max);
                    // The spinner is stopped as soon as the request is sent, not when its response
                    // arrives.
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(ZonggubenActivity.this, "已刷新数据", Toast.LENGTH_SHORT).show();
                    Viewgone();
                    break;
            }
        }
    };

}
