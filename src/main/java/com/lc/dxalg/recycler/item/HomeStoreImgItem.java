/*
 * Recycler item of four String fields, all starting as empty text rather than null.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class HomeStoreImgItem extends AppRecyclerAdapter.Item {

    public String picUrl = "";

    public String id = "";

    public String status = "";

    public String type = "";//0.是推       01 是表示商品

}
