/*
 * Plays the video whose address arrives in the url extra, in a full-screen player under a fixed
 * title.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;

import com.lc.dxalg.R;
import com.lc.dxalg.myvideoplayer.JCVideoPlayerStandard;
import com.zcx.helper.bound.BoundView;

/**
 * 视频播放界面
 */
public class VideoPlayerActivity extends BaseActivity {

    @BoundView(R.id.jc_videoplayer)
    private JCVideoPlayerStandard jc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_video_play);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("视频中心");
        // The url extra is handed straight to the player with an empty title string.
        jc.setUp(this.getIntent().getStringExtra("url"), 0, "");
    }

}
