/*
 * Shows the ClassifyEntity entries stored under key 3 of the sticky SparseArray that
 * ClassifyFragment posts, in a grid backed by a CaiwuAdapter. init builds the adapter, registers
 * with EventBus and attaches the adapter to classify_gv. After that, getData fills the adapter and
 * getCancel clears its selection. The registration stays in place from init until onDestroy.
 */
package com.velroria.stockpicker.Fragments;

import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.velroria.stockpicker.Adapter.CaiwuAdapter;
import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.Entity.ResetEntity;
import com.velroria.stockpicker.R;
import com.qf.wrglibrary.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaiwuFragment extends BaseFragment {

    @Bind(R.id.classify_gv_caiwu)
    GridView classify_gv;

    private CaiwuAdapter caiwuAdapter;

    @Override
    protected int getContentId() {
        return R.layout.fragment_caiwu;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // The adapter is built before register(), because the sticky map reaches getData during
        // registration, and getData fills caiwuAdapter; a map posted later fills it too.
        caiwuAdapter = new CaiwuAdapter(getContext());
        EventBus.getDefault().register(this);
        //设置适配器
        classify_gv.setAdapter(caiwuAdapter);

    }

    //获取取消选中事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCancel(ResetEntity resetEntity){
        // Only state 0 clears the selection.
        if(resetEntity.getState() == 0){
            caiwuAdapter.removeSelect();
        }
    }

    /**
     * This handler sets no thread mode, so EventBus runs it on the thread that posts the map. For
     * the sticky copy, that is the thread calling register in init.
     */
    @Subscribe(sticky = true)
    public void getData(SparseArray<List<ClassifyEntity.DataBean>> sortData) {

        // Key 3 is the same entry whose list size ClassifyFragment writes onto rb_caiwu, so the
        // grid and the tab count come from one list.
        List<ClassifyEntity.DataBean> dataBeen = sortData.get(3);

        caiwuAdapter.setDatas(dataBeen);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only here, not on hide. A hidden tab therefore still receives
        // later maps and ResetEntity events.
        EventBus.getDefault().unregister(this);
    }
}
