/*
 * Fetches two lists from a picker service, one of hot and new ids and one of all items, and shows
 * the matching items in two grids. loadDatas starts both requests with this fragment as
 * DownListener, and its paresJson and downSucc handle each response by request code. Code 2 fills
 * the shared hotid and newid lists. Code 3 filters all items against those lists, feeds both
 * adapters and posts the combined list as a sticky EventBus event. The fragment registers on
 * EventBus in init and unregisters in onDestroy, and a ResetEntity with state 0 clears the
 * selection in both grids.
 */
package com.velroria.stockpicker.Fragments;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.velroria.stockpicker.Adapter.HotAdapterRecyclerView;
import com.velroria.stockpicker.Adapter.ModleAdapter;
import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.Entity.HotEntity;
import com.velroria.stockpicker.Entity.ResetEntity;
import com.velroria.stockpicker.R;
import com.qf.wrglibrary.base.BaseFragment;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.qf.wrglibrary.util.Network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HotFragment extends BaseFragment implements MyRetrofitUtil.DownListener,
        SwipeRefreshLayout.OnRefreshListener{
    /**
     * Every item from the code 3 response, replaced on each successful parse of that response.
     */
    private List<ClassifyEntity.DataBean> allDatas;
    /**
     * Items whose id appears in hotid, kept in allDatas order and shown by hot_gv.
     */
    private List<ClassifyEntity.DataBean> hotData;
    private static final int REFRESH_COMPLETE = 0X110;
    /**
     * Raw comma-separated id strings read from the Data object of the code 2 response.
     */
    private String aNew;
    private String aHot;
    /**
     * Ids split from aHot and aNew. Nothing in this class clears these lists, so each successful
     * parse appends to what is already there.
     */
    private List<String > hotid =new ArrayList<>();
    private List<String> newid=new ArrayList<>();

    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.hot_gv_new)
    GridView hot_gv_new;
    @Bind(R.id.stay_layout)
    LinearLayout stay_layout;
    @Bind(R.id.hot_gv)
    GridView hot_gv;
    @Bind(R.id.classify_grid_title)
    TextView hot_count;
    @Bind(R.id.classify_new)
    TextView new_count;
    private HotAdapterRecyclerView hotAdapterRecyclerView;
    /**
     * Adapter of hot_gv, while newAdapter below drives hot_gv_new.
     */
    private ModleAdapter modleAdapter;
    private ModleAdapter newAdapter;

    @Override
    protected int getContentId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void init(View view) {
        // Registration makes getCancel receive ResetEntity events until onDestroy unregisters.
        EventBus.getDefault().register(this);//订阅
        //刷新动画的颜色
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.colorMainRed));
        modleAdapter = new ModleAdapter(getContext());
        hot_gv.setAdapter(modleAdapter);
        newAdapter=new ModleAdapter(getContext());
        hot_gv_new.setAdapter(newAdapter);
        // Disables the pull-to-refresh gesture on the layout.
        swipeRefreshLayout.setEnabled(false);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCancel(ResetEntity resetEntity){
        // Only state 0 clears the selection in both grids; any other state is ignored.
        if (resetEntity.getState()==0){
           modleAdapter.removeSelect();
            newAdapter.removeSelect();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Redraws both grids on return so the item views reflect the adapters' current state.
        modleAdapter.notifyDataSetChanged();
        newAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Waits 1000 ms through mHandler before reloading, instead of reloading at once.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 1000);
    }
    /**
     * Handles only REFRESH_COMPLETE. It restarts both requests, stops the spinner at once, and
     * shows a long toast when Network reports no connection.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    loadDatas();
                    swipeRefreshLayout.setRefreshing(false);
                    boolean networkAvailable = Network.isNetworkAvailable(getContext());
                    if (!networkAvailable){
                        Toast.makeText(getContext(), "当前没有网络，请连接网络。", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };
    @Override
    protected void loadDatas() {
        // Request code 2 gives the hot and new id lists. Code 3 gives every item. The filtering in
        // downSucc case 3 reads hotid and newid, so both grids get empty lists if those are
        // still empty then.
        new MyRetrofitUtil(getContext()).setDownListener(this).downJson("http://api-cm.picker-service.example:8000/oxapi2/picker2/specitalType", 2);
        new MyRetrofitUtil(getContext()).setDownListener(this).downJson("http://api-cm.picker-service.example:8000/oxapi2/picker2/allFactors", 3);
    }

    @Override
    public Object paresJson(String json, int requestCode) {
        Log.d("print", "paresJson: " + json);
        switch (requestCode) {
            case 2:
                JSONObject dataJson=null;
                if (json != null) {
                    try {
                        // Expects Data to hold the string fields new and hot; for example
                        // "hot":"4,9" adds "4" and "9" to hotid. A missing key throws
                        // JSONException before anything is appended, so the lists stay unchanged
                        // and the exception is only printed.
                        JSONObject jsonObject = new JSONObject(json);
                        dataJson=jsonObject.getJSONObject("Data");
                        aNew = (String) dataJson.get("new");
                        aHot = (String) dataJson.get("hot");
                        String[] hots= aHot.split(",");
                        Collections.addAll(hotid, hots);
                        String[] news= aNew.split(",");
                        Collections.addAll(newid,news);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                if (json!=null){
                    return new Gson().fromJson(json,ClassifyEntity.class);
                }
                break;
        }
        return null;
    }
    @Override
    public void downSucc(Object object, int requestCode) {
        switch (requestCode){
            case 2:
                if (object!=null){
                    HotEntity hotEntity= (HotEntity) object;
                    HotEntity.DataBean dataBean = hotEntity.getData();
                    // The ids come from the aHot and aNew strings saved by paresJson, not from
                    // hotEntity, so both strings must already be set before they are appended to
                    // hotid and newid.
                    String hot = dataBean.getHot();
                    //界面显示的哪些数据
                    String[] hots= aHot.split(",");
                    Collections.addAll(hotid, hots);
                    String[] news= aNew.split(",");
                    Collections.addAll(newid,news);

                }
                break;
            case 3:
                if (object!=null){
                    ClassifyEntity datas= (ClassifyEntity) object;
                    allDatas = datas.getData();
                    // allDatas is replaced by this response's list, and hotData starts empty on
                    // each call.
                    hotData =new ArrayList<>();
                    // Keeps the order of allDatas, not hotid. With ids [a,b,c] and hotid
                    // [c,a], hotData is [a,c]. An id listed twice in hotid adds its item twice.
                    for (int i=0;i<allDatas.size();i++){
                        ClassifyEntity.DataBean dataBean = allDatas.get(i);
                        //有的数据id字段等于hotid中的，则获取到
                        if (hotid.size()>0){
                            for(int j=0;j<hotid.size();j++){
                                if(hotid.get(j).equals(allDatas.get(i).getId())){
                                    hotData.add(dataBean);
                                }
                            }

                        }
                    }
                    modleAdapter.setDatas(hotData);
                   // newData is built the same way against newid, also in allDatas order.
                   List<ClassifyEntity.DataBean> newData=new ArrayList<>();
                    for (int i=0; i<allDatas.size();i++){
                        ClassifyEntity.DataBean dataBean = allDatas.get(i);
                        if (newid.size()>0){
                            for (int j=0;j<newid.size();j++){
                                if (allDatas.get(i).getId().equals(newid.get(j))){
                                    newData.add(dataBean);
                                }
                            }
                        }
                    }
                    newAdapter.setDatas(newData);
                    // stay_layout becomes visible only after code 3 data has been applied to both
                    // adapters.
                    stay_layout.setVisibility(View.VISIBLE);


                    //延迟结束刷新状态
                    swipeRefreshLayout.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 500);
                    // allData lists the new items first, then the hot ones. Each item is the same
                    // object as in newData or hotData, so every set call passes back a value read
                    // from that object. An item found in both lists appears twice.
                    List<ClassifyEntity.DataBean> allData=new ArrayList<>();
                    for (int i=0; i<newData.size(); i++){
                        ClassifyEntity.DataBean item=newData.get(i);
                        item.setId(newData.get(i).getId());
                        item.setName_cn(newData.get(i).getName_cn());
                        item.setName_py(newData.get(i).getName_py());
                        item.setType(newData.get(i).getType());
                        item.setIs_abandon(newData.get(i).getIs_abandon());
                        item.setRank(newData.get(i).getRank());
                        allData.add(item);
                    }
                    for (int i=0; i<hotData.size(); i++){
                        ClassifyEntity.DataBean item=hotData.get(i);
                        item.setId(hotData.get(i).getId());
                        item.setName_cn(hotData.get(i).getName_cn());
                        item.setName_py(hotData.get(i).getName_py());
                        item.setType(hotData.get(i).getType());
                        item.setIs_abandon(hotData.get(i).getIs_abandon());
                        item.setRank(hotData.get(i).getRank());
                        allData.add(item);
                    }
                    // A sticky post keeps the last list for subscribers that register later, and
                    // each reload replaces it.
                    EventBus.getDefault().postSticky(allData);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
