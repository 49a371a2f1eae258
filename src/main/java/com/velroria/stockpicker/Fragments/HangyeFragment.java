/*
 * Shows another group of classification entries in a grid. It is fed from the same sticky
 * SparseArray event as GainianFragment but reads the list under key 2. A ResetEntity with state 0,
 * handled on the main thread, makes the adapter drop its selection.
 */
package com.velroria.stockpicker.Fragments;

import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.velroria.stockpicker.Adapter.HangyeAdapter;
import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.Entity.ResetEntity;
import com.velroria.stockpicker.R;
import com.qf.wrglibrary.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HangyeFragment extends BaseFragment {

    @Bind(R.id.classify_gv_hangye)
    GridView classify_gv;
    private HangyeAdapter hangyeAdapter;




    @Override
    protected int getContentId() {
        return R.layout.fragment_hangye;
    }


    @Override
    protected void init(View view) {
        super.init(view);
        // Built before register(), which hands a sticky map posted earlier to getData.
        hangyeAdapter = new HangyeAdapter(getContext());
        EventBus.getDefault().register(this);
        // Attaching the adapter after register is fine, because getData writes to hangyeAdapter,
        // not to the grid.
        classify_gv.setAdapter(hangyeAdapter);


    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCancel(ResetEntity resetEntity){
        if( resetEntity.getState()==0){
            hangyeAdapter.removeSelect();
        }
    }

    @Subscribe(sticky=true)//粘性
    public void  getData(SparseArray<List<ClassifyEntity.DataBean>> sortData) {
        // A map without key 2 yields null here, and that null goes on to setDatas.
        List<ClassifyEntity.DataBean> dataBeen = sortData.get(2);
        // Every delivery, at registration or posted later, refills the adapter on the grid.
        hangyeAdapter.setDatas(dataBeen);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends both subscriptions, so no event reaches this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }
}
