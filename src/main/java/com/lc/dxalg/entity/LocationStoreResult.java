/*
 * Adds to BaseModel a bgcolor, a BannerEntity ad and a paged LocationStoreData holding
 * LocStoreItem rows.
 */
package com.lc.dxalg.entity;

import com.lc.dxalg.recycler.item.LocStoreItem;

import java.util.ArrayList;
import java.util.List;

public class LocationStoreResult extends BaseModel {

    public String bgcolor;

    public BannerEntity ad;
    public LocationStoreData data;

    /**
     * This is a non-static inner class, so its instances need an enclosing LocationStoreResult.
     */
    public  class LocationStoreData{
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        public List<LocStoreItem> data = new ArrayList<>();

    }
}
