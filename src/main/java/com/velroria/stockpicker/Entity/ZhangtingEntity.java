/*
 * Holds a list of records, each an ID string paired with an int count, continue_days. The getters
 * and setters only pass values through, and Data stays null until setData is called.
 */
package com.velroria.stockpicker.Entity;

import java.util.List;

public class ZhangtingEntity {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String ID;
        /**
         * Because it is a plain int, it reads 0 when it was never set.
         */
        private int continue_days;

        @Override
        public String toString() {
            // With ID "a" and continue_days 3, this gives DataBean{ID='a', continue_days=3}; a
            // null ID prints as ID='null'.
            return "DataBean{" +
                    "ID='" + ID + '\'' +
                    ", continue_days=" + continue_days +
                    '}';
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public int getContinue_days() {
            return continue_days;
        }

        public void setContinue_days(int continue_days) {
            this.continue_days = continue_days;
        }
    }
}
