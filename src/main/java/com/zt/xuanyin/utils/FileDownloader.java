/*
 * Fetches a URL synchronously on the calling thread and writes the body to a file in dir, logging
 * any failure instead of throwing it.
 */
package com.zt.xuanyin.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 请求一个地址（监测地址或文件），把返回内容存到目录下，文件名取地址的最后一段
 */
public class FileDownloader {

    public static void download(Context context, String url, String dir) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // A URL whose path has no last segment is saved as index, and an existing file with
            // that name is overwritten.
            String name = Uri.parse(url).getLastPathSegment();
            // getInputStream throws for 4xx and 5xx statuses, so error bodies are never written
            // and the failure is logged below.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, name == null ? "index" : name))) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Runs after both streams close, whether or not the copy succeeded.
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e("FileDownloader", "download failed: " + url, e);
        }
    }
}
