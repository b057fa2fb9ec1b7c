/*
 * Recycler adapter item that pairs a name with an int picurl, both set through its only
 * constructor; id is left null.
 */
package com.lc.dxalg.entity;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class NewHomeBannerBean extends AppRecyclerAdapter.Item {
    public String name;
    public int picurl;
    public String id;

    public NewHomeBannerBean (String name,int picurl){
        this.name = name;
        this.picurl =picurl;
    }
}
