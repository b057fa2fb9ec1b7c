package com.lc.dxalg.myvideoplayer;

/**
 * User action codes of the video player; JCUserActionStandard adds the standard player's own.
 */
public interface JCUserAction {
    //点击了开始按钮
    int ON_CLICK_START_ICON = 0;
    //点击了暂停按钮
    int ON_CLICK_PAUSE = 3;
    //播放完成
    int ON_AUTO_COMPLETE = 6;

    void onEvent(int type, String url, int screen, Object... objects);
}
