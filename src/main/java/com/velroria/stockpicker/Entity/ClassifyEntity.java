/*
 * Holds a Data list of classification items. Each DataBean carries an id, two name strings
 * (name_cn and name_py), a type, the ints is_abandon and rank, and an int state. DataBean is
 * Serializable, so items can be written with Java serialization independently of the wrapper.
 */
package com.velroria.stockpicker.Entity;

import java.io.Serializable;
import java.util.List;

public class ClassifyEntity {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or retyping a field changes it, and previously serialized copies then no longer
     * read back.
     */
    public static class DataBean implements Serializable {
        /**
         * An int, so it defaults to 0 when nothing sets it.
         */
        private int state;

        private String id;
        private String name_cn;
        private String name_py;
        private String type;
        private int is_abandon;
        private int rank;

        /**
         * Leaves out name_py, is_abandon and rank, so a log line shows only id, name_cn, type and
         * state, e.g. DataBean{id='1', name_cn='x', type='t', state=0}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", name_cn='" + name_cn + '\'' +
                    ", type='" + type + '\'' +
                    ", state=" + state +
                    '}';
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName_cn() {
            return name_cn;
        }

        public void setName_cn(String name_cn) {
            this.name_cn = name_cn;
        }

        public String getName_py() {
            return name_py;
        }

        public void setName_py(String name_py) {
            this.name_py = name_py;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getIs_abandon() {
            return is_abandon;
        }

        public void setIs_abandon(int is_abandon) {
            this.is_abandon = is_abandon;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
