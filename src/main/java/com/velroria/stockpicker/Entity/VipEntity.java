/*
 * Holds a Data list of VIP products; each item carries a pro_id, a body text and two int amounts,
 * total_fee and discount, which VipAdapter subtracts to show the price.
 */
package com.velroria.stockpicker.Entity;

import java.util.List;

public class VipEntity {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String pro_id;
        private String body;
        /**
         * Whole numbers only; VipAdapter prints total_fee minus discount directly, with no unit
         * conversion.
         */
        private int total_fee;
        private int discount;

        /**
         * Prints all four fields, e.g. DataBean{pro_id='p1', body='b', total_fee=30, discount=5}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "pro_id='" + pro_id + '\'' +
                    ", body='" + body + '\'' +
                    ", total_fee=" + total_fee +
                    ", discount=" + discount +
                    '}';
        }

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public int getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(int total_fee) {
            this.total_fee = total_fee;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }
    }
}
