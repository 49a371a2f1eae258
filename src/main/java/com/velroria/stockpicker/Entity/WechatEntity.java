/*
 * Pairs a MsgType string with a DataBean that extends YouEntity.DataBean, so it carries every user
 * field of YouEntity plus headimgurl.
 */
package com.velroria.stockpicker.Entity;

public class WechatEntity {

    private String MsgType;
    private DataBean Data;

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

    /**
     * The WeChat user: the e-mail user's fields plus the head image.
     */
    public static class DataBean extends YouEntity.DataBean {
        private String headimgurl;

        /**
         * Puts headimgurl first and then nests the parent's output, which omits vip, e.g.
         * DataBean{headimgurl='h', DataBean{_id='1', nickname='n', type='t', loginTime=0,
         * extraVip=null}}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "headimgurl='" + headimgurl + '\'' +
                    ", " + super.toString() +
                    '}';
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }
}
