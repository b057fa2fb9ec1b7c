/*
 * Serializable recycler adapter item holding six string fields, all null until they are assigned.
 */
package com.lc.dxalg.entity;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class NewGoodsListBean extends AppRecyclerAdapter.Item implements Serializable {

    public String id;
    public String title;
    /**
     * The price is stored as text, so any arithmetic on it needs parsing first.
     */
    public String price;
    public String sale_number;
    public String thumb_img;
    public String rebate_percentage;
}
