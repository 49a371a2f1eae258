/*
 * Shows the ClassifyEntity entries under key 5 of ClassifyFragment's sticky SparseArray in a grid
 * backed by a DiyuAdapter. init builds the adapter, registers with EventBus and attaches the
 * adapter to classify_gv. getData then replaces the adapter's list with each map received, and
 * getCancel clears the adapter's selection. The registration stays in place until onDestroy.
 */
package com.velroria.stockpicker.Fragments;

import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.velroria.stockpicker.Adapter.DiyuAdapter;
import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.Entity.ResetEntity;
import com.velroria.stockpicker.R;
import com.qf.wrglibrary.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiyuFragment extends BaseFragment {

    @Bind(R.id.classify_gv_diyu)
    GridView classify_gv;

    private DiyuAdapter diyuAdapter;

    @Override
    protected int getContentId() {
        return R.layout.fragment_diyu;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // The adapter is built before register(), because the sticky map reaches getData during
        // registration, and getData fills diyuAdapter; a map posted later fills it too.
        diyuAdapter = new DiyuAdapter(getContext());
        EventBus.getDefault().register(this);
        //设置适配器
        classify_gv.setAdapter(diyuAdapter);

    }

    //获取取消选中事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCancel(ResetEntity resetEntity){
        // Only state 0 clears the selection.
        if(resetEntity.getState() == 0){
            diyuAdapter.removeSelect();
        }
    }

    /**
     * This handler sets no thread mode, so it runs on the posting thread. For the sticky copy,
     * that is the thread calling register in init.
     */
    @Subscribe(sticky = true)
    public void getData(SparseArray<List<ClassifyEntity.DataBean>> sortData) {
        // Key 5 matches the list whose size ClassifyFragment writes onto rb_diyu.
        List<ClassifyEntity.DataBean> dataBeen = sortData.get(5);
        diyuAdapter.setDatas(dataBeen);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistering happens only here, a hidden tab keeps receiving new maps and
        // ResetEntity events.
        EventBus.getDefault().unregister(this);
    }
}
