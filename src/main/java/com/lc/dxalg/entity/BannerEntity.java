/*
 * Banner record usable as a recycler adapter item; all three strings start empty rather than null.
 */
package com.lc.dxalg.entity;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class BannerEntity extends AppRecyclerAdapter.Item {
    public String picUrl = "";
    public String linkUrl = "";
    public String skip_type = "";
}
