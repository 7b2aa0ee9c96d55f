/*
 * Serializable so it can travel as an Intent extra to DownService; AppDownloader fills file with
 * the local path.
 */
package com.zt.xuanyin.entity.model;

import java.io.Serializable;
import java.util.List;

/**
 * 下载类广告的监测地址，以及下载到的文件
 */
public class Complete implements Serializable {
    public List<String> downloadstart;
    public List<String> downloadcomplete;
    public List<String> installstart;
    public List<String> installcomplete;
    public String file;
}
