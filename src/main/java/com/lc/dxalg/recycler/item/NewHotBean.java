/*
 * Recycler item of six String fields, all null until set, including rebate_percentage as text.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class NewHotBean extends AppRecyclerAdapter.Item {
    public String sale_number;
    public String id;
    public String title;
    public String price;
    public String thumb_img;
    public String rebate_percentage;
}
