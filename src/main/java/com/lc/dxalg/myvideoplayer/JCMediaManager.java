package com.lc.dxalg.myvideoplayer;

import android.media.MediaPlayer;

/**
 * Holds the one MediaPlayer that the video players share; mediaPlayer is null while nothing
 * plays.
 */
public class JCMediaManager {

    private static JCMediaManager instance;

    public MediaPlayer mediaPlayer;

    public static synchronized JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }
}
