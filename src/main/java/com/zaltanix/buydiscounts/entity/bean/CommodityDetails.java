/*
 * Holds a product detail response: an integer code, a String message and a list of DataBean
 * entries. Each entry describes one item with category names, seller fields, prices, flags, counts
 * and a list of image strings. Both classes extend LitePal's LitePalSupport. They keep their state
 * only in private fields, reached through matching getters and setters, with no validation or
 * conversion on the way in or out.
 */
package com.zaltanix.buydiscounts.entity.bean;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class CommodityDetails extends LitePalSupport {

    private int code;
    private String msg;
    /**
     * Null until setData runs; getData hands back this same list, not a copy.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer CommodityDetails; it extends
     * LitePalSupport on its own.
     */
    public static class DataBean extends LitePalSupport {

        private String CatLeafName;
        private String CatName;
        /**
         * The five boolean flags default to false when never set, so a false value cannot tell an
         * unset flag from a real false.
         */
        private boolean FreeShipment;
        private boolean HGoodRate;
        private boolean HPayRate30;
        private boolean IRfdRate;
        private boolean IsPrepay;
        private String ItemUrl;
        private String MaterialLibType;
        private String Nick;
        /**
         * NumIid and SellerId are long, so identifiers above the int limit of 2147483647 fit
         * without overflow.
         */
        private long NumIid;
        private String PictUrl;
        private String Provcity;
        /**
         * Ratesum, ShopDsr, UserType and Volume are plain ints that default to 0 when unset;
         * nothing here checks their range.
         */
        private int Ratesum;
        /**
         * ReservePrice and ZkFinalPrice are kept as text, so any arithmetic or numeric comparison
         * needs parsing first. For example, comparing the Strings "9.90" and "10.00" puts "9.90"
         * after "10.00", because '9' sorts after '1'.
         */
        private String ReservePrice;
        private long SellerId;
        private int ShopDsr;
        private String Title;
        private int UserType;
        private int Volume;
        private String ZkFinalPrice;
        /**
         * Null until setSmallImages is called; the stored list is the same object the caller
         * passed in, so later changes to it show here.
         */
        private List<String> SmallImages;

        public String getCatLeafName() {
            return CatLeafName;
        }

        public String getCatName() {
            return CatName;
        }

        public String getItemUrl() {
            return ItemUrl;
        }

        public String getMaterialLibType() {
            return MaterialLibType;
        }

        public String getNick() {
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

        public int getRatesum() {
            return Ratesum;
        }

        public String getReservePrice() {
            return ReservePrice;
        }

        public long getSellerId() {
            return SellerId;
        }

        public int getShopDsr() {
            return ShopDsr;
        }

        public List<String> getSmallImages() {
            return SmallImages;
        }

        public String getTitle() {
            return Title;
        }

        public int getUserType() {
            return UserType;
        }

        public int getVolume() {
            return Volume;
        }

        public String getZkFinalPrice() {
            return ZkFinalPrice;
        }

        public boolean isFreeShipment() {
            return FreeShipment;
        }

        public boolean isHGoodRate() {
            return HGoodRate;
        }

        public boolean isHPayRate30() {
            return HPayRate30;
        }

        public boolean isIRfdRate() {
            return IRfdRate;
        }

        /**
         * The doubled prefix comes from adding the boolean getter prefix to the field name
         * IsPrepay as it stands.
         */
        public boolean isIsPrepay() {
            return IsPrepay;
        }

        public void setCatLeafName(String CatLeafName) {
            this.CatLeafName = CatLeafName;
        }

        public void setCatName(String CatName) {
            this.CatName = CatName;
        }

        public void setFreeShipment(boolean FreeShipment) {
            this.FreeShipment = FreeShipment;
        }

        public void setHGoodRate(boolean HGoodRate) {
            this.HGoodRate = HGoodRate;
        }

        public void setHPayRate30(boolean HPayRate30) {
            this.HPayRate30 = HPayRate30;
        }

        public void setIRfdRate(boolean IRfdRate) {
            this.IRfdRate = IRfdRate;
        }

        public void setIsPrepay(boolean IsPrepay) {
            this.IsPrepay = IsPrepay;
        }

        public void setItemUrl(String ItemUrl) {
            this.ItemUrl = ItemUrl;
        }

        public void setMaterialLibType(String MaterialLibType) {
            this.MaterialLibType = MaterialLibType;
        }

        public void setNick(String Nick) {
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

        public void setRatesum(int Ratesum) {
            this.Ratesum = Ratesum;
        }

        public void setReservePrice(String ReservePrice) {
            this.ReservePrice = ReservePrice;
        }

        public void setSellerId(long SellerId) {
            this.SellerId = SellerId;
        }

        public void setShopDsr(int ShopDsr) {
            this.ShopDsr = ShopDsr;
        }

        public void setSmallImages(List<String> SmallImages) {
            this.SmallImages = SmallImages;
        }

        public void setTitle(String Title) {
            this.Title = Title;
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
    }
}
