/*
 * Shows the chosen screening conditions in a grid and keeps a list of their ids. The list starts
 * with every id passed in the launching intent's bundle, then grows or shrinks as SendEntity
 * events arrive on the event bus. On confirm, a logged-in member is sent to StockpickerActivity
 * with a query URL built from that list. A logged-in non-member goes to VipdistrictActivity
 * instead, and a user with no stored nick or avatar gets a toast. The activity registers with
 * EventBus in init and unregisters in onDestroy.
 */
package com.velroria.stockpicker.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.velroria.stockpicker.Adapter.SelectAdapter;
import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.Entity.SelectEntity;
import com.velroria.stockpicker.Entity.SendEntity;
import com.velroria.stockpicker.R;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.SharedUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectActivity extends BaseActivity {
    @Bind(R.id.select_gv)   GridView    select_gv;
    private List<SelectEntity.DataBean> data;
    private String TAG= "print";
    /**
     * Ids can repeat: getId adds without checking, and List.remove(Object) drops only the first
     * match.
     */
    private List<String> iddatas=new ArrayList<>(); //选中的条件id
    private String url_select;  //股票查询接口
    private SelectAdapter selectAdapter;

    @Override
    protected int getContentId() {
        return R.layout.activity_select;
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        EventBus.getDefault().register(this);
        Bundle bundle_choose = intent.getBundleExtra("bundle");
        // The launching intent must carry a "bundle" extra whose "data" entry is a list of
        // ClassifyEntity.DataBean; the same list fills both iddatas and the grid adapter.
        List<ClassifyEntity.DataBean> type_datas = (List<ClassifyEntity.DataBean>) bundle_choose.get("data");

        for (int i = 0; i <type_datas.size() ; i++) {
            String id = type_datas.get(i).getId();
            iddatas.add(id);
        }
        selectAdapter = new SelectAdapter(this);
        selectAdapter.setDatas(type_datas);
        select_gv.setAdapter(selectAdapter);
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();
        // %s formats the list through List.toString, so ids a and b give factors=[a, b].
        url_select =
                String. format("http://api.host.example:8000/oxapi2/picker2/pickResult?factors=%s",iddatas);
        Log.d(TAG, "loadDatas:选中的接口 "+url_select);
    }

    @Override
    public boolean isOpenStatus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getId(SendEntity sendEntity){
        String id = sendEntity.getId();
        int state = sendEntity.getState();
        // State 0 appends the id and state 1 removes its first occurrence; any other state leaves
        // the list unchanged.
        switch (state){
            case  0:
                iddatas.add(id);
                break;
            case  1:
                iddatas.remove(id);
                break;
        }
    }


    @OnClick({R.id.select_btn_back,R.id.select_yixuan})
    public void btnClick(View view){
    switch (view.getId()){
        case  R.id.select_btn_back:
            finish();
            break;
        case  R.id.select_yixuan:


            String nick = SharedUtil.getString("nick");
            String headimgurl = SharedUtil.getString("head");
            // The user counts as logged out only when both nick and head are empty; if either one
            // is set, the check passes.
            if (TextUtils.isEmpty(nick)&&TextUtils.isEmpty(headimgurl)){
                Toast.makeText(this, "请登录后查看", Toast.LENGTH_SHORT).show();
            }else {      String    isvip = SharedUtil.getString("isvip");
                Log.d("print", "btnClick: 当前用户是否使vip"+isvip);
                // Only the exact stored string 会员 counts as a member. Null or any other value
                // opens the VIP page and closes this screen.
                if (isvip!=null&&isvip.equals("会员")){
                    // The URL is rebuilt from iddatas on each click, so it includes every
                    // event-driven change made since init.
                    String   select_url = String. format("http://api.host.example:8000/oxapi2/picker2/pickResult?factors=%s",iddatas);
                    Intent intent = new Intent(this,StockpickerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url",select_url);
                    intent.putExtra("bundle",bundle);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(this,VipdistrictActivity.class));
                    finish();
                }
            }

            break;
    }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
