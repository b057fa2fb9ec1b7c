// Stand-in for the unavailable Google VR video widget: a plain black view. There is no VR renderer, so a
// loaded video reports a load error to the event listener and nothing plays.
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

public class VrVideoView extends FrameLayout {

    public static class Options {
        public int inputType;
    }

    private VrVideoEventListener eventListener;
    private Uri videoUri;

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setEventListener(VrVideoEventListener listener) {
        eventListener = listener;
    }

    public void loadVideo(Uri uri, Options options) throws IOException {
        videoUri = uri;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onLoadError("VR video playback is not available: " + videoUri);
                }
            }
        });
    }

    public void playVideo() {
    }

    public void pauseRendering() {
    }

    public void resumeRendering() {
    }

    public void shutdown() {
    }
}
