/*
 * Plain response holder for a recommendation query: an int code, a String message and a list of
 * item records with id, title, prices, images, seller and sales figures. Unlike the commodity
 * response it is neither Parcelable nor persisted through LitePal. Every getter and setter stores
 * and returns values unchanged.
 */
package com.zaltanix.buydiscounts.entity.bean;

import java.util.List;

public class QueryRecommend {
    private int code;
    private List<DataBean> data;
    /**
     * Typed as String here, while the commodity and shop responses type their message as Object.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        // Stores the caller's list reference rather than a copy.
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Shares several field names with the commodity item record but is a separate type, so
     * converting between them means copying field by field; five of its fields are typed Object.
     */
    public static class DataBean {
        /**
         * 连接
         */
        private Object ClickUrl;
        private String ItemUrl;
        /**
         * Object-typed, like ClickUrl, ShopTitle, TkRate and ZkFinalPriceWap; check the runtime
         * type before casting, since a wrong cast throws ClassCastException.
         */
        private Object Nick;
        /**
         * 商品ID
         */
        private long NumIid;
        /**
         * 商品图
         */
        private String PictUrl;
        /**
         * 产地
         */
        private String Provcity;
        /**
         * 原价
         */
        private String ReservePrice;

        /**
         * Stored, set and returned as long.
         */
        private long SellerId;

        /**
         * Object here, though the commodity item record types its shop title as String.
         */
        private Object ShopTitle;

        /**
         * 小图列表
         */
        private List<String> SmallImages;
        /**
         * 商品标题
         */
        private String Title;
        private Object TkRate;
        /**
         * 卖家类型
         * 0：淘宝 1：天猫
         */
        private int UserType;
        /**
         * 销量
         */
        private int Volume;
        /**
         * 折扣价
         */
        private String ZkFinalPrice;

        /**
         * Object-typed, unlike ZkFinalPrice, which is a String; code reading both cannot treat
         * them the same way.
         */
        private Object ZkFinalPriceWap;

        public Object getClickUrl() {
            return ClickUrl;
        }

        public String getItemUrl() {
            return ItemUrl;
        }

        public Object getNick() {
            return Nick;
        }

        public long getNumIid() {
            return NumIid;
        }

        public String getPictUrl() {
            return PictUrl;
        }

        public String getProvcity() {
            return Provcity;
        }

        /**
         * Price as text; parse before comparing with ZkFinalPrice, since string comparison puts
         * "9.9" after "10.0".
         */
        public String getReservePrice() {
            return ReservePrice;
        }

        public long getSellerId() {
            return SellerId;
        }

        public Object getShopTitle() {
            return ShopTitle;
        }

        public List<String> getSmallImages() {
            return SmallImages;
        }

        public String getTitle() {
            return Title;
        }

        public Object getTkRate() {
            return TkRate;
        }

        public int getUserType() {
            return UserType;
        }

        /**
         * Zero when never set, because int fields default to 0.
         */
        public int getVolume() {
            return Volume;
        }

        public String getZkFinalPrice() {
            return ZkFinalPrice;
        }

        public Object getZkFinalPriceWap() {
            return ZkFinalPriceWap;
        }

        public void setClickUrl(Object ClickUrl) {
            this.ClickUrl = ClickUrl;
        }

        public void setItemUrl(String ItemUrl) {
            this.ItemUrl = ItemUrl;
        }

        public void setNick(Object Nick) {
            this.Nick = Nick;
        }

        public void setNumIid(long NumIid) {
            this.NumIid = NumIid;
        }

        public void setPictUrl(String PictUrl) {
            this.PictUrl = PictUrl;
        }

        public void setProvcity(String Provcity) {
            this.Provcity = Provcity;
        }

        public void setReservePrice(String ReservePrice) {
            this.ReservePrice = ReservePrice;
        }

        public void setSellerId(long SellerId) {
            this.SellerId = SellerId;
        }

        public void setShopTitle(Object ShopTitle) {
            this.ShopTitle = ShopTitle;
        }

        public void setSmallImages(List<String> SmallImages) {
            this.SmallImages = SmallImages;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setTkRate(Object TkRate) {
            this.TkRate = TkRate;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public void setVolume(int Volume) {
            this.Volume = Volume;
        }

        public void setZkFinalPrice(String ZkFinalPrice) {
            this.ZkFinalPrice = ZkFinalPrice;
        }

        public void setZkFinalPriceWap(Object ZkFinalPriceWap) {
            this.ZkFinalPriceWap = ZkFinalPriceWap;
        }
    }
}
