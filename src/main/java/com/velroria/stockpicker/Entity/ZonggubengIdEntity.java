/*
 * Wraps a list of records that carry only an ID string. Data is null until setData is called, and
 * the list passed in is stored itself, not copied.
 */
package com.velroria.stockpicker.Entity;

import java.util.List;

public class ZonggubengIdEntity {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String ID;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
