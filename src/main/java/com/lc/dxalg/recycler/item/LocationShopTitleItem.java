/*
 * Recycler item of store header fields; every String starts as empty text, so none is null until
 * reassigned.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class LocationShopTitleItem extends AppRecyclerAdapter.Item {

    public String url = "";

    public String logo = "";

    public String banner = "";

    public String title = "";

    public String name = "";

    public String description = "";

    public String phone = "";

    /**
     * An int here, while LocStoreItem and ShopItem keep collect_number as a String, so copying
     * between them needs a conversion.
     */
    public int collect_number;

    public String member_id = "";

    public String top_banner = "";

    public String banner_id = "";

    public String create_time = "";

    public String trading_permit = "";

    public String business_licence = "";

    public String template_id = "";

    public String web_qq = "";

    public String type = "";

    public String right_img_two = "";

    public String left_img = "";

    public String right_img_one = "";

    public String right_one_id = "";

}
