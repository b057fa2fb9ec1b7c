/*
 * Plays one video in a JzvdStd player, taking the title, cover image URL and video URL from the
 * "title", "picUrl" and "vidoeUrl" extras. Back is offered to Jzvd first, and pausing the screen
 * releases all players.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lc.dxalg.R;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class PlayVideoActivity extends BaseActivity {

    private String title;
    private String picUrl;
    private String vidoeUrl;
    @BoundView(R.id.details_videoplayer)
    private JzvdStd jzvdStd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_play_video_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        title=getIntent().getStringExtra("title");
        picUrl=getIntent().getStringExtra("picUrl");
        vidoeUrl=getIntent().getStringExtra("vidoeUrl");

        setTitleName(title);


        // The cover is stretched to fill the player's thumbnail area.
        jzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideLoader.getInstance().get(picUrl,jzvdStd.thumbImageView);
        jzvdStd.setUp(vidoeUrl, "", 0);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd handles back, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground; setUp runs only in
        // onAsyLayoutInit, so the player is not set up again on resume.
        Jzvd.releaseAllVideos();
    }
}
