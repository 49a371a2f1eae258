/*
 * Holds a Data list whose items each carry four strings, name, explainText, pic and type, with
 * matching getters and setters.
 */
package com.velroria.stockpicker.Entity;

import java.util.List;

public class BaodianEntity {

    /**
     * Stays null until set, so getData can return null and callers must handle a missing list.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String name;
        private String explainText;
        private String pic;
        /**
         * Kept as a String, so any comparison or conversion is left to whoever reads it.
         */
        private String type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getExplainText() {
            return explainText;
        }

        public void setExplainText(String explainText) {
            this.explainText = explainText;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
