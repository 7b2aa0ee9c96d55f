/*
 * Fills ShopDetailsActivity's view fields from a root view and undoes it. The constructor looks up
 * each id, checking presence and type, and stores the result straight into the activity's fields.
 * For the six clickable views it also keeps its own reference and installs a debouncing listener
 * that calls the activity's onViewClicked with the tapped view. unbind clears the target, nulls
 * every field it set and removes those six listeners, and it can run only once.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltanix.buydiscounts.R;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.zaltanix.buydiscounts.ui.view.TagTextView;
import com.zaltanix.buydiscounts.ui.view.TranslucentActionBar;
import com.zaltanix.buydiscounts.ui.view.TranslucentScrollView;
import com.zt.xuanyin.view.MagicButton;

/**
 * Binds ShopDetailsActivity's views from a root view and routes clicks on the collect, store,
 * share, coupon, buy and back views to onViewClicked.
 */
public class ShopDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null after unbind, which is how a second unbind is detected.
     */
    private ShopDetailsActivity target;

    /**
     * Held here, separate from the activity's fields, so unbind can reach these views to detach
     * their listeners.
     */
    private View magicBtnView;
    private View shopDetailsCollectView;
    private View shopDetailsExamineStoreView;
    private View shopDetailsShareView;
    private View shopDetailsLinearLayoutView;
    /**
     * Each of these six is non-null between construction and unbind.
     */
    private View shopDetailsLinView;

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        // Uses the window's decor view as the root, so the whole window is searched; it must run
        // after setContentView or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
        this.target = target;

        // Reused for each clickable view between its lookup and its cast.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // is not of the given class; the quoted description names the field in that message.
        target.shopDetailsScrollview = Utils.findRequiredViewAsType(source, R.id.shop_details_scrollview, "field 'shopDetailsScrollview'", TranslucentScrollView.class);
        target.shopDetailsBanner = Utils.findRequiredViewAsType(source, R.id.shop_details_banner, "field 'shopDetailsBanner'", BGABanner.class);
        target.shopDetailsCommodityDetails = Utils.findRequiredViewAsType(source, R.id.shop_details_commodity_details, "field 'shopDetailsCommodityDetails'", TagTextView.class);
        target.shopDetailsSalesVolume = Utils.findRequiredViewAsType(source, R.id.shop_details_sales_volume, "field 'shopDetailsSalesVolume'", TextView.class);
        // Clickable views are looked up untyped first, so the same View can be cast for the field
        // and also given a listener.
        view = Utils.findRequiredView(source, R.id.shop_details_collect, "field 'shopDetailsCollect' and method 'onViewClicked'");
        target.shopDetailsCollect = Utils.castView(view, R.id.shop_details_collect, "field 'shopDetailsCollect'", TextView.class);
        shopDetailsCollectView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter, so each listener holds the activity
                // until unbind removes it.
                target.onViewClicked(p0);
            }
        });
        // All six listeners call the same method with the tapped view as its argument.
        view = Utils.findRequiredView(source, R.id.shop_details_share, "field 'shopDetailsShare' and method 'onViewClicked'");
        target.shopDetailsShare = Utils.castView(view, R.id.shop_details_share, "field 'shopDetailsShare'", TextView.class);
        shopDetailsShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain views are assigned directly with no reference kept here, since unbind only has to
        // null their fields.
        target.shopDetailsLayout = Utils.findRequiredViewAsType(source, R.id.shop_details_layout, "field 'shopDetailsLayout'", LinearLayout.class);
        target.shopDetailsAfter = Utils.findRequiredViewAsType(source, R.id.shop_details_after, "field 'shopDetailsAfter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop_details_lin, "field 'shopDetailsLin' and method 'onViewClicked'");
        target.shopDetailsLin = Utils.castView(view, R.id.shop_details_lin, "field 'shopDetailsLin'", LinearLayout.class);
        shopDetailsLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // shop_details_web fills the field webView, so the id and field names do not match here.
        target.webView = Utils.findRequiredViewAsType(source, R.id.shop_details_web, "field 'webView'", WebView.class);
        target.shopDetailsActionbar = Utils.findRequiredViewAsType(source, R.id.shop_details_actionbar, "field 'shopDetailsActionbar'", TranslucentActionBar.class);
        // Every lookup here is required, so each listed id, including magic_btn, must exist in the
        // activity's layout.
        view = Utils.findRequiredView(source, R.id.magic_btn, "field 'magicBtn' and method 'onViewClicked'");
        target.magicBtn = Utils.castView(view, R.id.magic_btn, "field 'magicBtn'", MagicButton.class);
        magicBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shopDetailsTv = Utils.findRequiredViewAsType(source, R.id.shop_details_tv, "field 'shopDetailsTv'", TextView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressbar, "field 'mProgressbar'", ProgressBar.class);
        target.shopDetailsStoreIcon = Utils.findRequiredViewAsType(source, R.id.shop_details_store_icon, "field 'shopDetailsStoreIcon'", ImageView.class);
        target.shopDetailsStoreName = Utils.findRequiredViewAsType(source, R.id.shop_details_store_name, "field 'shopDetailsStoreName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop_details_examine_store, "field 'shopDetailsExamineStore' and method 'onViewClicked'");
        target.shopDetailsExamineStore = Utils.castView(view, R.id.shop_details_examine_store, "field 'shopDetailsExamineStore'", TextView.class);
        shopDetailsExamineStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shopDetailsLogisticsServe = Utils.findRequiredViewAsType(source, R.id.shop_details_logistics_serve, "field 'shopDetailsLogisticsServe'", TextView.class);
        target.shopDetailsSellerServe = Utils.findRequiredViewAsType(source, R.id.shop_details_seller_serve, "field 'shopDetailsSellerServe'", TextView.class);
        target.shopDetailsBabyDescribe = Utils.findRequiredViewAsType(source, R.id.shop_details_baby_describe, "field 'shopDetailsBabyDescribe'", TextView.class);
        target.shopDetailsTmallPrice = Utils.findRequiredViewAsType(source, R.id.shop_details_tmall_price, "field 'shopDetailsTmallPrice'", TextView.class);
        target.shopDetailsPromptly = Utils.findRequiredViewAsType(source, R.id.shop_details_promptly, "field 'shopDetailsPromptly'", TextView.class);
        target.shopDetailsPrice = Utils.findRequiredViewAsType(source, R.id.shop_details_price, "field 'shopDetailsPrice'", TextView.class);
        target.shopDetailsDiscounts = Utils.findRequiredViewAsType(source, R.id.shop_details_discounts, "field 'shopDetailsDiscounts'", TextView.class);
        target.shopDetailsLifeSpan = Utils.findRequiredViewAsType(source, R.id.shop_details_life_span, "field 'shopDetailsLifeSpan'", TextView.class);
        // shop_details_LinearLayout mixes case in its id; it is a separate view from
        // shop_details_lin and shop_details_layout.
        view = Utils.findRequiredView(source, R.id.shop_details_LinearLayout, "field 'shopDetailsLinearLayout' and method 'onViewClicked'");
        target.shopDetailsLinearLayout = Utils.castView(view, R.id.shop_details_LinearLayout, "field 'shopDetailsLinearLayout'", LinearLayout.class);
        shopDetailsLinearLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both the label and the RecyclerView of the guess section are required, so a layout
        // without that section fails binding.
        target.guessWhatYouLikeTv = Utils.findRequiredViewAsType(source, R.id.guess_what_you_like_tv, "field 'guessWhatYouLikeTv'", TextView.class);
        target.guessWhatYouLikeRecycler = Utils.findRequiredViewAsType(source, R.id.guess_what_you_like_recycler, "field 'guessWhatYouLikeRecycler'", RecyclerView.class);
        // Last binding; the constructor adds no listeners to plain fields such as this one.
        target.shopDetailsAfterPrice = Utils.findRequiredViewAsType(source, R.id.shop_details_after_price, "field 'shopDetailsAfterPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so this.target can be nulled before the fields are cleared.
        ShopDetailsActivity target = this.target;
        // Calling unbind twice throws here, because the first call left this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling drops the activity's references to the views; after this, any code reading these
        // fields gets null.
        target.shopDetailsScrollview = null;
        target.shopDetailsBanner = null;
        target.shopDetailsCommodityDetails = null;
        target.shopDetailsSalesVolume = null;
        target.shopDetailsCollect = null;
        target.shopDetailsShare = null;
        target.shopDetailsLayout = null;
        target.shopDetailsAfter = null;
        target.shopDetailsLin = null;
        target.webView = null;
        target.shopDetailsActionbar = null;
        target.magicBtn = null;
        target.shopDetailsTv = null;
        target.mProgressbar = null;
        target.shopDetailsStoreIcon = null;
        target.shopDetailsStoreName = null;
        target.shopDetailsExamineStore = null;
        target.shopDetailsLogisticsServe = null;
        target.shopDetailsSellerServe = null;
        target.shopDetailsBabyDescribe = null;
        target.shopDetailsTmallPrice = null;
        target.shopDetailsPromptly = null;
        target.shopDetailsPrice = null;
        target.shopDetailsDiscounts = null;
        target.shopDetailsLifeSpan = null;
        target.shopDetailsLinearLayout = null;
        target.guessWhatYouLikeTv = null;
        target.guessWhatYouLikeRecycler = null;
        target.shopDetailsAfterPrice = null;

        // Listeners are removed because each one captures the activity; leaving them would keep it
        // reachable from the views.
        magicBtnView.setOnClickListener(null);
        magicBtnView = null;
        shopDetailsCollectView.setOnClickListener(null);
        shopDetailsCollectView = null;
        shopDetailsExamineStoreView.setOnClickListener(null);
        shopDetailsExamineStoreView = null;
        shopDetailsShareView.setOnClickListener(null);
        shopDetailsShareView = null;
        shopDetailsLinearLayoutView.setOnClickListener(null);
        shopDetailsLinearLayoutView = null;
        shopDetailsLinView.setOnClickListener(null);
        // The removal order differs from the binding order, which has no effect since each view is
        // handled on its own.
        shopDetailsLinView = null;
    }
}
