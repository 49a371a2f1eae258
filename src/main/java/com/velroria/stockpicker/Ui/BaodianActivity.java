/*
 * Fetches the guide types as JSON and feeds them into a list whose rows open a detail screen. init
 * builds the ListView and BaodianAdapter, and loadDatas starts the download through
 * MyRetrofitUtil, which reports to this activity as its DownListener. paresJson turns the body
 * into a BaodianEntity, and downSucc puts its Data into the adapter. The adapter field is shared
 * by downSucc and onItemClick, so it must exist before the download answers.
 */
package com.velroria.stockpicker.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.velroria.stockpicker.Adapter.BaodianAdapter;
import com.velroria.stockpicker.Constants.Constant;
import com.velroria.stockpicker.Entity.BaodianEntity;
import com.velroria.stockpicker.R;

/**
 * 知识宝典: the guide types; a row opens BaodianDetailActivity with its "type" and "name".
 */
public class BaodianActivity extends BaseActivity implements MyRetrofitUtil.DownListener, AdapterView.OnItemClickListener {
    private BaodianAdapter baodianAdapter;

    @Override
    protected int getContentId() {
        return R.layout.activity_baodian;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ListView baodian_lv = (ListView) findViewById(R.id.baodian_lv);
        // The adapter is kept in a field because downSucc fills it later, after the download has
        // answered.
        baodianAdapter = new BaodianAdapter(this);
        baodian_lv.setAdapter(baodianAdapter);
        baodian_lv.setOnItemClickListener(this);
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();
        // Both callbacks receive a request code, and this screen tags its single request with 1
        // without checking it.
        new MyRetrofitUtil(this).setDownListener(this).downJson(Constant.BAODIAN_URL, 1);
    }

    @Override
    public Object paresJson(String json, int requestCode) {
        // A null body gives null instead of a parse attempt. downSucc ignores a null object, so
        // the list keeps what it already shows.
        if (json != null) {
            return new Gson().fromJson(json, BaodianEntity.class);
        }
        return null;
    }

    @Override
    public void downSucc(Object object, int requestCode) {
        if (object != null) {
            // setDatas hands the adapter the list of DataBean rows that onItemClick later reads
            // back by position.
            baodianAdapter.setDatas(((BaodianEntity) object).getData());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires BaodianAdapter.getItem to return BaodianEntity.DataBean. No header is
        // added to this list, so position matches the adapter's index from 0.
        BaodianEntity.DataBean dataBean = (BaodianEntity.DataBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, BaodianDetailActivity.class);
        intent.putExtra("type", dataBean.getType());
        intent.putExtra("name", dataBean.getName());
        startActivity(intent);
    }

    @Override
    public boolean isOpenStatus() {
        return false;
    }
}
