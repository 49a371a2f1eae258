/*
 * Holds a Data list whose items each carry one _stocks string; both levels override toString so
 * the whole structure prints in a single line.
 */
package com.velroria.stockpicker.Entity;

import java.util.List;

public class SyncEntity {

    private List<DataBean> Data;

    @Override
    public String toString() {
        // List.toString prints each DataBean through its own toString, e.g.
        // SyncEntity{Data=[DataBean{_stocks='x'}]}; a null list prints as Data=null.
        return "SyncEntity{" +
                "Data=" + Data +
                '}';
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String _stocks;

        @Override
        public String toString() {
            return "DataBean{" +
                    "_stocks='" + _stocks + '\'' +
                    '}';
        }

        public String get_stocks() {
            return _stocks;
        }

        public void set_stocks(String _stocks) {
            this._stocks = _stocks;
        }
    }
}
