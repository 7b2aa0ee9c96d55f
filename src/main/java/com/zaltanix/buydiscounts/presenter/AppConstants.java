/*
 * Shared constants: the trade SDK identifiers that HomePresenter.openTaobaoPage attaches to every
 * opened page, and the column keys that select which column group ApiClient.fetchColumns returns.
 * The column id for the hot-item strip is also here, with a few non-final statics that any class
 * can reassign.
 */
package com.zaltanix.buydiscounts.presenter;

import android.os.Environment;

import com.zaltanix.buydiscounts.R;

public class AppConstants {

    public final static String APP_KEY = "YOUR_TAOKE_APP_KEY";

    public static  final  String ADZONE_ID = "YOUR_ADZONE_ID";

    public static  final  String PID = "YOUR_TAOKE_PID";

    public final static String SUB_PID = "YOUR_TAOKE_PID";

    /**
     * HomePresenter passes HOME_BANNER_KEY to fill the top banner, CENTRE_BANNER_KEY to add a view
     * to the flipper and HOME_ACTIVITY_KEY to fill the two-column activity grid.
     */
    public final static   String CENTRE_BANNER_KEY ="home-centre-banner";

    /**
     * loadColumns loads the horizontal commodity strip from this column, and tapping the strip
     * header opens ShopListActivity for it, sent as the string "22".
     */
    public final static  int COLUMN_ID=22;

    public static  final  String HOME_BANNER_KEY= "home-banner";

    public final static   String HOME_ACTIVITY_KEY ="home-activity";

    /**
     * banner图地址；
     */
    public static final String BANNER_IMAGE_URL = "http://203.0.113.10:8019/Content/Images/banner/2%E9%99%90%E6%97%B6%E8%B4%AD.png";

    /**
     * APP版本
     */
    public static final String VERSION = "v1.0.0";

    /**
     * APP存储根目录
     */
    public final static String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static  String TAOKE_LINK="https://s.click.taobao.com/t?e=m%3D2%26s%3DEUpRYaL8BvscQipKwQzePCperVdZeJviK7Vc7tFgwiFRAdhuF14FMdZ3pU4RuLH3lovu%2FCElQOuDm5tE8qQjas5Y8Xx2qknfhKW9z62j18VYDo%2FDvzjD3QBXgSuv7Sv7KtseCpInTy%2FkXkdea8kgYymBZ5ZWikN7rjH5VsTskrSGg48PxdOA%2FCH75byQsAX7SXsCR0ntb%2B1BV%2BovAIXozJisHpA76KSAwVlhSHMGU28tlFRCY%2F%2BZu16E3%2F5qyGliIafoQkMtEm8%3D";

    public static  String lastTaokeLink="";

    /**
     * Holds ten drawable ids in a fixed order; the field is not final, so the array can be
     * replaced and its slots overwritten.
     */
    public static int[] categoryIcons=new int[]{R.mipmap.camisole,R.mipmap.coat,R.mipmap.fleece,R.mipmap.full_dress,R.mipmap.jeans_are_female,R.mipmap.kilt,R.mipmap.leggings,R.mipmap.qiu_dong_outfit,R.mipmap.skirt,R.mipmap.sweater};

}
