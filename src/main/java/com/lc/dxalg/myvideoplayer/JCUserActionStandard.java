/*
 * Adds two user-action codes, one for a tap on the cover and one for a tap on a blank area.
 */
package com.lc.dxalg.myvideoplayer;

public interface JCUserActionStandard extends JCUserAction {
    //点击了封面
    int ON_CLICK_START_THUMB = 101;
    //点击了空白区域
    int ON_CLICK_BLANK = 102;
}
