/*
 * Holds a commodity query response: a status code, a message and a list of item records, with each
 * item carrying coupon, commission, price, shop and image details. Both the response and its
 * nested item type extend LitePalSupport, so instances can be saved through LitePal. Both also
 * implement Parcelable so they can travel in an Android Parcel. The two Parcel paths differ in
 * scope: the outer type writes and reads only its code. The nested type writes and reads every
 * field except its three Object-typed ones, in one fixed sequence that its Parcel constructor and
 * writeToParcel must share.
 */
package com.zaltanix.buydiscounts.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * The only constructor shown takes a Parcel and is protected, so ordinary code outside this
 * package and its subclasses gets instances through CREATOR.createFromParcel.
 */
public class QueryCommodity extends LitePalSupport implements Parcelable {
    /**
     * Status code of the response, and the only field that crosses a Parcel, so it is the only
     * value a copy made through CREATOR keeps.
     */
    private int code;
    /**
     * Not written to a Parcel, so a copy rebuilt through CREATOR has null here; setData stores the
     * caller's list itself, so later changes to that list show through.
     */
    private List<DataBean> data;
    /**
     * Typed as Object, so callers must check its runtime type before treating it as text; it is
     * also left out of the Parcel.
     */
    private Object msg;

    /**
     * Reads back the single int that writeToParcel wrote; data and msg keep their default null.
     */
    protected QueryCommodity(Parcel in) {
        code = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the constructor above: a value written here but not read there in
        // the same position would shift every later read.
        dest.writeInt(code);
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances; newArray returns an
     * array of the requested size filled with nulls.
     */
    public static final Creator<QueryCommodity> CREATOR = new Creator<QueryCommodity>() {
        @Override
        public QueryCommodity createFromParcel(Parcel in) {
            return new QueryCommodity(in);
        }

        @Override
        public QueryCommodity[] newArray(int size) {
            return new QueryCommodity[size];
        }
    };

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public Object getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    /**
     * Item record with a public empty constructor for filling through setters and a Parcel
     * constructor; a new field needs a getter, a setter and matching read and write calls at the
     * same position in both Parcel methods.
     */
    public static class DataBean extends LitePalSupport implements Parcelable {
        /**
         * 商品类目
         */
        private int Category;
        private int CategoryId;
        private String CategoryName;
        /**
         * Held as text, so a rate must be parsed before arithmetic; parsing null or non-numeric
         * text throws.
         */
        private String CommissionRate;

        /**
         * 佣金类型 公用 招行 其他 首单 M类目
         */
        private String CommissionType;

        /**
         * 优惠券结束时间
         */
        private String CouponEndTime;

        private String CouponId;

        /**
         * 优惠券面额
         */
        private String CouponInfo;
        /**
         * 优惠券剩余量
         */
        private int CouponRemainCount;
        /**
         * 优惠券推广链接
         */
        private String CouponShareUrl;
        /**
         * 优惠券开始时间
         */
        private String CouponStartTime;
        /**
         * 优惠券总量
         */
        private int CouponTotalCount;
        /**
         * 是否为定向计划
         * 1 定向计划；
         * 0 通用计划。
         */
        private String IncludeDxjh;

        /**
         * 是否为营销计划
         * 1：营销计划； 0：非营销计划。
         */
        private String IncludeMkt;

        /**
         * 是否为招商团长
         * 0:非招商团长  1：招商团长
         */
        private String InfoDxjh;

        /**
         * 商品地址
         */
        private String ItemUrl;

        /**
         * Plain int that defaults to 0 when never set, so an unset value cannot be told from a
         * real zero.
         */
        private int JddNum;

        /**
         * Object-typed and never parcelled, so after a Parcel round trip it is null.
         */
        private Object JddPrice;
        private int LevelOneCategoryId;
        private String LevelOneCategoryName;

        /**
         * 淘宝物品id
         */
        private long NumIid;
        /**
         * Like Ostime and JddPrice, this Object-typed field is skipped by both Parcel methods and
         * comes back null.
         */
        private Object Oetime;
        private Object Ostime;
        /**
         * 主图
         */
        private String PictUrl;
        /**
         * 产地
         */
        private String Provcity;

        /**
         * 一口价
         */
        private String ReservePrice;

        /**
         * Written with writeLong and read with readLong; switching either side to int would
         * misalign every value after it.
         */
        private long SellerId;
        /**
         * 店铺评分
         */
        private int ShopDsr;

        private String ShopTitle;

        /**
         * 短标题
         */
        private String ShortTitle;

        /**
         * 小图列表
         */
        private List<String> SmallImages;

        /**
         * 标题
         */
        private String Title;

        /**
         * Total commission kept as text; parse before summing or comparing.
         */
        private String TkTotalCommi;

        /**
         * Sales total kept as text, unlike Volume, which is an int.
         */
        private String TkTotalSales;

        private String Url;

        /**
         * 卖家类型
         * 0：淘宝 1：天猫
         */
        private int UserType;

        private int UvSumPreSale;

        /**
         * 30天销量
         */
        private int Volume;

        private String WhiteImage;

        /**
         * 折扣价
         */
        private String ZkFinalPrice;

        public DataBean() {
        }

        public int getCategory() {
            return Category;
        }

        public int getCategoryId() {
            return CategoryId;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public String getCommissionRate() {
            return CommissionRate;
        }

        public String getCommissionType() {
            return CommissionType;
        }

        public String getCouponEndTime() {
            return CouponEndTime;
        }

        public String getCouponId() {
            return CouponId;
        }

        public String getCouponInfo() {
            return CouponInfo;
        }

        /**
         * Zero when never set, since int fields default to 0.
         */
        public int getCouponRemainCount() {
            return CouponRemainCount;
        }

        public String getCouponShareUrl() {
            return CouponShareUrl;
        }

        public String getCouponStartTime() {
            return CouponStartTime;
        }

        /**
         * Also defaults to 0, so a remaining count of 0 with a total of 0 usually means the coupon
         * counts were never filled.
         */
        public int getCouponTotalCount() {
            return CouponTotalCount;
        }

        /**
         * The flag is stored as text, so test it with "1".equals(value) rather than an int
         * comparison; null is possible when unset.
         */
        public String getIncludeDxjh() {
            return IncludeDxjh;
        }

        /**
         * Text flag like IncludeDxjh; compare against "1" or "0" as strings.
         */
        public String getIncludeMkt() {
            return IncludeMkt;
        }

        /**
         * Text flag; "0" and "1" are strings here, not numbers.
         */
        public String getInfoDxjh() {
            return InfoDxjh;
        }

        public String getItemUrl() {
            return ItemUrl;
        }

        public int getJddNum() {
            return JddNum;
        }

        public Object getJddPrice() {
            return JddPrice;
        }

        public int getLevelOneCategoryId() {
            return LevelOneCategoryId;
        }

        public String getLevelOneCategoryName() {
            return LevelOneCategoryName;
        }

        public long getNumIid() {
            return NumIid;
        }

        public Object getOetime() {
            return Oetime;
        }

        public Object getOstime() {
            return Ostime;
        }

        public String getPictUrl() {
            return PictUrl;
        }

        public String getProvcity() {
            return Provcity;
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

        public String getShopTitle() {
            return ShopTitle;
        }

        public String getShortTitle() {
            return ShortTitle;
        }

        /**
         * Returns the stored list itself, with no copy; after a Parcel round trip it is a new list
         * built by createStringArrayList, or null if null was written.
         */
        public List<String> getSmallImages() {
            return SmallImages;
        }

        public String getTitle() {
            return Title;
        }

        public String getTkTotalCommi() {
            return TkTotalCommi;
        }

        public String getTkTotalSales() {
            return TkTotalSales;
        }

        public String getUrl() {
            return Url;
        }

        /**
         * Returns the int unchanged; values other than the documented 0 and 1 are not rejected
         * anywhere here.
         */
        public int getUserType() {
            return UserType;
        }

        public int getUvSumPreSale() {
            return UvSumPreSale;
        }

        public int getVolume() {
            return Volume;
        }

        public String getWhiteImage() {
            return WhiteImage;
        }

        /**
         * Price as text; parse before arithmetic, for example "19.90" parses to 19.9.
         */
        public String getZkFinalPrice() {
            return ZkFinalPrice;
        }

        public void setCategory(int Category) {
            this.Category = Category;
        }

        public void setCategoryId(int CategoryId) {
            this.CategoryId = CategoryId;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public void setCommissionRate(String CommissionRate) {
            this.CommissionRate = CommissionRate;
        }

        public void setCommissionType(String CommissionType) {
            this.CommissionType = CommissionType;
        }

        public void setCouponEndTime(String CouponEndTime) {
            this.CouponEndTime = CouponEndTime;
        }

        public void setCouponId(String CouponId) {
            this.CouponId = CouponId;
        }

        public void setCouponInfo(String CouponInfo) {
            this.CouponInfo = CouponInfo;
        }

        public void setCouponRemainCount(int CouponRemainCount) {
            this.CouponRemainCount = CouponRemainCount;
        }

        public void setCouponShareUrl(String CouponShareUrl) {
            this.CouponShareUrl = CouponShareUrl;
        }

        public void setCouponStartTime(String CouponStartTime) {
            this.CouponStartTime = CouponStartTime;
        }

        public void setCouponTotalCount(int CouponTotalCount) {
            this.CouponTotalCount = CouponTotalCount;
        }

        public void setIncludeDxjh(String IncludeDxjh) {
            this.IncludeDxjh = IncludeDxjh;
        }

        public void setIncludeMkt(String IncludeMkt) {
            this.IncludeMkt = IncludeMkt;
        }

        public void setInfoDxjh(String InfoDxjh) {
            this.InfoDxjh = InfoDxjh;
        }

        public void setItemUrl(String ItemUrl) {
            this.ItemUrl = ItemUrl;
        }

        public void setJddNum(int JddNum) {
            this.JddNum = JddNum;
        }

        public void setJddPrice(Object JddPrice) {
            this.JddPrice = JddPrice;
        }

        public void setLevelOneCategoryId(int LevelOneCategoryId) {
            this.LevelOneCategoryId = LevelOneCategoryId;
        }

        public void setLevelOneCategoryName(String LevelOneCategoryName) {
            this.LevelOneCategoryName = LevelOneCategoryName;
        }

        public void setNumIid(long NumIid) {
            this.NumIid = NumIid;
        }

        public void setOetime(Object Oetime) {
            this.Oetime = Oetime;
        }

        public void setOstime(Object Ostime) {
            this.Ostime = Ostime;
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

        public void setShopDsr(int ShopDsr) {
            this.ShopDsr = ShopDsr;
        }

        public void setShopTitle(String ShopTitle) {
            this.ShopTitle = ShopTitle;
        }

        public void setShortTitle(String ShortTitle) {
            this.ShortTitle = ShortTitle;
        }

        /**
         * Stores the reference as given, so the caller and this record share one list.
         */
        public void setSmallImages(List<String> SmallImages) {
            this.SmallImages = SmallImages;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setTkTotalCommi(String TkTotalCommi) {
            this.TkTotalCommi = TkTotalCommi;
        }

        public void setTkTotalSales(String TkTotalSales) {
            this.TkTotalSales = TkTotalSales;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public void setUvSumPreSale(int UvSumPreSale) {
            this.UvSumPreSale = UvSumPreSale;
        }

        public void setVolume(int Volume) {
            this.Volume = Volume;
        }

        public void setWhiteImage(String WhiteImage) {
            this.WhiteImage = WhiteImage;
        }

        public void setZkFinalPrice(String ZkFinalPrice) {
            this.ZkFinalPrice = ZkFinalPrice;
        }

        @Override
        public int describeContents() {
            // Zero: no file descriptors among the parcelled values.
            return 0;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
         * names, so a reordered read or a type swap on one side corrupts every value after it.
         */
        public DataBean(Parcel in) {
            Category = in.readInt();
            CategoryId = in.readInt();
            CategoryName = in.readString();
            CommissionRate = in.readString();
            CommissionType = in.readString();
            CouponEndTime = in.readString();
            CouponId = in.readString();
            CouponInfo = in.readString();
            CouponRemainCount = in.readInt();
            CouponShareUrl = in.readString();
            CouponStartTime = in.readString();
            CouponTotalCount = in.readInt();
            IncludeDxjh = in.readString();
            IncludeMkt = in.readString();
            InfoDxjh = in.readString();
            ItemUrl = in.readString();
            JddNum = in.readInt();
            LevelOneCategoryId = in.readInt();
            LevelOneCategoryName = in.readString();
            // The item id is a long here, matching writeLong on the write side.
            NumIid = in.readLong();
            PictUrl = in.readString();
            Provcity = in.readString();
            ReservePrice = in.readString();
            SellerId = in.readLong();
            ShopDsr = in.readInt();
            ShopTitle = in.readString();
            ShortTitle = in.readString();
            Title = in.readString();
            TkTotalCommi = in.readString();
            TkTotalSales = in.readString();
            Url = in.readString();
            UserType = in.readInt();
            UvSumPreSale = in.readInt();
            Volume = in.readInt();
            WhiteImage = in.readString();
            ZkFinalPrice = in.readString();
            // Read last, though declared before Title, because writeToParcel writes it last; a
            // written null comes back as null.
            SmallImages = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the order the Parcel constructor reads; the flags argument is not
            // consulted.
            dest.writeInt(Category);
            dest.writeInt(CategoryId);
            dest.writeString(CategoryName);
            dest.writeString(CommissionRate);
            dest.writeString(CommissionType);
            dest.writeString(CouponEndTime);
            dest.writeString(CouponId);
            dest.writeString(CouponInfo);
            dest.writeInt(CouponRemainCount);
            dest.writeString(CouponShareUrl);
            dest.writeString(CouponStartTime);
            dest.writeInt(CouponTotalCount);
            dest.writeString(IncludeDxjh);
            dest.writeString(IncludeMkt);
            dest.writeString(InfoDxjh);
            dest.writeString(ItemUrl);
            dest.writeInt(JddNum);
            dest.writeInt(LevelOneCategoryId);
            dest.writeString(LevelOneCategoryName);
            dest.writeLong(NumIid);
            dest.writeString(PictUrl);
            dest.writeString(Provcity);
            dest.writeString(ReservePrice);
            dest.writeLong(SellerId);
            dest.writeInt(ShopDsr);
            dest.writeString(ShopTitle);
            dest.writeString(ShortTitle);
            dest.writeString(Title);
            dest.writeString(TkTotalCommi);
            dest.writeString(TkTotalSales);
            dest.writeString(Url);
            dest.writeInt(UserType);
            dest.writeInt(UvSumPreSale);
            dest.writeInt(Volume);
            dest.writeString(WhiteImage);
            dest.writeString(ZkFinalPrice);
            // writeStringList records the list size first, or a marker for null, which
            // createStringArrayList reads back to rebuild the list.
            dest.writeStringList(SmallImages);
        }

        /**
         * Used whenever a DataBean is rebuilt from a Parcel, including inside parcelled arrays;
         * newArray returns empty slots to be filled.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
