/*
 * Carries a home-feed response of an integer code, a message and a list of item entries, and lets
 * the whole tree travel through an Android Parcel. On writing, the outer writeToParcel writes the
 * code and then hands the list to writeTypedList, so each DataBean writes its own fields in turn.
 * Reading runs the same path backwards through CREATOR, the protected Parcel constructors and
 * DataBean.CREATOR. Reads and writes are positional, so both sides must keep the same fields in
 * the same order.
 */
package com.zaltanix.buydiscounts.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeDetails implements Parcelable {

    private int code;
    /**
     * Not written to the Parcel, so a copy rebuilt through CREATOR always has msg null, whatever
     * the sender held.
     */
    private Object msg;
    private List<DataBean> data;

    /**
     * Reads in the order writeToParcel writes: first the int code, then the typed list rebuilt
     * with DataBean.CREATOR. Swapping these two steps would read list bytes as the code. A list
     * that was written as null comes back as null.
     */
    protected HomeDetails(Parcel in) {
        code = in.readInt();
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild objects from a
     * Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<HomeDetails> CREATOR = new Creator<HomeDetails>() {
        @Override
        public HomeDetails createFromParcel(Parcel in) {
            return new HomeDetails(in);
        }

        @Override
        public HomeDetails[] newArray(int size) {
            return new HomeDetails[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(code);
        // Each DataBean in the list is written through its own writeToParcel; a null list is
        // written as a marker that reads back as null.
        parcel.writeTypedList(data);
    }


    /**
     * Static nested, so its CREATOR can build instances without an outer HomeDetails.
     */
    public static class DataBean implements Parcelable {

        private int Category;
        /**
         * This field and the other Object-typed ones (CommissionRate, CouponClickUrl,
         * CouponEndTime, CouponStartTime) are skipped by writeToParcel, so they are null after a
         * Parcel round trip.
         */
        private Object ClickUrl;
        private Object CommissionRate;
        private Object CouponClickUrl;
        private Object CouponEndTime;
        private String CouponInfo;
        private int CouponRemainCount;
        private Object CouponStartTime;
        private int CouponTotalCount;
        private String EventEndTime;
        private String EventStartTime;
        private String ItemUrl;
        private String Nick;
        /**
         * NumIid and SellerId go through writeLong and readLong, which take 8 bytes each. Changing
         * either one to int on only one side would shift every later read by 4 bytes.
         */
        private long NumIid;
        private String PictUrl;
        private String Provcity;
        private String ReservePrice;
        private long SellerId;
        private String ShopTitle;
        private int Status;
        private String Title;
        private String TkRate;
        private int Type;
        private int UserType;
        private int Volume;
        private String ZkFinalPrice;
        private String ZkFinalPriceWap;
        private List<String> SmallImages;

        /**
         * Reads 23 values in exactly the order writeToParcel writes them, Category first and
         * SmallImages last. Adding a field means putting its read here at the same position as its
         * write there.
         */
        protected DataBean(Parcel in) {
            Category = in.readInt();
            CouponInfo = in.readString();
            CouponRemainCount = in.readInt();
            CouponTotalCount = in.readInt();
            EventEndTime = in.readString();
            EventStartTime = in.readString();
            ItemUrl = in.readString();
            Nick = in.readString();
            NumIid = in.readLong();
            PictUrl = in.readString();
            Provcity = in.readString();
            ReservePrice = in.readString();
            SellerId = in.readLong();
            ShopTitle = in.readString();
            Status = in.readInt();
            Title = in.readString();
            TkRate = in.readString();
            Type = in.readInt();
            UserType = in.readInt();
            Volume = in.readInt();
            ZkFinalPrice = in.readString();
            ZkFinalPriceWap = in.readString();
            // Rebuilds the list written by writeStringList; a null list reads back as null, not as
            // an empty list.
            SmallImages = in.createStringArrayList();
        }

        /**
         * Used both by the outer class to rebuild its typed list and by the Android framework, and
         * it follows the same naming rule as the outer CREATOR.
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

        public int getCategory() {
            return Category;
        }

        public Object getClickUrl() {
            return ClickUrl;
        }

        public Object getCommissionRate() {
            return CommissionRate;
        }

        public Object getCouponClickUrl() {
            return CouponClickUrl;
        }

        public Object getCouponEndTime() {
            return CouponEndTime;
        }

        public String getCouponInfo() {
            return CouponInfo;
        }

        public int getCouponRemainCount() {
            return CouponRemainCount;
        }

        public Object getCouponStartTime() {
            return CouponStartTime;
        }

        public int getCouponTotalCount() {
            return CouponTotalCount;
        }

        public String getEventEndTime() {
            return EventEndTime;
        }

        public String getEventStartTime() {
            return EventStartTime;
        }

        public String getItemUrl() {
            return ItemUrl;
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

        public String getReservePrice() {
            return ReservePrice;
        }

        public long getSellerId() {
            return SellerId;
        }

        public String getShopTitle() {
            return ShopTitle;
        }

        public int getStatus() {
            return Status;
        }

        public String getTitle() {
            return Title;
        }

        public String getTkRate() {
            return TkRate;
        }

        public int getType() {
            return Type;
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

        public String getZkFinalPriceWap() {
            return ZkFinalPriceWap;
        }

        public List<String> getSmallImages() {
            return SmallImages;
        }

        public void setCategory(int Category) {
            this.Category = Category;
        }

        public void setClickUrl(Object ClickUrl) {
            this.ClickUrl = ClickUrl;
        }

        public void setCommissionRate(Object CommissionRate) {
            this.CommissionRate = CommissionRate;
        }

        public void setCouponClickUrl(Object CouponClickUrl) {
            this.CouponClickUrl = CouponClickUrl;
        }

        public void setCouponEndTime(Object CouponEndTime) {
            this.CouponEndTime = CouponEndTime;
        }

        public void setCouponInfo(String CouponInfo) {
            this.CouponInfo = CouponInfo;
        }

        public void setCouponRemainCount(int CouponRemainCount) {
            this.CouponRemainCount = CouponRemainCount;
        }

        public void setCouponStartTime(Object CouponStartTime) {
            this.CouponStartTime = CouponStartTime;
        }

        public void setCouponTotalCount(int CouponTotalCount) {
            this.CouponTotalCount = CouponTotalCount;
        }

        public void setEventEndTime(String EventEndTime) {
            this.EventEndTime = EventEndTime;
        }

        public void setEventStartTime(String EventStartTime) {
            this.EventStartTime = EventStartTime;
        }

        public void setItemUrl(String ItemUrl) {
            this.ItemUrl = ItemUrl;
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

        public void setReservePrice(String ReservePrice) {
            this.ReservePrice = ReservePrice;
        }

        public void setSellerId(long SellerId) {
            this.SellerId = SellerId;
        }

        public void setShopTitle(String ShopTitle) {
            this.ShopTitle = ShopTitle;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setTkRate(String TkRate) {
            this.TkRate = TkRate;
        }

        public void setType(int Type) {
            this.Type = Type;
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

        public void setZkFinalPriceWap(String ZkFinalPriceWap) {
            this.ZkFinalPriceWap = ZkFinalPriceWap;
        }

        public void setSmallImages(List<String> SmallImages) {
            this.SmallImages = SmallImages;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(Category);
            parcel.writeString(CouponInfo);
            parcel.writeInt(CouponRemainCount);
            parcel.writeInt(CouponTotalCount);
            parcel.writeString(EventEndTime);
            parcel.writeString(EventStartTime);
            parcel.writeString(ItemUrl);
            parcel.writeString(Nick);
            parcel.writeLong(NumIid);
            parcel.writeString(PictUrl);
            parcel.writeString(Provcity);
            parcel.writeString(ReservePrice);
            parcel.writeLong(SellerId);
            parcel.writeString(ShopTitle);
            parcel.writeInt(Status);
            parcel.writeString(Title);
            parcel.writeString(TkRate);
            parcel.writeInt(Type);
            parcel.writeInt(UserType);
            parcel.writeInt(Volume);
            parcel.writeString(ZkFinalPrice);
            parcel.writeString(ZkFinalPriceWap);
            parcel.writeStringList(SmallImages);
        }
    }
}
