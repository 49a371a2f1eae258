/*
 * Collects category entries whose type is one of six labels into a single list, leaving out those
 * whose is_abandon equals 1, and returns that list under key 1 of a SparseArray.
 */
package com.velroria.stockpicker.Util;

import android.text.TextUtils;
import android.util.SparseArray;

import com.velroria.stockpicker.Entity.ClassifyEntity;

import java.util.ArrayList;
import java.util.List;

public class SortRemoveAbandon {
    public SparseArray<List<ClassifyEntity.DataBean>> getSortData(List<ClassifyEntity.DataBean> datas){
        List<ClassifyEntity.DataBean> sortDatas = new ArrayList<>();
        SparseArray<List<ClassifyEntity.DataBean>> sparseArray= new SparseArray<>();
        ClassifyEntity.DataBean bean;
        for (int i = 0; i < datas.size(); i++) {
            bean = datas.get(i);
            // stop at the first entry without a type
            if (TextUtils.isEmpty(bean.getType())){
                break;
            }
            // Only the value 1 excludes an entry, so 0, 2 or any other value keeps it.
            if (bean.getIs_abandon() != 1){
                // Every listed label adds to the same list, so the switch serves only to drop
                // entries with an unlisted type.
                switch (bean.getType()) {
                    case "概念":
                        sortDatas.add(bean);
                        break;
                    case "行业":
                        sortDatas.add(bean);
                        break;
                    case "财务":
                        sortDatas.add(bean);
                        break;
                    case "风格":
                        sortDatas.add(bean);
                        break;
                    case "地域":
                        sortDatas.add(bean);
                        break;
                    case "技术":
                        sortDatas.add(bean);
                        break;
                }
            }
        }
        // Key 1 is always present, holding an empty list when nothing qualified.
        sparseArray.put(1,sortDatas);
        return sparseArray;
    }
}
