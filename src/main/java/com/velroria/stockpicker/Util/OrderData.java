package com.velroria.stockpicker.Util;

import com.velroria.stockpicker.Entity.SelectEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each method sorts the caller's list in place and returns that same list. Collections.sort is
 * stable, so entries that compare equal keep their input order.
 */
public class OrderData {

    public List<SelectEntity.DataBean> getLowToHighData(List<SelectEntity.DataBean> data){
        Collections.sort(data, new Comparator<SelectEntity.DataBean>() {
            @Override
            public int compare(SelectEntity.DataBean dataBean, SelectEntity.DataBean t1) {
                float dayChange1 = dataBean.getLastPx();
                float prciePx1 = dataBean.getPrevClsPx();
                // Percentage change from the previous close, e.g. last 10.5 against previous close
                // 10 gives 5.0.
                float rangle1 = ((dayChange1 - prciePx1) / prciePx1) * 100;
                float dayChange2 = t1.getLastPx();
                float prciePx2 = t1.getPrevClsPx();
                float rangle2 = ((dayChange2 - prciePx2) / prciePx2) * 100;
                // A higher change sorts later, giving ascending order.
                if (rangle1 > rangle2){
                    return 1;
                }else if (rangle1 == rangle2){
                    return 0;
                }else {
                    return -1;
                }
            }
        });
        return data;
    }

    public List<SelectEntity.DataBean> getHighToLowData(List<SelectEntity.DataBean> data){
        Collections.sort(data, new Comparator<SelectEntity.DataBean>() {
            @Override
            public int compare(SelectEntity.DataBean dataBean, SelectEntity.DataBean t1) {
                float dayChange1 = dataBean.getLastPx();
                float prciePx1 = dataBean.getPrevClsPx();
                float rangle1 = ((dayChange1 - prciePx1) / prciePx1) * 100;
                float dayChange2 = t1.getLastPx();
                float prciePx2 = t1.getPrevClsPx();
                float rangle2 = ((dayChange2 - prciePx2) / prciePx2) * 100;
                // Signs are flipped from getLowToHighData, so the largest change comes first.
                if (rangle1 < rangle2){
                    return 1;
                }else if (rangle1 == rangle2){
                    return 0;
                }else {
                    return -1;
                }
            }
        });
        return data;
    }


    /**
     * Orders by last price alone, highest first.
     */
    public List<SelectEntity.DataBean> getHighToLowPrice(List<SelectEntity.DataBean> data){
        Collections.sort(data, new Comparator<SelectEntity.DataBean>() {
            @Override
            public int compare(SelectEntity.DataBean dataBean, SelectEntity.DataBean t1) {
                float dayChange1 = dataBean.getLastPx();
                float dayChange2 = t1.getLastPx();
                if (dayChange1 < dayChange2){
                    return 1;
                }else if (dayChange1 == dayChange2){
                    return 0;
                }else {
                    return -1;
                }
            }
        });
        return data;
    }


    /**
     * Orders by last price alone, lowest first.
     */
    public List<SelectEntity.DataBean> getLowToHighPrice(List<SelectEntity.DataBean> data){
        Collections.sort(data, new Comparator<SelectEntity.DataBean>() {
            @Override
            public int compare(SelectEntity.DataBean dataBean, SelectEntity.DataBean t1) {
                float dayChange1 = dataBean.getLastPx();
                float dayChange2 = t1.getLastPx();
                if (dayChange1 > dayChange2){
                    return 1;
                }else if (dayChange1 == dayChange2){
                    return 0;
                }else {
                    return -1;
                }
            }
        });
        return data;
    }
}
