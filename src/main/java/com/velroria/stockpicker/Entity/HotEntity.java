/*
 * Wraps a single Data object whose only field is the string hot, read through getData().getHot().
 */
package com.velroria.stockpicker.Entity;

public class HotEntity {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String hot;

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }
    }
}
