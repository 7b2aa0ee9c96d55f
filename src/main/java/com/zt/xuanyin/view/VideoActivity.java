/*
 * Plays a video ad full screen. launch stores the first ad in a static field and starts the
 * activity with its video URL; onCreate plays it and reports exposure; the activity closes on
 * completion or on error. The callback and the ad are static, so all instances share them and the
 * latest launch wins.
 */
package com.zt.xuanyin.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

import com.zt.xuanyin.callback.AdEventCallback;
import com.zt.xuanyin.controller.Tracker;
import com.zt.xuanyin.entity.model.NativeObject;

import java.util.List;

/**
 * 全屏播放已下载的视频广告，开始播放时上报曝光，播完关闭
 */
public class VideoActivity extends Activity {
    private static AdEventCallback callback;
    private static NativeObject video;

    public static void setCallback(AdEventCallback eventCallback) {
        callback = eventCallback;
    }

    public static void launch(Context context, List<NativeObject> nativeObjects) {
        // An empty list throws IndexOutOfBoundsException before any activity is started.
        video = nativeObjects.get(0);
        context.startActivity(new Intent(context, VideoActivity.class).putExtra("video_url", video.video_url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoPath(getIntent().getStringExtra("video_url"));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (callback != null) {
                    callback.onLoadError("4007:视频无法播放");
                }
                finish();
                // Returning true marks the error as handled, so the player does not also call the
                // completion listener.
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        videoView.start();
        // Exposure is reported as soon as playback is requested, not when frames appear. It uses
        // the static ad, so launch must have run first.
        new Tracker().trackExposure(this, video);
    }
}
