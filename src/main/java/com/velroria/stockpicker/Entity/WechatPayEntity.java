/*
 * Pairs a MsgType string with a DataBean of payment-order fields: prepay_id, mch_id, nonce, an int
 * timestamp and sign, each with a getter and setter.
 */
package com.velroria.stockpicker.Entity;

public class WechatPayEntity {

    private String MsgType;
    private DataBean Data;

    /**
     * Nests Data's own toString, so one call prints every field of both levels, or Data=null when
     * no data is set.
     */
    @Override
    public String toString() {
        return "WechatPayEntity{" +
                "MsgType='" + MsgType + '\'' +
                ", Data=" + Data +
                '}';
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String MsgType) {
        this.MsgType = MsgType;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String prepay_id;
        private String mch_id;
        private String nonce;
        /**
         * An int holds at most 2147483647, enough for a count of seconds but not for a count of
         * milliseconds.
         */
        private int timestamp;
        private String sign;

        /**
         * Prints all five fields in declaration order, e.g. DataBean{prepay_id='p', mch_id='m',
         * nonce='n', timestamp=100, sign='s'}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "prepay_id='" + prepay_id + '\'' +
                    ", mch_id='" + mch_id + '\'' +
                    ", nonce='" + nonce + '\'' +
                    ", timestamp=" + timestamp +
                    ", sign='" + sign + '\'' +
                    '}';
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getMch_id() {
            return mch_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public String getNonce() {
            return nonce;
        }

        public void setNonce(String nonce) {
            this.nonce = nonce;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
