/*
 * Response holder for a shop lookup: an int code, an Object message and one shop record with
 * title, type, seller nickname, picture, URLs and a long user id. Unlike the other responses, its
 * data is a single record rather than a list.
 */
package com.zaltanix.buydiscounts.entity.bean;

public class QueryShop {
    private int code;
    /**
     * A single record that stays null until setData is called, so check it before reading shop
     * fields.
     */
    private DataBean data;
    private Object msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public Object getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public static class DataBean {
        /**
         * Object-typed, so check its runtime type before use.
         */
        private Object ClickUrl;
        private String PictUrl;
        private String SellerNick;
        private String ShopTitle;
        private String ShopType;
        private String ShopUrl;
        /**
         * Held as long; narrowing it to int would drop high bits of large ids.
         */
        private long UserId;

        public Object getClickUrl() {
            return ClickUrl;
        }

        public String getPictUrl() {
            return PictUrl;
        }

        public String getSellerNick() {
            return SellerNick;
        }

        public String getShopTitle() {
            return ShopTitle;
        }

        public String getShopType() {
            return ShopType;
        }

        public String getShopUrl() {
            return ShopUrl;
        }

        public long getUserId() {
            return UserId;
        }

        public void setClickUrl(Object ClickUrl) {
            this.ClickUrl = ClickUrl;
        }

        public void setPictUrl(String PictUrl) {
            this.PictUrl = PictUrl;
        }

        public void setSellerNick(String SellerNick) {
            this.SellerNick = SellerNick;
        }

        public void setShopTitle(String ShopTitle) {
            this.ShopTitle = ShopTitle;
        }

        public void setShopType(String ShopType) {
            this.ShopType = ShopType;
        }

        public void setShopUrl(String ShopUrl) {
            this.ShopUrl = ShopUrl;
        }

        public void setUserId(long UserId) {
            this.UserId = UserId;
        }
    }
}
