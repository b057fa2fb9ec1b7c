/*
 * Same three fields and defaults as EmptyItemData: empty message, image id 0, image flag true.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class RecommenTitleItem extends AppRecyclerAdapter.Item {

    public String emptyMessage = "";


    public int emptyImgId = 0;

    public boolean isShowImg = true;

}
