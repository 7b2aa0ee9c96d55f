/*
 * Loads a video ad, saves its video file to external storage and launches a player activity. load
 * requests data, and onNativeAdsLoaded passes the first object's video_url to downloadVideo, which
 * saves the file under /video on external storage or reuses an existing file of the same name. A
 * main-looper Handler turns a finished download into callback.onLoad plus listener.onCancel, and a
 * download error into onLoadError. play then replaces the remote URL with the local path and
 * starts VideoActivity with the list.
 */
package com.zt.xuanyin.controller;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.zt.xuanyin.callback.AdEventCallback;
import com.zt.xuanyin.callback.DataCallback;
import com.zt.xuanyin.callback.FailureCallback;
import com.zt.xuanyin.callback.MessageCallback;
import com.zt.xuanyin.entity.model.NativeObject;
import com.zt.xuanyin.utils.AdDispatcher;
import com.zt.xuanyin.utils.AdHtmlTemplate;
import com.zt.xuanyin.view.VideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

public class VideoAd implements DataCallback {

    private static VideoAd instance;
    private List<NativeObject> nativeObjects;
    private Context context;
    /**
     * Set as soon as the target path is known, before the file exists.
     */
    private String localPath="";
    private AdEventCallback callback;
    private FailureCallback listener;

    public static VideoAd getInstance() {
        if (null == instance) {
            synchronized (VideoAd.class) {
                if (null == instance) {
                    instance = new VideoAd();
                }
            }
        }
        return instance;
    }

    /**
     * Created on the main looper, so callbacks run on the UI thread even though downloads finish
     * on a worker thread. what 0 means success, and any other value carries an error string in
     * obj.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            try {
                if(message.what==0) {
                    callback.onLoad();
                    listener.onCancel();
                } else {
                    callback.onLoadError((String) message.obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 下载视频
     * @param videoUrl
     */
    private void downloadVideo(final String videoUrl){
        try {
            String parent=Environment.getExternalStorageDirectory()+"/video";
            File videoDir=new File(parent);
            if(!videoDir.exists())videoDir.mkdir();
            final String targetPath=parent+videoUrl.substring(videoUrl.lastIndexOf("/"),videoUrl.length());
            final File file=new File(targetPath);
            localPath=file.getPath();
            // If the file already exists, success is posted through the handler without any
            // network access.
            if(file.exists()){
                handler.sendEmptyMessage(0);
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //先写入 .part 临时文件，下载完整后再改名，半途失败的文件不会被当成已下载
                    try (InputStream inputStream=new URL(videoUrl).openConnection().getInputStream();
                         OutputStream os=new FileOutputStream(targetPath+".part")) {
                        // Copies through a 1 KB buffer until read returns -1.
                        byte[] bytes=new byte[1024];
                        int i=0;
                        while ((i=inputStream.read(bytes)) != -1){
                            os.write(bytes,0,i);
                        }
                        // Closed explicitly so every byte is flushed before the rename.
                        // try-with-resources closes it again, which has no effect on an already
                        // closed stream.
                        os.close();
                        new File(targetPath+".part").renameTo(file);
                        handler.sendEmptyMessage(0);
                    } catch (IOException e) {
                        // The error is reported through the handler with "4000:" before the
                        // exception message.
                        handler.obtainMessage(1, "4000:" + e.getMessage()).sendToTarget();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告加载
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void load(Context context, String sdkToken, String physicID, String locationID, final FailureCallback failureCallback, AdEventCallback eventCallback) {
        //基本数据初始化
        this.callback = eventCallback;
        // Request failures go to failureCallback.onFail, while data and download errors go to
        // eventCallback.onLoadError.
        this.context = context;
        this.listener = failureCallback;
        //请求广告数据
        AdRequester.getInstance().request(context, sdkToken, physicID, locationID, new MessageCallback() {
            @Override
            public void onResponse(String data) {
                try {
                    //广告数据分发
                    AdDispatcher.getInstance().dispatch(data, VideoAd.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                failureCallback.onFail(message);
            }
        });
    }

    @Override
    public void onError(String message) {
        callback.onLoadError(message);
    }

    @Override
    public void onNativeAdsLoaded(List<NativeObject> nativeObjects) {
        // Only the first object is checked. Its download starts before the list is stored, but
        // handler messages run later on the main thread, so both steps finish before onLoad is
        // delivered.
        if(TextUtils.isEmpty(nativeObjects.get(0).sdk_code)) {
            downloadVideo(nativeObjects.get(0).video_url);
            this.nativeObjects = nativeObjects;
        }else{
            callback.onLoadError("4006:返回数据为空！");
        }
    }

    public void play(){
        // Must run after onNativeAdsLoaded, because nativeObjects is null before then. The first
        // object's URL is replaced with the local file path.
        this.nativeObjects.get(0).video_url = localPath;
        // The callback is handed to VideoActivity through a static setter before launch, so it is
        // in place when the activity starts.
        VideoActivity.setCallback(callback);
        VideoActivity.launch(context,this.nativeObjects);
    }
}
