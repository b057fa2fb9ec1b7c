/*
 * The constructor sets only isShow; isRefresh starts false and must be assigned separately.
 */
package com.lc.dxalg.eventbus;

public class ScreenOneViewEvent {
    public boolean isShow;
    public boolean isRefresh;

    public ScreenOneViewEvent(boolean isShow ) {
        this.isShow = isShow;
    }
}
