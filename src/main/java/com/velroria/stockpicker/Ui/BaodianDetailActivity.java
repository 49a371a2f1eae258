/*
 * Shows a list of guide entries for a category passed in by the launching Intent. init reads the
 * category and display name, sets the title and attaches an adapter, and loadDatas requests the
 * JSON list for that category. Results come back through the DownListener callbacks: paresJson
 * turns the text into a BaodianDetailEntity, and downSucc hands its data list to the adapter.
 * Pulling the scroll view down repeats the request, and tapping a row opens BaodianWXActivity with
 * that row's url.
 */
package com.velroria.stockpicker.Ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velroria.stockpicker.Adapter.BaodianDetailAdapter;
import com.velroria.stockpicker.Entity.BaodianDetailEntity;
import com.velroria.stockpicker.R;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.qf.wrglibrary.util.Network;

import java.util.List;

public class BaodianDetailActivity extends BaseActivity implements MyRetrofitUtil.DownListener,AdapterView.OnItemClickListener{
    @Bind(R.id.baodian_title)
    TextView baodian_title;
    @Bind(R.id.baodian_lv)
    ListView baodian_lv;
    private String type;
    private BaodianDetailAdapter baodianDetailAdapter;
    ScrollView mScrollView;
    private PullToRefreshScrollView scrollView;
    @Override
    protected int getContentId() {
        return R.layout.activity_baodiandetail;
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        // This category goes into the request URL in loadDatas. If the extra is missing it is
        // null, and String.format writes the text "null" into the URL.
        type = intent.getStringExtra("type");
      String name = intent.getStringExtra("name");
        baodian_title.setText(name);
        Log.d("print", "init: 收到的"+type);
        baodianDetailAdapter = new BaodianDetailAdapter(this);
        baodian_lv.setAdapter(baodianDetailAdapter);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull both re-requests the data and starts a one-second timer. The refresh
                // indicator is closed by that timer, not by the arrival of the response.
                loadDatas();
                new GetDataTask().execute();

            }
        });
        mScrollView = scrollView.getRefreshableView();

        baodian_lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaodianDetailAdapter adapter= (BaodianDetailAdapter) parent.getAdapter();
        // The row object is cast to DataBean, the element type the adapter receives in downSucc,
        // and its url is passed on as the "url" extra.
        BaodianDetailEntity.DataBean dataBean= (BaodianDetailEntity.DataBean) adapter.getItem(position);
        String url = dataBean.getUrl();
        Intent intent = new Intent(this, BaodianWXActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);


    }

    @Override
    protected void loadDatas() {
        super.loadDatas();
        // %s is replaced by the type extra, so type "3" gives ...?Type=3&app_name=ztlTest. Request
        // code 1 is passed on, but neither callback reads it.
        String detail_url = String.format("http://service.example:8000/oxapi2/info/guide?Type=%s&app_name=ztlTest", type);
        Log.d("print", "loadDatas: "+detail_url);
        MyRetrofitUtil myRetrofitUtil = new MyRetrofitUtil(this);
        myRetrofitUtil.setDownListener(this).downJson(detail_url,1);

    }

    @Override
    public boolean isOpenStatus() {
        return false;
    }
    @OnClick({R.id.back})
    public void btnClick(View view){
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }

    }

    @Override
    public Object paresJson(String json, int requestCode) {
        if (json != null){
            return new Gson().fromJson(json, BaodianDetailEntity.class);
        }
        // A null body yields null, and downSucc then skips the update, so the list keeps whatever
        // it showed before.
        return null;
    }

    @Override
    public void downSucc(Object object, int requestCode) {
        if (object!=null){
            BaodianDetailEntity detailEntity= (BaodianDetailEntity) object;
            List<BaodianDetailEntity.DataBean> data = detailEntity.getData();
            baodianDetailAdapter.setDatas(data);
        }

    }

    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // A fixed one-second wait off the main thread gives the pull gesture a visible
                // duration. An interruption is ignored, and the result is always null.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {

            scrollView.onRefreshComplete();
            // Once the indicator has closed, this check only decides whether to warn the user; it
            // does not retry the request.
            boolean available = Network.isNetworkAvailable(getApplicationContext());
            if (!available) {
                Toast.makeText(getApplicationContext(), "当前没有网络，请连接网络。", Toast.LENGTH_LONG).show();
            }

            super.onPostExecute(result);
        }
    }
}
