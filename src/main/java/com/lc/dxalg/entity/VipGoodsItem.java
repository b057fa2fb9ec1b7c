/*
 * Recycler adapter item carrying an id, a title and a picUrl, all strings.
 */
package com.lc.dxalg.entity;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class VipGoodsItem extends AppRecyclerAdapter.Item{

            public String id;
            public String title;
            public String picUrl;
}
