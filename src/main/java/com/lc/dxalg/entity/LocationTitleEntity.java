/*
 * Adds to BaseModel a collect_state string that starts empty, plus one LocationShopTitleItem.
 */
package com.lc.dxalg.entity;

import com.lc.dxalg.recycler.item.LocationShopTitleItem;

/**
 * 本地商家 商家信息
 */
public class LocationTitleEntity extends BaseModel {
    public String collect_state = "";
    public LocationShopTitleItem data;
}
