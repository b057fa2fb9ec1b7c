/*
 * Recycler item of four String fields, each starting as empty text rather than null.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class StoreGoodsItem extends AppRecyclerAdapter.Item {

    public String id = "";

    public String member_id = "";

    public String thumb_img = "";

    public String price = "";

}
