/*
 * Shows one group of classification entries in a grid. Once registered on the default EventBus, it
 * receives the latest sticky SparseArray of lists and passes the list under key 1 to its adapter.
 * Whenever a ResetEntity with state 0 is posted, it has the adapter clear its selection.
 */
package com.velroria.stockpicker.Fragments;

import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.velroria.stockpicker.Adapter.GainianAdapter;
import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.Entity.ResetEntity;
import com.velroria.stockpicker.R;
import com.qf.wrglibrary.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GainianFragment extends BaseFragment {


    @Bind(R.id.classify_gv_gainian)
    GridView classify_gv;
    private GainianAdapter gainianAdapter;

    private String TAG="print";

    @Override
    protected int getContentId() {
        return R.layout.fragment_gainian;
    }


    @Override
    protected void init(View view) {
        super.init(view);
        gainianAdapter = new GainianAdapter(getContext());
        classify_gv.setAdapter(gainianAdapter);
        // After the adapter exists, since a sticky SparseArray posted earlier reaches getData here.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky=true)//粘性
    public void  getData(SparseArray<List<ClassifyEntity.DataBean>> sortData){
        // SparseArray.get returns null when key 1 is missing, and that null is handed to setDatas
        // as is.
        List<ClassifyEntity.DataBean> dataBeen = sortData.get(1);
        gainianAdapter.setDatas(dataBeen);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCancel(ResetEntity resetEntity){
        // Other states are ignored; MAIN mode runs this on the UI thread, whatever thread posts
        // the reset.
        if( resetEntity.getState()==0){
            gainianAdapter.removeSelect();
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
