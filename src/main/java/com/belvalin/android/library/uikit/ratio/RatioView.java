/*
 * The width-to-height ratio contract that the four Fixed ratio views and RatioHelper implement.
 */
package com.belvalin.android.library.uikit.ratio;

public interface RatioView {

    // 设置View宽高比例，仅在宽或高只有一边为确定尺寸时生效
    void setAspectRatio(float ratioWidth, float ratioHeight);

    /**
     * 设置View宽高比例的字符串，格式要求为"宽:高"，例如"3:5"
     *
     * @throws IllegalArgumentException 如果提供了非法的比例值字符串，抛出异常
     */
    void setRatio(String ratio) throws IllegalArgumentException;
}
