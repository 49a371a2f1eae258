/*
 * Holds a list of items under the lowercase field data, each with a content string and a createAt
 * string kept as text rather than a parsed date.
 */
package com.velroria.stockpicker.Entity;

import java.util.List;

public class NewsEntity {

    /**
     * Unlike the sibling entities, whose list field is Data, this field is spelled data in lower
     * case.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;
        private String createAt;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }
    }
}
