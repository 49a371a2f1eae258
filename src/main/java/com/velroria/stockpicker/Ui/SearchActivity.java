/*
 * Lets the user filter factors by typing part of their name_cn value and shows the matches in a
 * grid. init builds the adapter with the selection passed in the launching intent and registers
 * with EventBus. A sticky event then delivers the full factor list to getdata, which fills the
 * first grid. loadDatas fetches all factors, and downSucc keeps one sorted group before attaching
 * the text watcher. From then on, typing filters that group by substring, and an emptied box
 * brings back the full list.
 */
package com.velroria.stockpicker.Ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velroria.stockpicker.Adapter.ModleAdapter;
import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Util.SortRemoveAbandon;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.qf.wrglibrary.util.Network;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseActivity implements MyRetrofitUtil.DownListener, TextWatcher {

    @Bind(R.id.search_gv)
    GridView search_gv;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    private List<ClassifyEntity.DataBean> data;
    private ModleAdapter searchAdapter;
    private Activity activity;
    private String TAG="print";
    private List<ClassifyEntity.DataBean> alldatas;
    private List<ClassifyEntity.DataBean> dataBeen;
    /**
     * Stays false until getdata has filled the grid once. Clearing the search box sets it back so
     * that getdata redraws the full list.
     */
    private boolean flag=false;
    @Override
    protected int getContentId() {
        return R.layout.activity_search;
    }
    @Override
    protected void init() {
        super.init();
        searchAdapter = new ModleAdapter(this);
        Intent intent=getIntent();
        Bundle bundle=intent.getBundleExtra("bundle");
        // The launching intent must carry an extra named bundle that holds the selected factors
        // under data; without it this line throws.
        List<ClassifyEntity.DataBean> dataBeanList = (List<ClassifyEntity.DataBean>) bundle.get("data");
        Log.d("print", "init:传值过来的选中的 "+ dataBeanList.toString());
        searchAdapter.setSelectedId(dataBeanList);
        boolean networkAvailable = Network.isNetworkAvailable(this);
        if (!networkAvailable) {
            Toast.makeText(this, "网络数据加载失败", Toast.LENGTH_LONG).show();
        }
         EventBus.getDefault().register(this);
    }
    @Override
    protected void loadDatas() {
        new MyRetrofitUtil(this).setDownListener(this).downJson("http://api.backend.example:8000/oxapi2/picker2/allFactors", 4);//第一次加载
    }

    @OnClick(R.id.search_btn_back)
    public void btnClick(View btn){
        switch (btn.getId()){
            case R.id.search_btn_back:
                finish();
                break;
        }

    }
    /**
     * The subscription is sticky, so a list posted before this activity registered is still
     * delivered right after registration.
     */
    @Subscribe(sticky = true)
    public void getdata(List<ClassifyEntity.DataBean> alldata){
           // alldatas is updated on every event so that clearing the search restores the latest
           // list, but the grid is replaced only while flag is false.
           alldatas=alldata;
        if (flag==false){
            searchAdapter.setDatas(alldata);
            search_gv.setAdapter(searchAdapter);
            flag=true;
        }



    }

    @Override
    public boolean isOpenStatus() {
        return false;
    }

    @Override
    public Object paresJson(String json, int id) {
        Object obj=null;
        if (json!=null){
            obj=new Gson().fromJson(json,ClassifyEntity.class);
        }
        return obj;
    }

    @Override
    public void downSucc(Object data,int id){
        if (data!=null){
            ClassifyEntity classifyEntity= (ClassifyEntity) data;
            List<ClassifyEntity.DataBean> data1 = classifyEntity.getData();
            // Only the group at index 1 of the sorted result becomes the search pool.
            dataBeen = new SortRemoveAbandon().getSortData(data1).get(1);
            Log.d(TAG, "downSucc分类的数据: "+dataBeen.toString());
            if (!TextUtils.isEmpty(dataBeen.toString())){
                // The watcher is added only after the pool is loaded, because onTextChanged reads
                // dataBeen.
                searchEdit.addTextChangedListener(this);
            }
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          Log.d(TAG, "beforeTextChanged: "+ start+count+after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = String.valueOf(searchEdit.getText());
        Log.d(TAG, "输入的数据: "+input);
        List<ClassifyEntity.DataBean> searchData = new ArrayList<>();
        // Matches by plain substring of the name. A one-character input keeps every factor whose
        // name contains that character, and an empty input matches all factors before the branch
        // below swaps in the full list.
        for (int i = 0; i < dataBeen.size(); i++) {
            if (dataBeen.get(i).getName_cn().contains(input)){
                ClassifyEntity.DataBean searchfactor = dataBeen.get(i);
                searchData.add(searchfactor);
            }
        }
        Log.d(TAG, "downSucc: "+ searchData.toString());
        searchAdapter.setDatas(searchData);
        search_gv.setAdapter(searchAdapter);
        if (TextUtils.isEmpty(input)){
            flag=false;
            getdata(alldatas);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
