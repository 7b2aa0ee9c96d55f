/*
 * Response holder for a timed snap-up listing: an int code and a list of item records with
 * category, click URL, start and end times, id, picture, prices, sold count and total amount. It
 * has no message field and is neither Parcelable nor persisted.
 */
package com.zaltanix.buydiscounts.entity.bean;

import java.util.List;

public class WashSnapUp {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        // Stores the caller's list reference rather than a copy.
        this.data = data;
    }

    public static class DataBean {

        private String CategoryName;
        private String ClickUrl;
        /**
         * Start and end times are plain strings with no parsing here, so ordering or comparing
         * them needs parsing first.
         */
        private String EndTime;
        private long NumIid;
        /**
         * Named PicUrl, whereas the other item records use PictUrl, so copying between them needs
         * an explicit mapping.
         */
        private String PicUrl;
        private String ReservePrice;
        /**
         * Defaults to 0 when never set, as does TotalAmount.
         */
        private int SoldNum;
        private String StartTime;
        private String Title;
        private int TotalAmount;
        /**
         * Price as text; parse before arithmetic, and do not compare it with ReservePrice as a
         * string.
         */
        private String ZkFinalPrice;

        public String getCategoryName() {
            return CategoryName;
        }

        public String getClickUrl() {
            return ClickUrl;
        }

        public String getEndTime() {
            return EndTime;
        }

        public long getNumIid() {
            return NumIid;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public String getReservePrice() {
            return ReservePrice;
        }

        public int getSoldNum() {
            return SoldNum;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getTitle() {
            return Title;
        }

        public int getTotalAmount() {
            return TotalAmount;
        }

        public String getZkFinalPrice() {
            return ZkFinalPrice;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public void setClickUrl(String ClickUrl) {
            this.ClickUrl = ClickUrl;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setNumIid(long NumIid) {
            this.NumIid = NumIid;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public void setReservePrice(String ReservePrice) {
            this.ReservePrice = ReservePrice;
        }

        public void setSoldNum(int SoldNum) {
            this.SoldNum = SoldNum;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setTotalAmount(int TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public void setZkFinalPrice(String ZkFinalPrice) {
            this.ZkFinalPrice = ZkFinalPrice;
        }
    }

}
