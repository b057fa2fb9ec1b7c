/*
 * Carries one collect_state string, which starts empty rather than null.
 */
package com.lc.dxalg.eventbus;

/*** 收藏状态回调*/
public class CollectStateEvent {

    public String collect_state = "" ;
}
