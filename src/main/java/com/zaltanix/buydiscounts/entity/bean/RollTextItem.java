/*
 * One entry of a rolling text display: message, image id and text color, with the color taking a
 * default when only two values are given.
 */
package com.zaltanix.buydiscounts.entity.bean;

/**
 * 滚动文本的子项
 */
public class RollTextItem {
    private String msg;
    private int imgId;
    private int textColor;

    public RollTextItem(String msg, int imgId){
        // The default is a color resource id rather than a color value, so textColor holds a
        // resource id that must be resolved before use.
        this(msg, imgId, android.R.color.holo_blue_light);
    }

    public RollTextItem(String msg, int imgId, int textColor){
        this.msg = msg;
        this.imgId = imgId;
        this.textColor = textColor;
    }


    public int getImgId() {
        return imgId;
    }

    public String getMsg() {
        return msg;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
