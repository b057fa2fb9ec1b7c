/*
 * Serializable recycler item for one shop, with its images in a list that starts empty;
 * BaseArrayList pairs instances into ShopsItem rows.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopItem extends AppRecyclerAdapter.Item implements Serializable {

    public String id;

    public String member_id;

    public String logo;

    public String title;

    public String description;

    public String collect_number;

    public String phone;

    public List<Image> list = new ArrayList<>();

    /**
     * Must stay Serializable, since serializing a ShopItem also writes every Image in its list.
     */
    public static class Image implements Serializable {
        public String id;
        public String thumb_img;
    }

}
