/*
 * Recycler item that nests other ClassilyItem objects in its list, forming a tree; isSelect starts
 * false.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassilyItem extends AppRecyclerAdapter.Item {

    public List<ClassilyItem> list = new ArrayList<>();
    public String title;
    public String id;
    public String parenTid;

    public boolean isSelect;

}
