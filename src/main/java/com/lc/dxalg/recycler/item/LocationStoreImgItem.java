/*
 * Recycler item holding a single String that starts as empty text.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class LocationStoreImgItem extends AppRecyclerAdapter.Item {

    public String storeImg = "";//首页图片

}
