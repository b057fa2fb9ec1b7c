/*
 * Recycler item carrying a list of HomeSmallAdapter.NewHomeSmallBean entries, which starts empty
 * rather than null.
 */
package com.lc.dxalg.recycler.item;

import com.lc.dxalg.adapter.HomeSmallAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeIconItem extends AppRecyclerAdapter.Item {
    //小图标的
    public List<HomeSmallAdapter.NewHomeSmallBean> list = new ArrayList<>();
}
