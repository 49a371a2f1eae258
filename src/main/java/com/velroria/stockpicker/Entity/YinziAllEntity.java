/*
 * Wraps one Data object of four strings, hotDay, hotWeek, hotMonth and newDay, each read with its
 * own getter.
 */
package com.velroria.stockpicker.Entity;

public class YinziAllEntity {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * All four values are kept as Strings, so any conversion to numbers or lists is left to
         * the caller.
         */
        private String hotDay;
        private String hotWeek;
        private String hotMonth;
        private String newDay;

        public String getHotDay() {
            return hotDay;
        }

        public void setHotDay(String hotDay) {
            this.hotDay = hotDay;
        }

        public String getHotWeek() {
            return hotWeek;
        }

        public void setHotWeek(String hotWeek) {
            this.hotWeek = hotWeek;
        }

        public String getHotMonth() {
            return hotMonth;
        }

        public void setHotMonth(String hotMonth) {
            this.hotMonth = hotMonth;
        }

        public String getNewDay() {
            return newDay;
        }

        public void setNewDay(String newDay) {
            this.newDay = newDay;
        }
    }
}
