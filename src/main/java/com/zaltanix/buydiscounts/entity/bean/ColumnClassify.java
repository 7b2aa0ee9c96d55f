/*
 * Holds a two-level category tree inside an envelope made of an integer code, a loosely typed
 * message and a list of top-level entries. Each top-level DataBean carries a list of
 * ChildTypesBean entries. A ChildTypesBean types its own ChildTypes only as Object, so the typed
 * nesting stops at two levels. All three classes extend LitePal's LitePalSupport, which gives them
 * that library's save and query support. State lives only in the fields and passes in and out
 * through plain getters and setters.
 */
package com.zaltanix.buydiscounts.entity.bean;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class ColumnClassify extends LitePalSupport {

    private int code;
    /**
     * Declared as Object, so callers must check its runtime type before using it; nothing here
     * converts it.
     */
    private Object msg;
    /**
     * Null until setData is called; getData returns the stored reference, so changes made through
     * that list are seen by this object too.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer ColumnClassify instance; it extends
     * LitePalSupport on its own, apart from its parent.
     */
    public static class DataBean extends LitePalSupport {

        private List<ChildTypesBean> ChildTypes;
        private String Cover;
        private int Id;
        private String Name;
        /**
         * Id and ParentId are independent ints; nothing here checks that a child's ParentId
         * matches the Id of the entry whose list holds it.
         */
        private int ParentId;
        private int ProductTypeId;

        public List<ChildTypesBean> getChildTypes() {
            return ChildTypes;
        }

        public String getCover() {
            return Cover;
        }

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public int getParentId() {
            return ParentId;
        }

        public int getProductTypeId() {
            return ProductTypeId;
        }

        public void setChildTypes(List<ChildTypesBean> ChildTypes) {
            this.ChildTypes = ChildTypes;
        }

        public void setCover(String Cover) {
            this.Cover = Cover;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public void setProductTypeId(int ProductTypeId) {
            this.ProductTypeId = ProductTypeId;
        }

        public static class ChildTypesBean extends LitePalSupport {

            /**
             * Typed as Object rather than as a list, so deeper levels are not modeled as beans;
             * whatever is stored is passed back unchanged.
             */
            private Object ChildTypes;
            private String Cover;
            private int Id;
            private String Name;
            private int ParentId;
            private int ProductTypeId;

            public Object getChildTypes() {
                return ChildTypes;
            }

            public String getCover() {
                return Cover;
            }

            public int getId() {
                return Id;
            }

            public String getName() {
                return Name;
            }

            public int getParentId() {
                return ParentId;
            }

            public int getProductTypeId() {
                return ProductTypeId;
            }

            public void setChildTypes(Object ChildTypes) {
                this.ChildTypes = ChildTypes;
            }

            public void setCover(String Cover) {
                this.Cover = Cover;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setParentId(int ParentId) {
                this.ParentId = ParentId;
            }

            public void setProductTypeId(int ProductTypeId) {
                this.ProductTypeId = ProductTypeId;
            }
        }
    }
}
