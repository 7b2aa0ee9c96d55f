package com.zaltanix.buydiscounts;

/**
 * 默认常量值
 */

public class DefaultConstants {
    /**
     * 默认值
     */
    public static final int DEFAULT_VALUE = 0;
}
