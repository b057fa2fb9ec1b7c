/*
 * Enum of share targets in which each constant pairs a display name with a mipmap image resource
 * id.
 */
package com.lc.dxalg.entity;

import com.lc.dxalg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @function:分享类目
 */
public enum ShareItem {
    WXHY("微信好友",R.mipmap.share_wx_friend),
    WXPYQ("微信朋友圈",R.mipmap.share_wx_circle),
    XLWB("新浪微博",R.mipmap.share_sina_microblog),
    QQHY("QQ好友",R.mipmap.share_qq_friend),
    QQKJ("QQ空间",R.mipmap.share_qq_zone),
    QRCODE("二维码",R.mipmap.share_qrcode),
    HZLJ("复制链接",R.mipmap.share_copy_connect);

    public String name;
    public int imageId;

    ShareItem(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    /**
     * Builds a new mutable list holding WXHY and then WXPYQ; the isMember argument does not change
     * what is returned.
     */
    public static List<ShareItem> GetList(boolean isMember) {
        List<ShareItem> list = new ArrayList<>();
        list.add(WXHY);
        list.add(WXPYQ);
        return list;
    }

}
