/*
 * Builds a player view that stacks a full-size cover image and a centred play button over the
 * JCVideoPlayer base. Both views share this class as their click listener. Playback starts only
 * when url has text, and the onPlayStart and onPlayEnd hooks hide and restore the two overlays.
 */
package com.lc.dxalg.myvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

/**
 * Video view with a cover picture (thumbImageView) and a play button over it. A tap on either
 * plays the video; when it stops, the cover and button come back.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer implements View.OnClickListener {

    public ImageView thumbImageView;
    public ImageView startButton;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The cover is added before the button, so the button is drawn on top of it.
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        thumbImageView.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null or empty url makes the tap do nothing, and both overlays stay as they are.
        if (url != null && url.length() > 0) {
            startVideo();
        }
    }

    @Override
    protected void onPlayStart() {
        thumbImageView.setVisibility(GONE);
        startButton.setVisibility(GONE);
    }

    @Override
    protected void onPlayEnd() {
        thumbImageView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
    }
}
