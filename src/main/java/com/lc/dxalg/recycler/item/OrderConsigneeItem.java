/*
 * Recycler item of seven String fields, all null until set, with no defaults and no behaviour.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class OrderConsigneeItem extends AppRecyclerAdapter.Item {

    public String id;

    public String template_id;

    public String shop_id;

    public String name;

    public String area_info;

    public String address;

    public String phone;
}
