/*
 * Recycler item wrapping a list of other recycler items; the list starts empty.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindShopItme extends AppRecyclerAdapter.Item {

    public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

}
