/*
 * Holds one quote message: the envelope fields MsgType, RefMsgType and MsgSeqNum, an empty
 * TimeBean, and a list of DataBean records, one per security. Both the outer class and DataBean
 * implement Serializable, and each has a toString that lists its fields. DataBean also carries two
 * int fields, times and state, which its toString leaves out.
 */
package com.velroria.stockpicker.Entity;

import java.io.Serializable;
import java.util.List;

public class SelectEntity implements Serializable {

    private String MsgType;
    private String RefMsgType;
    private int MsgSeqNum;
    private TimeBean Time;
    private List<DataBean> Data;

    /**
     * Nested values print through their own toString, so Data shows the full field list of each
     * DataBean, a null list prints "null", and Time, having no toString of its own, prints as its
     * class name and hash.
     */
    @Override
    public String toString() {
        return "SelectEntity{" +
                "MsgType='" + MsgType + '\'' +
                ", RefMsgType='" + RefMsgType + '\'' +
                ", MsgSeqNum=" + MsgSeqNum +
                ", Time=" + Time +
                ", Data=" + Data +
                '}';
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String MsgType) {
        this.MsgType = MsgType;
    }

    public String getRefMsgType() {
        return RefMsgType;
    }

    public void setRefMsgType(String RefMsgType) {
        this.RefMsgType = RefMsgType;
    }

    public int getMsgSeqNum() {
        return MsgSeqNum;
    }

    public void setMsgSeqNum(int MsgSeqNum) {
        this.MsgSeqNum = MsgSeqNum;
    }

    public TimeBean getTime() {
        return Time;
    }

    public void setTime(TimeBean Time) {
        this.Time = Time;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }


    /**
     * Declares no fields, so an instance holds no values.
     */
    public static class TimeBean {
    }

    /**
     * Quote for one security: LastPx and PrevClsPx are float while FirstPx, HighPx and LowPx are
     * double, and volume and amount are long.
     */
    public static class DataBean implements Serializable {
        private int times;
        /**
         * Defaults to 0 until set; like times, it is excluded from toString.
         */
        private int state;

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * These quote fields start as null for the strings and 0 for the numbers until their
         * setters run.
         */
        private String ID;
        private String Desc;
        /**
         * A float keeps about seven significant digits, so a price of 3278.123456 is stored as
         * 3278.12353515625 and prints as 3278.1235.
         */
        private float LastPx;
        private float PrevClsPx;
        private long TrdVol;
        private double FirstPx;
        private double HighPx;
        private double LowPx;
        private long TrdAmt;
        private String SecTyp;
        private int AvgPxPrcsn;
        /**
         * TrdTm and SeqNum are held as strings, so comparing them orders by text, and "9" comes
         * after "10".
         */
        private String TrdTm;
        private String SeqNum;


        @Override
        public String toString() {
            return "DataBean{" +
                    "ID='" + ID + '\'' +
                    ", Desc='" + Desc + '\'' +
                    ", LastPx=" + LastPx +
                    ", PrevClsPx=" + PrevClsPx +
                    ", TrdVol=" + TrdVol +
                    ", FirstPx=" + FirstPx +
                    ", HighPx=" + HighPx +
                    ", LowPx=" + LowPx +
                    ", TrdAmt=" + TrdAmt +
                    ", SecTyp='" + SecTyp + '\'' +
                    ", AvgPxPrcsn=" + AvgPxPrcsn +
                    ", TrdTm='" + TrdTm + '\'' +
                    ", SeqNum='" + SeqNum + '\'' +
                    '}';
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public float getLastPx() {
            return LastPx;
        }

        public void setLastPx(float LastPx) {
            this.LastPx = LastPx;
        }

        public float getPrevClsPx() {
            return PrevClsPx;
        }

        public void setPrevClsPx(float PrevClsPx) {
            this.PrevClsPx = PrevClsPx;
        }

        public long getTrdVol() {
            return TrdVol;
        }

        public void setTrdVol(long TrdVol) {
            this.TrdVol = TrdVol;
        }

        public double getFirstPx() {
            return FirstPx;
        }

        public void setFirstPx(double FirstPx) {
            this.FirstPx = FirstPx;
        }

        public double getHighPx() {
            return HighPx;
        }

        public void setHighPx(double HighPx) {
            this.HighPx = HighPx;
        }

        public double getLowPx() {
            return LowPx;
        }

        public void setLowPx(double LowPx) {
            this.LowPx = LowPx;
        }

        public long getTrdAmt() {
            return TrdAmt;
        }

        public void setTrdAmt(long TrdAmt) {
            this.TrdAmt = TrdAmt;
        }

        public String getSecTyp() {
            return SecTyp;
        }

        public void setSecTyp(String SecTyp) {
            this.SecTyp = SecTyp;
        }

        public int getAvgPxPrcsn() {
            return AvgPxPrcsn;
        }

        public void setAvgPxPrcsn(int AvgPxPrcsn) {
            this.AvgPxPrcsn = AvgPxPrcsn;
        }

        public String getTrdTm() {
            return TrdTm;
        }

        public void setTrdTm(String TrdTm) {
            this.TrdTm = TrdTm;
        }

        public String getSeqNum() {
            return SeqNum;
        }

        public void setSeqNum(String SeqNum) {
            this.SeqNum = SeqNum;
        }
    }
}
