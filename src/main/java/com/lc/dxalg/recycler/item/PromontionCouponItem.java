/*
 * Unlike CouponItem, prices here are Strings and receive_status is an int, so values don't copy
 * across directly.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class PromontionCouponItem extends AppRecyclerAdapter.Item {

    public String id = "";

    public String title = "";

    public String virtual_price;

    public String actual_price;

    public String number;

    public int receive_status;
}
