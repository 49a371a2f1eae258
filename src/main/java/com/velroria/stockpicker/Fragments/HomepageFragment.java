/*
 * Builds the home screen: a pull-to-refresh news list under a header that holds an image banner, a
 * marquee of hot factor names, a grid of index quotes and six shortcut images. Four downloads
 * share one listener pair, with request codes 1 for news, 2 for hot ids, 3 for the factor list and
 * 4 for quotes. paresJson turns each response into its entity, and downSucc puts that entity on
 * screen. The marquee needs request 2's ids before request 3's list is handled. A background
 * thread reloads the quotes every three seconds through mhandler, while pull-to-refresh reloads
 * the news.
 */
package com.velroria.stockpicker.Fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.google.gson.Gson;
import com.velroria.stockpicker.Adapter.HomeNewsAdapter;
import com.velroria.stockpicker.Adapter.HomeStockAdapter;
import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.Entity.HotEntity;
import com.velroria.stockpicker.Entity.NewsEntity;
import com.velroria.stockpicker.Entity.SelectEntity;
import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Ui.BaodianActivity;
import com.velroria.stockpicker.Ui.HotPickerActivity;
import com.velroria.stockpicker.Ui.NewsMoreActivity;
import com.velroria.stockpicker.Ui.NewsSeeActivity;
import com.velroria.stockpicker.Ui.TesepaihangActivity;
import com.velroria.stockpicker.Ui.YinziActivity;
import com.velroria.stockpicker.Ui.ZhenguActivity;
import com.velroria.stockpicker.Util.ImagviewHodler;
import com.velroria.stockpicker.Util.NoticeMF;
import com.qf.wrglibrary.base.BaseFragment;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.qf.wrglibrary.util.Network;
import com.qf.wrglibrary.util.NoMyRetrofitUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomepageFragment extends BaseFragment implements MyRetrofitUtil.DownListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, NoMyRetrofitUtil.DownListener {

    /**
     * Message code that onRefresh sends to mHandler after a one-second delay; the handler ignores
     * any other what value.
     */
    private static final int REFRESH_COMPLETE = 0X110;//判断下拉刷新
    private int count=1;
    private String aNew;
    /**
     * Ids split from request 2's comma-separated hot string; the list is only appended to, so a
     * second answer would add its ids after the first.
     */
    private List<String> hotid=new ArrayList<>();
    private List<String> hotname=new ArrayList<>();
    /**
     * Factor entries from request 3 whose id equals an entry of hotid; a factor whose id appears
     * twice in hotid is added twice.
     */
    private List<ClassifyEntity.DataBean> hotData = new ArrayList<>();
    private View headview;
    private MarqueeView marqueeView;
    private GridView home_gv;
    private HomeNewsAdapter homeNewsAdapter;
    private TextView home_more;
    private ImageView yaowen;
    private ImageView reci;
    private ImageView baodian;
    private ImageView yinzipaihang;
    private ImageView tese;
    private ImageView zhengu;
    private HomeStockAdapter homeStockAdapter;
    @Bind(R.id.home_lv)
    ListView home_lv;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private String aHot;

    @Override
    protected int getContentId() {
        return R.layout.fragment_homepage;
    }


    /**
     * Created with no Looper argument, so it runs messages on the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /**
                 * 更新数据
                 */
                case REFRESH_COMPLETE:

                    // Pull-to-refresh re-requests only the news page; the quotes come from the
                    // polling thread and the marquee is not reloaded.
                    loadDatas();

                    swipeRefreshLayout.setRefreshing(false);

                    // The network check only decides whether to show the warning; loadDatas has
                    // already been called either way.
                    boolean network = Network.isNetworkAvailable(getContext());
                    if (!network){
                        Toast.makeText(getContext(), "当前没有网络，请连接网络。", Toast.LENGTH_LONG).show();
                    }

                    break;
                default:
                    break;

            }

        }
    };

    @Override
    protected void init(View view) {
        // post waits until the layout is attached, then shows the spinner and requests the first
        // news page; the spinner is turned off by request 4's answer or by a pull-to-refresh.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadDatas();
            }
        });
        //启动进程轮询
        new Thread(mRunnable).start();


        // Inflated with a null parent because the ListView attaches it through addHeaderView;
        // every view below is looked up in this header, not in the fragment layout.
        headview = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_lv_headview, null);
        marqueeView = (MarqueeView) headview.findViewById(R.id.marqueeView);
        home_gv = (GridView) headview.findViewById(R.id.home_gv);
        home_more = (TextView) headview.findViewById(R.id.home_morenews);
        yaowen = (ImageView) headview.findViewById(R.id.yaowentoushi);
        reci = (ImageView) headview.findViewById(R.id.recixuangu);
        baodian = (ImageView) headview.findViewById(R.id.baodian);
        yinzipaihang = (ImageView) headview.findViewById(R.id.yinzipaihang);
        tese = (ImageView) headview.findViewById(R.id.tesepaihang);
        zhengu = (ImageView) headview.findViewById(R.id.zhengu);
        // The six images, together with home_more further down, are routed to onClick, which picks
        // the screen to open by view id.
        yaowen.setOnClickListener(this);
        reci.setOnClickListener(this);
        baodian.setOnClickListener(this);
        yinzipaihang.setOnClickListener(this);
        tese.setOnClickListener(this);
        zhengu.setOnClickListener(this);



        //设置轮播图
        List<Integer> covers = new ArrayList<>();
        covers.add(R.mipmap.image0);
        covers.add(R.mipmap.image1);
        covers.add(R.mipmap.image2);

        // Three bundled images that the banner turns every 2000 ms, with a dot indicator drawn
        // from the plain and selected dot drawables.
        ConvenientBanner convenient = (ConvenientBanner) headview.findViewById(R.id.convenientBanner);
        convenient.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new ImagviewHodler();
            }
        }, covers)
                .setPageIndicator(new int[]{R.mipmap.ic_guide_dot, R.mipmap.ic_guide_dot_selected})
                .startTurning(2000)
                .setPointViewVisible(true);

        // The header is added before setAdapter, as older ListView versions require, so it scrolls
        // above the news rows.
        home_lv.addHeaderView(headview);
        homeNewsAdapter = new HomeNewsAdapter(getActivity());

        home_lv.setAdapter(homeNewsAdapter);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorNum));

        swipeRefreshLayout.setOnRefreshListener(this);


        // These two requests run once; request 3's handling reads hotid, so the marquee gets names
        // only if request 2's answer is handled first.
        new MyRetrofitUtil(getContext()).setDownListener(this).downJson("http://api.stockpicker.example:8000/oxapi2/picker2/specitalType", 2);
        new MyRetrofitUtil(getContext()).setDownListener(this).downJson("http://api.stockpicker.example:8000/oxapi2/picker2/allFactors", 3);
        home_more.setOnClickListener(this);

        reFresh();




    }

    /**
     * Requests quotes for the three listed index ids as request code 4; it is called once from
     * init and then from mhandler on every poll tick.
     */
    public void reFresh(){
        new MyRetrofitUtil(getContext()).setDownListener(this).downJson("http://api.stockpicker.example:8000/oxapi2/quote/list?IDs=000001.SH|399001.SZ|399006.SZ", 4);
    }


    @Override
    protected void loadDatas() {
        // The page number is the constant 1, so every call asks for the same first page of 12
        // items.
        String url_news = String.format("http://www.cailianpress.com/roll/message?appkey=YOUR_APP_KEY&app_secret=YOUR_APP_SECRET&page=%d&count=12", 1);
        //财联社的新闻接口
        new NoMyRetrofitUtil(getContext()).setDownListener(this).downJson(url_news,1);

    }


    @Override
    public void onRefresh() {
        // Only schedules REFRESH_COMPLETE; the reload itself happens one second later in mHandler.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 1000);
    }


    //解析数据
    @Override
    public Object paresJson(String json, int requestCode) {
        // A null json fails each case's check and falls through the cases after it, ending at
        // return null, which is also the result for an unknown code.
        switch (requestCode) {
            case 1:
                if (json != null) {
                    return new Gson().fromJson(json, NewsEntity.class);
                }
            case 2:
                if (json != null) {
                    return new Gson().fromJson(json, HotEntity.class);
                }
            case 3:
                if (json != null) {
                    return new Gson().fromJson(json, ClassifyEntity.class);
                }

            case 4:
                if (json != null) {

                    return new Gson().fromJson(json, SelectEntity.class);
                }
        }
        return null;
    }

    @Override
    public void downSucc(Object object, int requestCode) {

        // A null object, which paresJson returns for null json, leaves the screen unchanged.
        if (object != null){
            switch (requestCode){
                case 1:
                    NewsEntity newsEntity = (NewsEntity) object;
                    List<NewsEntity.DataBean> datanews = newsEntity.getData();
                    homeNewsAdapter.setDatas(datanews);
                    break;
                case 2:
                    if(object!=null){
                        HotEntity hotEntity = (HotEntity) object;
                        HotEntity.DataBean data1 = hotEntity.getData();
                        String hot = data1.getHot();
                        // For example, a hot value of "12,7" adds "12" and then "7" to hotid.
                        String[] hots = hot.split(",");
                        Collections.addAll(hotid,hots);

                    }

                    break;

                case 3:
                    ClassifyEntity datas = (ClassifyEntity) object;
                    List<ClassifyEntity.DataBean> data = datas.getData();
                    // Every factor is compared with every hot id, so hotData keeps the factor
                    // list's order, not the order of hotid.
                    for (int i = 0; i < data.size(); i++) {
                        ClassifyEntity.DataBean databean = data.get(i);
                        for (int j = 0; j < hotid.size(); j++) {
                            if(hotid.get(j).equals(data.get(i).getId())){
                                hotData.add(databean);

                            }
                        }

                    }
                    // hotname is appended to and never cleared, so it holds every name gathered
                    // since the fragment was built.
                    for (int i = 0; i < hotData.size(); i++) {
                        String name_cn = hotData.get(i).getName_cn();
                        hotname.add(name_cn);
                    }
                    if(hotname.size()>0){

                        MarqueeFactory<TextView, String> marqueeFactory = new NoticeMF(getActivity());
                        marqueeFactory.setData(hotname);
                        marqueeView.setMarqueeFactory(marqueeFactory);
                        marqueeView.startFlipping();

                    }



                    break;

                case 4:

                    if(object!=null){
                        SelectEntity selectEntity = (SelectEntity) object;
                        List<SelectEntity.DataBean> data1 = selectEntity.getData();
                        // A new adapter is built and set on each quotes answer, replacing the
                        // previous one on every poll tick.
                        homeStockAdapter = new HomeStockAdapter(getContext());
                        homeStockAdapter.setDatas(data1);
                        home_gv.setAdapter(homeStockAdapter);
                    }
                    // Turns the spinner off one second after the quotes arrive, which also ends
                    // the spinner started from init.
                    swipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);

                        }
                    },1000);

                    break;
            }

        }

    }

    /**
     * Started from init, it sleeps three seconds and then posts an empty message to mhandler, so
     * reFresh runs on that handler's thread rather than this one. An interrupt only cuts one sleep
     * short, and the loop runs without end.
     */
    Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            while(true){
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {

                }

                mhandler.sendMessage(mhandler.obtainMessage());

            }

        }

    };

    /**
     * Any message it receives triggers reFresh, so each poll tick requests the quotes again.
     */
    Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            reFresh();
        }

    };
    @Override
    public void onClick(View v) {
        // Only the seven registered views reach here; each opens its own screen with a plain
        // Intent and no extras.
        switch (v.getId()) {
            case R.id.yaowentoushi:
                startActivity(new Intent(getContext(),NewsSeeActivity.class));
                break;
            case R.id.recixuangu:
                startActivity(new Intent(getContext(),HotPickerActivity.class));
                break;
            case R.id.baodian:
                startActivity(new Intent(getContext(),BaodianActivity.class));
                break;
            case R.id.yinzipaihang:
                startActivity(new Intent(getContext(),YinziActivity.class));
                break;
            case R.id.tesepaihang:
                startActivity(new Intent(getContext(),TesepaihangActivity.class));
                break;
            case R.id.zhengu:
                startActivity(new Intent(getContext(),ZhenguActivity.class));
                break;

            case R.id.home_morenews:
                startActivity(new Intent(getContext(),NewsMoreActivity.class));
                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




}
