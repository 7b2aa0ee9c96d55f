/*
 * Loads images into ImageView widgets through Glide, behind one lazily created shared instance.
 * Each display method builds its own request, and most differ only in which mipmap drawable is
 * shown while loading and on failure. All but displayUrl skip the fade-in animation and keep the
 * decoded, transformed image in the disk cache rather than the original downloaded data.
 */
package com.zaltanix.buydiscounts.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zaltanix.buydiscounts.R;

/**
 * 图片加载工具类
 */

public class ImageLoader {

	private static ImageLoader instance;

	/**
	 * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
	 * and the inner one stops two threads that both saw null from each creating an instance.
	 */
	public static ImageLoader getInstance() {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader();
				}
			}
		}
		return instance;
	}

	/**
	 * The url parameter is an Object, so anything Glide's load accepts can be passed, and
	 * image_bg2 covers both the loading and the error state.
	 */
	public void displayImage(Context context, Object url, ImageView imageView) {
		RequestOptions requestOptions = new RequestOptions()
				.placeholder(R.mipmap.image_bg2).error(R.mipmap.image_bg2)
				.dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		Glide.with(context)
				.load(url)
				.apply(requestOptions)
				.into(imageView);
	}

	public void displayUrl(Context context, String url, ImageView imageView) {
		// asBitmap forces a static bitmap decode, so an animated source shows a single frame; with
		// no options applied, Glide's default placeholder, error and caching behaviour is used.
		Glide.with(context).asBitmap().load(url).into(imageView);
	}

	// corner 参数未使用，固定传入 10
	public void displayRoundedImage(Context context, String url, ImageView imageView, int corner) {
		// RoundedCorners takes its radius in pixels, so the rounding does not scale with screen
		// density.
		RoundedCorners transformation = new RoundedCorners(10);
		RequestOptions requestOptions = RequestOptions.bitmapTransform(transformation)
				.placeholder(R.mipmap.image_bg).error(R.mipmap.image_bg).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		Glide.with(context).load(url).apply(requestOptions).into(imageView);
	}

	public void displayImageAltPlaceholder(Context context, Object url, ImageView imageView) {
		RequestOptions requestOptions = new RequestOptions()
				.placeholder(R.mipmap.image_bg1).error(R.mipmap.image_bg1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		Glide.with(context).load(url).apply(requestOptions).into(imageView);
	}

	public void displayImageDefault(Context context, Object url, ImageView imageView) {
		RequestOptions requestOptions = new RequestOptions()
				.placeholder(R.mipmap.image_bg).error(R.mipmap.image_bg).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		Glide.with(context).load(url).apply(requestOptions).into(imageView);
	}

}
