/*
 * Declares the server endpoints as Retrofit methods, each returning an RxJava 1 Observable that
 * emits the parsed body once. Paths are relative to the base URL that ApiClient configures. The
 * GET methods pass their arguments as query or path values, while the POST methods take a prebuilt
 * RequestBody, so the caller supplies the JSON text.
 */
package com.zaltanix.buydiscounts.presenter.callback;

import com.zaltanix.buydiscounts.entity.bean.ColumnClassify;
import com.zaltanix.buydiscounts.entity.bean.CommodityDetails;
import com.zaltanix.buydiscounts.entity.bean.Exit;
import com.zaltanix.buydiscounts.entity.bean.HomeData;
import com.zaltanix.buydiscounts.entity.bean.HotKeywords;
import com.zaltanix.buydiscounts.entity.bean.LatestVersion;
import com.zaltanix.buydiscounts.entity.bean.Promotion;
import com.zaltanix.buydiscounts.entity.bean.QueryCommodity;
import com.zaltanix.buydiscounts.entity.bean.QueryShop;
import com.zaltanix.buydiscounts.entity.bean.RegisteJson;
import com.zaltanix.buydiscounts.entity.bean.WashSnapUp;
import com.zaltanix.buydiscounts.entity.bean.WeChat;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * ApiClient builds this service with validateEagerly, so a malformed annotation on any method here
 * fails as soon as the service is created.
 */
public interface ApiService {
    /**
     * 获取用户信息
     */
    @GET("v1/users")
    rx.Observable<WeChat> fetchUser();

    /**
     * Paged list from v1/tqg, using the same page_no and page_size names as the other paged calls.
     */
    @GET("v1/tqg")
    rx.Observable<WashSnapUp> fetchSnapUpList(@Query("page_no") int pageno, @Query("page_size") int pagesize);

    /**
     * 根据栏目id分页查询商品列表
     * @param column_id 栏目id
     * @param pageno    页码
     * @param pagesize  每页显示的数量
     */
    @GET("columns/2/{column_id}")
    rx.Observable<QueryCommodity> fetchColumnCommodities(@Path("column_id") int column_id, @Query("page_no") int pageno, @Query("page_size") int pagesize);

    /**
     * count and platform go straight through as query values, and num_iid is a long so large item
     * ids fit.
     */
    @GET("v1/dependence")
    rx.Observable<QueryCommodity> fetchDependentCommodities(@Query("num_iid") long num_iid, @Query("count") int count, @Query("platform") int platform);

    /**
     * The code travels in the URL query of a GET rather than in a request body.
     */
    @GET("v1/bind-wechat")
    rx.Observable<WeChat> bindWechat(@Query("code") String code);

    /**
     * 获取商品详情
     */
    @GET("v1/productsinfo")
    rx.Observable<CommodityDetails> fetchCommodityDetails(@Query("num_iids") String num_iids, @Query("platform") int platform);

    /**
     * 搜索店铺
     */
    @GET("v1/storp")
    rx.Observable<QueryShop> searchShops(@Query("q") String key, @Query("userid") String userid, @Query("page_no") int pageno, @Query("page_size") int pagesize);

    /**
     * 根据关键词分页查询
     */
    @GET("v1/materialoptional")
    rx.Observable<QueryCommodity> searchMaterials(@Query("type") String type,
                                           @Query("q") String keyword,
                                           @Query("devicevalue") String devicevalue,
                                           @Query("devicetype") String devicetype,
                                           @Query("sort") String sort,
                                           @Query("needfreeshipment") boolean needfreeshipment,
                                           @Query("material_id") int material_id,
                                           @Query("page_no") int pageno,
                                           @Query("page_size") int pagesize,
                                           @Query("cat") String cat);

    /**
     * Retrofit sends a RequestBody parameter exactly as the caller built it, with no converter
     * applied; the other POST methods here work the same way.
     */
    @POST("v1/send-sms")
    rx.Observable<RegisteJson> sendSms(@Body RequestBody routes);

    /**
     * 获取商品分类名称
     */
    @GET("v1/product-type")
    rx.Observable<ColumnClassify> fetchProductTypes();

    /**
     * 分页获取首页商品
     */
    @GET("v1/home-products")
    rx.Observable<QueryCommodity> fetchHomeProducts(@Query("page_no") int pageno, @Query("page_size") int pagesize);

    /**
     * 查询最新活动信息
     */
    @GET("android/promotion-info")
    rx.Observable<Promotion> fetchPromotion(@Query("type") String type);

    /**
     * 获取栏目数据
     */
    @GET("columns")
    rx.Observable<HomeData> fetchColumns(@Query("column_type") String column_type, @Query("size") int size);

    /**
     * 用户登录
     */
    @POST("v1/users/login")
    rx.Observable<WeChat> login(@Body RequestBody routes);

    /**
     * 获取热门搜索关键字
     */
    @GET("v1/hotkeywords")
    rx.Observable<HotKeywords> fetchHotKeywords();

    /**
     * 绑定手机
     */
    @POST("v1/users/bind-phone")
    rx.Observable<WeChat> bindPhone(@Body RequestBody routes);

    /**
     * 获取最新版本
     */
    @GET("android/releases/latest")
    rx.Observable<LatestVersion> fetchLatestVersion();

    /**
     * 微信登录
     */
    @POST("v1/login-wechat")
    rx.Observable<WeChat> loginWechat(@Body RequestBody routes);

    /**
     * 退出账号
     */
    @GET("v1/user/exit")
    rx.Observable<Exit> exit();

    /**
     * 用户收藏商品或取消收藏
     */
    @POST("v1/users/collect")
    rx.Observable<WeChat> collect(@Body RequestBody routes);
}
