/*
 * Shows one list from a sticky EventBus SparseArray in a grid and clears its selection on reset.
 * The fragment registers in init and unregisters in onDestroy. getData fills the adapter, and
 * getCancel clears its selection when a ResetEntity with state 0 arrives.
 */
package com.velroria.stockpicker.Fragments;

import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.velroria.stockpicker.Adapter.JishuAdapter;
import com.velroria.stockpicker.Entity.ClassifyEntity;
import com.velroria.stockpicker.Entity.ResetEntity;
import com.velroria.stockpicker.R;
import com.qf.wrglibrary.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JishuFragment extends BaseFragment{


    private JishuAdapter jishuAdapter;

    @Bind(R.id.classify_gv_jishu)
    GridView classify_gv;

    @Override
    protected int getContentId() {
        return R.layout.fragment_jishu;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Registering delivers any stored sticky SparseArray to getData right here, which fills
        // the adapter, so the adapter is built first.
        jishuAdapter = new JishuAdapter(getContext());
        EventBus.getDefault().register(this);//订阅
        classify_gv.setAdapter(jishuAdapter);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCancel(ResetEntity resetEntity){
        if (resetEntity.getState()==0){
            jishuAdapter.removeSelect();
        }
    }

    @Subscribe(sticky = true)
    public void getData(SparseArray<List<ClassifyEntity.DataBean>> sortData) {
        List<ClassifyEntity.DataBean> dataBeen = sortData.get(6);
        jishuAdapter.setDatas(dataBeen);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
