/*
 * Holds a query result as a list of entries, each carrying a numeric id and sum, a description, an
 * original description and a unique id string. Both classes are plain containers that implement
 * Serializable. The whole result can therefore be written with Java serialization, as long as the
 * list implementation held in Data is itself serializable.
 */
package com.sydara.autopaint.phone.model;

import java.io.Serializable;
import java.util.List;

public class QueryResultBean implements Serializable{
    private static final long serialVersionUID = 1L;

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Must stay Serializable, because serializing the outer bean walks into each list element, and
     * a non-serializable element would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int Id;
        private int Sum;
        private String Describes;
        private String OriginalDescribes;
        private String UniqueId;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getSum() {
            return Sum;
        }

        public void setSum(int Sum) {
            this.Sum = Sum;
        }

        public String getDescribes() {
            return Describes;
        }

        public void setDescribes(String Describes) {
            this.Describes = Describes;
        }

        public String getOriginalDescribes() {
            return OriginalDescribes;
        }

        public void setOriginalDescribes(String OriginalDescribes) {
            this.OriginalDescribes = OriginalDescribes;
        }

        public String getUniqueId() {
            return UniqueId;
        }

        public void setUniqueId(String UniqueId) {
            this.UniqueId = UniqueId;
        }
    }
}
