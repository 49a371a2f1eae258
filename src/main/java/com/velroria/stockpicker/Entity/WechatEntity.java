package com.velroria.stockpicker.Entity;

import java.util.List;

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

    public static class DataBean {
        private String _id;
        private String nickname;
        private String type;
        private String headimgurl;
        private long loginTime;
        private List<ExtraVipBean> extraVip;
        private VipBean vip;

        @Override
        public String toString() {
            return "DataBean{" +
                    "_id='" + _id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", type='" + type + '\'' +
                    ", headimgurl='" + headimgurl + '\'' +
                    ", loginTime=" + loginTime +
                    ", extraVip=" + extraVip +
                    '}';
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public long getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(long loginTime) {
            this.loginTime = loginTime;
        }

        public List<ExtraVipBean> getExtraVip() {
            return extraVip;
        }

        public void setExtraVip(List<ExtraVipBean> extraVip) {
            this.extraVip = extraVip;
        }

        public VipBean getVip() {
            return vip;
        }

        public void setVip(VipBean vip) {
            this.vip = vip;
        }

        public static class ExtraVipBean {
            private String value;
            private String endTime;

            @Override
            public String toString() {
                return "ExtraVipBean{" +
                        "value='" + value + '\'' +
                        ", endTime='" + endTime + '\'' +
                        '}';
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }

        public static class VipBean {
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
