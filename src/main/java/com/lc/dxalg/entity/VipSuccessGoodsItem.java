/*
 * Recycler adapter item with seven string fields, including both an id and a goods_id, all null
 * until they are set.
 */
package com.lc.dxalg.entity;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class VipSuccessGoodsItem  extends AppRecyclerAdapter.Item {

            public String id;
            public String goods_id;
            public String title;
            public String thumb_img;
            public String impression;
            public String sale_number;
            public String price;

}
