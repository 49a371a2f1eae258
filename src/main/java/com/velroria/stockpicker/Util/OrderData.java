/*
 * Sorts lists of quote entries in place with Collections.sort and returns the same list object, so
 * callers see the new order in their own list. Two orderings use the percentage change from
 * previous close to last price, and the other two use the last price alone, each in ascending or
 * descending form. Because the sort is stable, entries that compare equal keep their input order.
 */
package com.velroria.stockpicker.Util;

import com.velroria.stockpicker.Entity.SelectEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OrderData {

    public List<SelectEntity.DataBean> getLowToHighData(List<SelectEntity.DataBean> data){
        Collections.sort(data, new Comparator<SelectEntity.DataBean>() {
            @Override
            public int compare(SelectEntity.DataBean dataBean, SelectEntity.DataBean t1) {
                float lastPx1 = dataBean.getLastPx();
                float prevClsPx1 = dataBean.getPrevClsPx();
                // Percentage change: a last price of 11 against a previous close of 10 gives (11 -
                // 10) / 10 * 100 = 10.
                float range1 = ((lastPx1 - prevClsPx1) / prevClsPx1) * 100;
                float lastPx2 = t1.getLastPx();
                float prevClsPx2 = t1.getPrevClsPx();
                float range2 = ((lastPx2 - prevClsPx2) / prevClsPx2) * 100;
                // Returning 1 when the first range is larger puts smaller changes first, so -2
                // sorts before 10.
                if (range1 > range2){
                    return 1;
                }else if (range1 == range2){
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
                float lastPx1 = dataBean.getLastPx();
                float prevClsPx1 = dataBean.getPrevClsPx();
                float range1 = ((lastPx1 - prevClsPx1) / prevClsPx1) * 100;
                float lastPx2 = t1.getLastPx();
                float prevClsPx2 = t1.getPrevClsPx();
                float range2 = ((lastPx2 - prevClsPx2) / prevClsPx2) * 100;
                // The comparison is flipped relative to the ascending version: a larger range
                // returns -1 and so comes first, giving 10 before -2.
                if (range1 < range2){
                    return 1;
                }else if (range1 == range2){
                    return 0;
                }else {
                    return -1;
                }
            }
        });
        return data;
    }


    public List<SelectEntity.DataBean> getHighToLowPrice(List<SelectEntity.DataBean> data){
        Collections.sort(data, new Comparator<SelectEntity.DataBean>() {
            @Override
            public int compare(SelectEntity.DataBean dataBean, SelectEntity.DataBean t1) {
                float lastPx1 = dataBean.getLastPx();
                float lastPx2 = t1.getLastPx();
                // Only the last price counts here; a price of 12 returns -1 against 9 and
                // therefore comes before it.
                if (lastPx1 < lastPx2){
                    return 1;
                }else if (lastPx1 == lastPx2){
                    return 0;
                }else {
                    return -1;
                }
            }
        });
        return data;
    }


    public List<SelectEntity.DataBean> getLowToHighPrice(List<SelectEntity.DataBean> data){
        Collections.sort(data, new Comparator<SelectEntity.DataBean>() {
            @Override
            public int compare(SelectEntity.DataBean dataBean, SelectEntity.DataBean t1) {
                float lastPx1 = dataBean.getLastPx();
                float lastPx2 = t1.getLastPx();
                // Ascending by last price, so 9 comes before 12.
                if (lastPx1 > lastPx2){
                    return 1;
                }else if (lastPx1 == lastPx2){
                    return 0;
                }else {
                    return -1;
                }
            }
        });
        return data;
    }
}
