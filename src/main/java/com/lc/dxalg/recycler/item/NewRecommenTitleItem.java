/*
 * Recycler item; back_ground_color has a fixed default and titleImgId starts at 0.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class NewRecommenTitleItem extends AppRecyclerAdapter.Item {
    public String back_ground_color = "#c5e136";

    public int titleImgId = 0;

}
