/*
 * Recycler item holding message text, an image id starting at 0, and an image flag starting true.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class EmptyItemData extends AppRecyclerAdapter.Item {
    public String emptyMessage = "";

    public int emptyImgId = 0;

    public boolean isShowImg = true;
}
