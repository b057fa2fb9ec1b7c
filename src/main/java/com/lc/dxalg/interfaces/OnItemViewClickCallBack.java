package com.lc.dxalg.interfaces;

/**
 * 功能：列表类条目内部控件点击事件
 */

public interface OnItemViewClickCallBack {
    /**
     * @param position  当前位置
     * @param tag       TAG值
     * @param entity    位置上的对象信息
     */
    void onItemViewClickCallBack(int position, String tag, Object entity);
}
