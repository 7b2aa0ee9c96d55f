/*
 * Wraps the shop server's Retrofit service behind one shared ApiClient. getInstance stores the
 * application context and rebuilds the service. Each public request method subscribes to one
 * ApiService call on the io scheduler and relays onNext, onError and onComplete to a
 * RequestCallback on the Android main thread. Every request goes through a single OkHttpClient
 * with a 10 MiB disk cache, a per-host in-memory cookie jar, offline cache rewriting and a token
 * header read from preferences. The interceptors and the cache setup read the static appContext,
 * so getInstance must run before any request is made.
 */
package com.zaltanix.buydiscounts.presenter.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zaltanix.buydiscounts.AppContext;
import com.zaltanix.buydiscounts.util.AppUtils;
import com.zaltanix.buydiscounts.util.PreferenceUtils;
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
import com.zaltanix.buydiscounts.presenter.callback.ApiService;
import com.zaltanix.buydiscounts.presenter.callback.RequestCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;

/**
 * Retrofit+RxJava 网络请求客户端
 */

public class ApiClient {
    /**
     * Cookies are held only in memory, keyed by host name, shared by every request in the process
     * and lost when it ends. The concurrent map lets OkHttp worker threads save and load cookies
     * at the same time.
     */
    private static Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();
    /**
     * Set on every getInstance call. The interceptors, the device id lookup and the cache
     * directory all read it, so it must be non-null before the first request.
     */
    public static Context appContext;
    private static ApiClient instance;
    /**
     * Replaced on every initRetrofit call, while client below is built once and then reused.
     */
    private static ApiService apiService;
    private static OkHttpClient client;
    private static String token = "";
    /**
     * Holds the subscriptions of the requests started through this instance.
     */
    private Subscriptions subscriptions = new Subscriptions();

    /**
     * 进行中的请求；加入新请求时移出已结束的，不再持有它们的回调
     */
    private static class Subscriptions {
        /**
         * Only the synchronized add method touches this list, so that method's lock guards it.
         */
        private final List<rx.Subscription> list = new ArrayList<>();

        /**
         * Prunes before adding, so the list keeps only requests still running. A subscribe whose
         * Subscriber has received onCompleted or onError reports isUnsubscribed as true. Example:
         * with three entries of which two have finished, adding a fourth leaves two.
         */
        synchronized void add(rx.Subscription subscription) {
            // Removes through the iterator because removing from the list inside a for-each loop
            // would throw ConcurrentModificationException.
            for (Iterator<rx.Subscription> it = list.iterator(); it.hasNext(); ) {
                if (it.next().isUnsubscribed()) it.remove();
            }
            list.add(subscription);
        }
    }

    /**
     * Application interceptor: it runs once per call before the cache is consulted, so the cache
     * is checked against the request it rewrites.
     */
    static Interceptor offlineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // 离线时强制使用缓存
            if (!AppUtils.isNetworkAvailable(appContext)) {
                // A max-stale of 365 days lets the cache answer with a stored response up to a
                // year past its freshness instead of using the network. If nothing suitable is
                // stored, the call still goes on toward the network.
                CacheControl cacheControl = new CacheControl.Builder()
                        .maxStale(365, TimeUnit.DAYS)
                        .build();

                request = request.newBuilder()
                        .cacheControl(cacheControl)
                        .build();
            }

            // When the device is online the request passes unchanged, so the server's own caching
            // headers decide what the cache does.
            return chain.proceed(request);
        }
    };
    /**
     * Network interceptor: it runs only for calls that actually reach the network, after the cache
     * has made its decision, and it shapes the response that the cache then stores.
     */
    static Interceptor networkCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // 获取请求对象
            Request request = chain.request();
            // 无网络时使用缓存并提示
            if (!AppUtils.isNetworkAvailable(appContext)) {
                CacheControl.Builder builder = new CacheControl.Builder();
                // 3 * 10 allows 30 days of staleness on requests that reach this point while
                // offline.
                builder.maxStale(3 * 10, TimeUnit.DAYS);
                CacheControl cacheControl = builder.build();
                // 拦截器运行在子线程，Toast需在主线程显示
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast uses appContext, so it needs no Activity. One toast is queued
                        // for each network-bound call made while offline.
                        Toast.makeText(appContext, "请检测网络！", Toast.LENGTH_LONG).show();
                    }
                });
                // Swapping in the rewritten request here also changes the Cache-Control that is
                // copied onto the response below.
                request = request.newBuilder().cacheControl(cacheControl).build();

            }
            // 得到响应对象
            Response response = chain.proceed(request);
            // Taken from the request, not the response: whatever directives the request carried,
            // such as the offline max-stale or the caller's own, become the caching rules stored
            // with the response.
            String cacheControl = request.cacheControl().toString();
            return response.newBuilder()
                    .removeHeader("Pragma")// 清除头信息
                    .header("Cache-Control", cacheControl)
                    .build();
        }
    };

    /**
     * Only the first call creates the instance, inside the class lock. Every call still refreshes
     * appContext and rebuilds apiService, so callers get a service built from the current
     * settings.
     */
    public static ApiClient getInstance() {
        // Must come before initRetrofit, because the first build reads the cache directory from
        // this context.
        appContext = AppContext.appContext;
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        // Runs on every call, not only the first, so apiService always uses the current value of
        // the buydiscounts.server property.
        initRetrofit();
        return instance;
    }

    /**
     * Builds the OkHttpClient once per process and a new ApiService on every call. It requires
     * appContext to be set, because the first build reads its cache directory.
     */
    private static void initRetrofit() {
        // 只建一个客户端与缓存，各次请求共用
        if (client == null) {
            // 缓存放在应用私有目录，其他应用读不到
            File path = new File(appContext.getCacheDir(), "Novel");
            //最大缓存为10M
            int cacheSize = 10 * 1024 * 1024;
            // 10 * 1024 * 1024 = 10,485,760 bytes; once the cache directory grows past this,
            // OkHttp evicts the oldest entries.
            Cache cache = new Cache(path, cacheSize);
            // Interceptor order matters. offlineCacheInterceptor runs before the cache.
            // networkCacheInterceptor and then TokenInterceptor run only for calls sent to the
            // network, so the token header goes only on requests actually sent.
            client = new OkHttpClient.Builder()
                    .addInterceptor(offlineCacheInterceptor)
                    .connectTimeout(10, TimeUnit.SECONDS)/*设置连接超时时间*/
                    .readTimeout(10, TimeUnit.SECONDS)/*设置读取超时时间*/
                    .writeTimeout(10, TimeUnit.SECONDS)/*设置写入超时时间*/
                    .addNetworkInterceptor(networkCacheInterceptor)
                    .addNetworkInterceptor(new TokenInterceptor())
                    .cookieJar(new CookieJar() {
                        // Each save replaces the whole list stored for the host, so cookies from
                        // an earlier response to the same host that are missing from the new list
                        // are dropped.
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // 按host在内存中保存cookie
                            cookieStore.put(url.host(), cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            List<Cookie> cookies = cookieStore.get(url.host());
                            // Returns an empty list when nothing is stored for the host, because
                            // OkHttp expects a non-null list. Stored cookies are returned as they
                            // are, with no expiry or path check here.
                            return cookies != null ? cookies : new ArrayList<Cookie>();
                        }

                    })
                    .cache(cache)
                    .build();
        }
        // validateEagerly makes Retrofit check every ApiService method when the service is
        // created, so a malformed annotation fails here rather than on first use. The base URL
        // comes from the buydiscounts.server system property, with a fixed default. Retrofit
        // requires it to end in a slash so the relative paths resolve.
        apiService = new Retrofit.Builder().client(client).validateEagerly(true)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("buydiscounts.server", "http://203.0.113.10:8020/")).build().create(ApiService.class);
    }

    /**
     * Requests columns/2/{column_id}; for column_id 7, pageno 1 and pagesize 20 the URL ends in
     * columns/2/7?page_no=1&page_size=20. The callback runs on the main thread. A success gives
     * one onNext and then onComplete, while an HTTP error status or a parse failure gives onError
     * only.
     */
    public void fetchColumnCommodities(int column_id, int pageno, int pagesize, final RequestCallback<QueryCommodity> callback) {

        // The returned Subscription is kept so that the next add can prune it once the response
        // has been delivered.
        subscriptions.add(apiService.fetchColumnCommodities(column_id, pageno, pagesize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryCommodity>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(QueryCommodity queryCommodity) {
                        callback.onNext(queryCommodity);
                    }

                    @Override
                    public void onNext(QueryCommodity queryCommodity) {
                        deliver(queryCommodity);
                    }
                }));
    }

    /**
     * Loads one page of v1/home-products, with the same threading and delivery order as
     * fetchColumnCommodities.
     */
    public void fetchHomeProducts(int pageno, int pagesize, final RequestCallback<QueryCommodity> callback) {

        subscriptions.add(apiService.fetchHomeProducts(pageno, pagesize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryCommodity>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(QueryCommodity queryCommodities) {
                        callback.onNext(queryCommodities);
                    }

                    @Override
                    public void onNext(QueryCommodity queryCommodities) {
                        deliver(queryCommodities);
                    }
                }));
    }

    /**
     * Queries v1/dependence with num_iid, count and platform as query values; num_iid is a long,
     * so item ids beyond the int range pass through intact.
     */
    public void fetchDependentCommodities(long num_iid, int count, int platform, final RequestCallback<QueryCommodity> callback) {

        subscriptions.add(apiService.fetchDependentCommodities(num_iid, count, platform)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryCommodity>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(QueryCommodity queryCommodity) {
                        callback.onNext(queryCommodity);
                    }

                    @Override
                    public void onNext(QueryCommodity queryCommodity) {
                        deliver(queryCommodity);
                    }
                }));
    }

    /**
     * Fetches android/releases/latest with no parameters, so the result depends only on the server
     * or on what the offline cache returns.
     */
    public void fetchLatestVersion(final RequestCallback<LatestVersion> callback) {

        subscriptions.add(apiService.fetchLatestVersion()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LatestVersion>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(LatestVersion versions) {
                        callback.onNext(versions);
                    }

                    @Override
                    public void onNext(LatestVersion versions) {
                        deliver(versions);
                    }
                }));
    }

    /**
     * num_iids is sent as a single string in the num_iids query parameter, and any list format
     * inside it is left to the caller.
     */
    public void fetchCommodityDetails(String num_iids, int platform, final RequestCallback<CommodityDetails> callback) {

        subscriptions.add(apiService.fetchCommodityDetails(num_iids, platform)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommodityDetails>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(CommodityDetails commodityDetails) {
                        callback.onNext(commodityDetails);
                    }

                    @Override
                    public void onNext(CommodityDetails commodityDetails) {
                        deliver(commodityDetails);
                    }
                }));
    }

    /**
     * Posts routes as the raw body of v1/send-sms; the string is not checked, so it must already
     * be JSON text.
     */
    public void sendSms(String routes, final RequestCallback<RegisteJson> callback) {
        // Replaces apiService with a fresh instance over the same client, reading the
        // buydiscounts.server property again before this request.
        initRetrofit();
        // The media type has no charset, so OkHttp encodes the string as UTF-8 and adds that
        // charset to the content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), routes);
        subscriptions.add(apiService.sendSms(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegisteJson>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(RegisteJson registeJson) {
                        callback.onNext(registeJson);
                    }

                    @Override
                    public void onNext(RegisteJson registeJson) {
                        deliver(registeJson);
                    }
                }));

    }

    /**
     * Searches v1/storp with key as q plus userid and paging; Retrofit leaves a null key or userid
     * out of the URL rather than sending it as text.
     */
    public void searchShops(String key, String userid, int pageno, int pagesize, final RequestCallback<QueryShop> callback) {

        subscriptions.add(apiService.searchShops(key, userid, pageno, pagesize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryShop>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(QueryShop queryShops) {
                        callback.onNext(queryShops);
                    }

                    @Override
                    public void onNext(QueryShop queryShops) {
                        deliver(queryShops);
                    }
                }));
    }

    /**
     * Fills the ten query parameters of v1/materialoptional. type, q, sort, needfreeshipment,
     * page_no and cat come from the caller. devicevalue is the device id from AppUtils, devicetype
     * is the text IMEI, material_id is 0 and page_size is 20, so pageno steps through pages of 20.
     */
    public void searchMaterials(String type, String keyword, String sort, boolean needfreeshipment, int pageno, String cat, final RequestCallback<QueryCommodity> callback) {

        // getDeviceId runs on the calling thread while the arguments are evaluated, before the
        // request moves to the io scheduler.
        subscriptions.add(apiService.searchMaterials(type, keyword, AppUtils.getDeviceId(appContext), "IMEI", sort, needfreeshipment, 0, pageno, 20, cat)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryCommodity>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(QueryCommodity queryCommodities) {
                        callback.onNext(queryCommodities);
                    }

                    @Override
                    public void onNext(QueryCommodity queryCommodities) {
                        deliver(queryCommodities);
                    }
                }));
    }

    /**
     * Pages through v1/tqg, with the result parsed as a WashSnapUp.
     */
    public void fetchSnapUpList(int pageno, int pagesize, final RequestCallback<WashSnapUp> callback) {

        subscriptions.add(apiService.fetchSnapUpList(pageno, pagesize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WashSnapUp>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(WashSnapUp snapUps) {
                        callback.onNext(snapUps);
                    }

                    @Override
                    public void onNext(WashSnapUp snapUps) {
                        deliver(snapUps);
                    }
                }));
    }

    /**
     * GET v1/users takes no parameters; the request carries only what the client adds, namely the
     * stored token header and the cookies kept for the host.
     */
    public void fetchUser(final RequestCallback<WeChat> callback) {

        subscriptions.add(apiService.fetchUser()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WeChat>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(WeChat weChats) {
                        callback.onNext(weChats);
                    }

                    @Override
                    public void onNext(WeChat weChats) {
                        deliver(weChats);
                    }
                }));
    }

    /**
     * Requests columns filtered by column_type, with size sent as the size parameter.
     */
    public void fetchColumns(String column_type, int size, final RequestCallback<HomeData> callback) {

        subscriptions.add(apiService.fetchColumns(column_type, size)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeData>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(HomeData homeData) {
                        callback.onNext(homeData);
                    }

                    @Override
                    public void onNext(HomeData homeData) {
                        deliver(homeData);
                    }
                }));
    }

    /**
     * Posts routes unchanged as a JSON body to v1/users/login. Any cookies set in the reply are
     * kept for the host by the cookie jar.
     */
    public void login(String routes, final RequestCallback<WeChat> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), routes);
        subscriptions.add(apiService.login(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WeChat>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(WeChat weChats) {
                        callback.onNext(weChats);
                    }

                    @Override
                    public void onNext(WeChat weChats) {
                        deliver(weChats);
                    }
                }));
    }

    /**
     * Rebuilds the Retrofit service the same way sendSms does, then fetches v1/product-type.
     */
    public void fetchProductTypes(final RequestCallback<ColumnClassify> callback) {
        initRetrofit();
        subscriptions.add(apiService.fetchProductTypes()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ColumnClassify>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(ColumnClassify classify) {
                        callback.onNext(classify);
                    }

                    @Override
                    public void onNext(ColumnClassify classify) {
                        deliver(classify);
                    }
                }));
    }

    /**
     * Posts a JSON body to v1/users/bind-phone, with the token header attached when one is stored.
     */
    public void bindPhone(String routes, final RequestCallback<WeChat> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), routes);
        subscriptions.add(apiService.bindPhone(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WeChat>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(WeChat weChats) {
                        callback.onNext(weChats);
                    }

                    @Override
                    public void onNext(WeChat weChats) {
                        deliver(weChats);
                    }
                }));
    }

    /**
     * Fetches v1/hotkeywords; while offline, the application interceptor lets a cached list up to
     * 365 days stale be returned.
     */
    public void fetchHotKeywords(final RequestCallback<HotKeywords> callback) {

        subscriptions.add(apiService.fetchHotKeywords()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HotKeywords>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(HotKeywords hotKeywords) {
                        callback.onNext(hotKeywords);
                    }

                    @Override
                    public void onNext(HotKeywords hotKeywords) {
                        deliver(hotKeywords);
                    }
                }));
    }

    /**
     * Posts routes as a JSON body to v1/login-wechat and parses the reply as WeChat.
     */
    public void loginWechat(String routes, final RequestCallback<WeChat> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), routes);
        subscriptions.add(apiService.loginWechat(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WeChat>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(WeChat weChats) {
                        callback.onNext(weChats);
                    }

                    @Override
                    public void onNext(WeChat weChats) {
                        deliver(weChats);
                    }
                }));
    }

    /**
     * Calls v1/user/exit; nothing here clears the stored cookies or the token preference, so later
     * requests still carry them.
     */
    public void exit(final RequestCallback<Exit> callback) {

        subscriptions.add(apiService.exit()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Exit>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(Exit exit) {
                        callback.onNext(exit);
                    }

                    @Override
                    public void onNext(Exit exit) {
                        deliver(exit);
                    }
                }));
    }

    /**
     * Posts routes as a JSON body to v1/users/collect and parses the reply as WeChat, like the
     * login calls.
     */
    public void collect(String routes, final RequestCallback<WeChat> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), routes);
        subscriptions.add(apiService.collect(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WeChat>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(WeChat weChats) {
                        callback.onNext(weChats);
                    }

                    @Override
                    public void onNext(WeChat weChats) {
                        deliver(weChats);
                    }
                }));
    }

    /**
     * Requests android/promotion-info with type as its only query parameter.
     */
    public void fetchPromotion(String type, final RequestCallback<Promotion> callback) {

        subscriptions.add(apiService.fetchPromotion(type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Promotion>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(Promotion promotion) {
                        callback.onNext(promotion);
                    }

                    @Override
                    public void onNext(Promotion promotion) {
                        deliver(promotion);
                    }
                }));
    }

    /**
     * Network interceptor that copies the stored token preference into a token request header. It
     * is registered after networkCacheInterceptor, so it runs inside that interceptor's proceed
     * call.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // A missing, null or empty token leaves the request unchanged; only a non-empty value
            // is sent.
            if (!TextUtils.isEmpty(PreferenceUtils.getPreferenceString(appContext, "token"))) {
                // header replaces any token header already on the request, and trim strips
                // surrounding whitespace from the stored value.
                Request request = chain.request().newBuilder()
                        .header("token", PreferenceUtils.getPreferenceString(appContext, "token").trim())
                        .build();
                return chain.proceed(request);
            }
            return chain.proceed(chain.request());
        }
    }

    /**
     * Sends code as the only query parameter of GET v1/bind-wechat.
     */
    public void bindWechat(String code, final RequestCallback<WeChat> callback) {

        subscriptions.add(apiService.bindWechat(code)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WeChat>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    private void deliver(WeChat weChat) {
                        callback.onNext(weChat);
                    }

                    @Override
                    public void onNext(WeChat weChat) {
                        deliver(weChat);
                    }
                }));
    }
}
