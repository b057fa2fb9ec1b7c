/*
 * Recycler item carrying a list of BannerEntity objects; the list starts empty rather than null.
 */
package com.lc.dxalg.recycler.item;

import com.lc.dxalg.entity.BannerEntity;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerItemData extends AppRecyclerAdapter.Item {
    public List<BannerEntity> bannerList = new ArrayList<>();
}
