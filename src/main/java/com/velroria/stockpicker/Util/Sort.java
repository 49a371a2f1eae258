/*
 * Groups category entries into six lists by their type label and returns them in a SparseArray
 * keyed 1 to 6. Only entries whose is_abandon value is exactly 0 are kept, and entries keep their
 * input order within each list.
 */
package com.velroria.stockpicker.Util;

import android.text.TextUtils;
import android.util.SparseArray;

import com.velroria.stockpicker.Entity.ClassifyEntity;

import java.util.ArrayList;
import java.util.List;

public class Sort {
    public SparseArray<List<ClassifyEntity.DataBean>> getSortData(List<ClassifyEntity.DataBean> datas){
        List<ClassifyEntity.DataBean> sortDatas1 = new ArrayList<>();
        List<ClassifyEntity.DataBean> sortDatas2 = new ArrayList<>();
        List<ClassifyEntity.DataBean> sortDatas3 = new ArrayList<>();
        List<ClassifyEntity.DataBean> sortDatas4 = new ArrayList<>();
        List<ClassifyEntity.DataBean> sortDatas5 = new ArrayList<>();
        List<ClassifyEntity.DataBean> sortDatas6 = new ArrayList<>();
        SparseArray<List<ClassifyEntity.DataBean>> sparseArray= new SparseArray<>();
        ClassifyEntity.DataBean bean;
        for (int i = 0; i < datas.size(); i++) {
            bean = datas.get(i);
            // stop at the first entry without a type
            if (TextUtils.isEmpty(bean.getType())){
                break;
            }
            // Any value other than 0, including 2 or -1, drops the entry, which is stricter than
            // the filter in SortRemoveAbandon.
            if (bean.getIs_abandon() == 0){
                // A type that matches none of the six labels falls through the switch, and the
                // entry is dropped.
                switch (bean.getType()) {
                    case "概念":
                        sortDatas1.add(bean);
                        break;
                    case "行业":
                        sortDatas2.add(bean);
                        break;
                    case "财务":
                        sortDatas3.add(bean);
                        break;
                    case "风格":
                        sortDatas4.add(bean);
                        break;
                    case "地域":
                        sortDatas5.add(bean);
                        break;
                    case "技术":
                        sortDatas6.add(bean);
                        break;
                }
            }
        }
        // All six keys are always put, so a group with no matches maps to an empty list rather
        // than being absent.
        sparseArray.put(1,sortDatas1);
        sparseArray.put(2,sortDatas2);
        sparseArray.put(3,sortDatas3);
        sparseArray.put(4,sortDatas4);
        sparseArray.put(5,sortDatas5);
        sparseArray.put(6,sortDatas6);
        return sparseArray;
    }
}
