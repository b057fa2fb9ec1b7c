/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): marker type of the
 * callbacks that screens register with AppApplication under a key class.
 */
package com.zcx.helper.app;

public interface AppCallBack {
}
