/*
 * Recycler item; picUrl starts empty, while name and shop_id start null.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

/**
 * 首页品牌头
 */
public class HeaderBrandItem extends AppRecyclerAdapter.Item {

    public String picUrl = "";
    public String name;
    public String shop_id;

}
