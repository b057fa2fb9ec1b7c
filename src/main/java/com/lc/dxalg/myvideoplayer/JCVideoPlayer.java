package com.lc.dxalg.myvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Video view on a SurfaceView. Only one video plays at a time: starting one releases the one
 * before, and releaseAllVideos stops whatever plays. There is no full-screen mode.
 */
public abstract class JCVideoPlayer extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static JCVideoPlayer current;

    protected String url;
    protected int screen;
    protected Object[] objects;
    protected SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * @param url     the video address
     * @param screen  screen mode, kept for the caller (normal only)
     * @param objects extra values such as a title
     */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.screen = screen;
        this.objects = objects;
    }

    /**
     * Plays this view's video from the start.
     */
    protected void startVideo() {
        releaseAllVideos();
        current = this;
        MediaPlayer mediaPlayer = new MediaPlayer();
        JCMediaManager.instance().mediaPlayer = mediaPlayer;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        onPlayStart();
        try {
            mediaPlayer.setDataSource(url);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            releaseAllVideos();
        }
    }

    /**
     * Stops and frees the playing video, if any, and resets its view.
     */
    public static void releaseAllVideos() {
        MediaPlayer mediaPlayer = JCMediaManager.instance().mediaPlayer;
        JCMediaManager.instance().mediaPlayer = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        JCVideoPlayer player = current;
        current = null;
        if (player != null) {
            player.onPlayEnd();
        }
    }

    /**
     * Whether a back press was used by a player (to leave full screen). Never, as there is no
     * full-screen mode.
     */
    public static boolean backPress() {
        return false;
    }

    /**
     * The view's controls as playing starts.
     */
    protected abstract void onPlayStart();

    /**
     * The view's controls after playing stopped or failed.
     */
    protected abstract void onPlayEnd();

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        releaseAllVideos();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releaseAllVideos();
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        MediaPlayer mediaPlayer = JCMediaManager.instance().mediaPlayer;
        if (current == this && mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (current == this) {
            releaseAllVideos();
        }
    }
}
