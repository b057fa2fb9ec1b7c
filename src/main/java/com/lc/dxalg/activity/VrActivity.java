/*
 * Plays a VR video from the url extra. The video is loaded as stereo over-under input and started
 * only if loading succeeds. Rendering is paused and resumed with the activity, and the view is
 * shut down when the activity is destroyed.
 */
package com.lc.dxalg.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.lc.dxalg.R;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilToast;

import java.io.IOException;

/**
 * 播放VR视频
 */
public class VrActivity extends BaseActivity {

    private static final String TAG = "VrActivity";

    @BoundView(value = R.id.vr_video_view, isClick = true)
    private VrVideoView vrVideoView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_vr);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {

        setTitleName("产品溯源");

        VrVideoView.Options options = new VrVideoView.Options();
        // stereo over-under input
        options.inputType = 2;

        // A load failure is logged and shown to the user, and playback is not requested.
        try {
            // The url extra is parsed into a Uri, and a failed load is reported through
            // IOException.
            vrVideoView.loadVideo(Uri.parse(this.getIntent().getStringExtra("url")), options);
        } catch (IOException e) {
            e.printStackTrace();
            UtilToast.show("视频加载失败");
            return;
        }

        // Only onCompletion adds behaviour (a log line); every other override just calls the
        // default listener.
        vrVideoView.setEventListener(new VrVideoEventListener() {
            @Override
            public void onCompletion() {
                super.onCompletion();
                Log.e(TAG, "onCompletion: ");
            }

            @Override
            public void onNewFrame() {
                super.onNewFrame();
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
            }

            @Override
            public void onLoadError(String errorMessage) {
                super.onLoadError(errorMessage);
            }


            @Override
            public void onClick() {
                super.onClick();
            }

            @Override
            public void onDisplayModeChanged(int newDisplayMode) {
                super.onDisplayModeChanged(newDisplayMode);
            }
        });

        // Reached only when loadVideo did not throw.
        vrVideoView.playVideo();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers lifecycle calls that arrive before the bound view has been set.
        if (vrVideoView != null) {
            vrVideoView.pauseRendering();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vrVideoView != null) {
            vrVideoView.resumeRendering();
        }
    }

    @Override
    protected void onDestroy() {
        if (vrVideoView != null) {
            // The view is released before super.onDestroy runs.
            vrVideoView.shutdown();
        }
        super.onDestroy();
    }


}
