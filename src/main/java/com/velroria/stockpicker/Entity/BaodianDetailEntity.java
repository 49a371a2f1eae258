/*
 * Parsed shape of a response whose Data list holds entries with a title and a url;
 * BaodianDetailAdapter displays the title of each.
 */
package com.velroria.stockpicker.Entity;

import java.util.List;

public class BaodianDetailEntity {

    /**
     * Stays null until set, so getData can return null.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
