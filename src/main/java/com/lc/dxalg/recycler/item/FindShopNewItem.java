/*
 * Recycler item with header text fields and a list of HomeFindShopBean entries. The nested bean
 * also extends AppRecyclerAdapter.Item, so each entry can serve as a recycler item itself.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindShopNewItem extends AppRecyclerAdapter.Item {
    public List<HomeFindShopBean> list = new ArrayList<>();
    public String logo;
    public String description;
    public String title;
    public String type;
    public String member_id;

    public static class HomeFindShopBean extends AppRecyclerAdapter.Item {
        public String id;
        public String member_id;
        public String price;
        public String thumb_img;
    }
}
