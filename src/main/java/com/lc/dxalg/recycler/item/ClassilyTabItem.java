/*
 * Recycler item bundling ClassilyItem entries with a ClassilyTabView click callback, null until
 * set, and two int fields starting at 0.
 */
package com.lc.dxalg.recycler.item;

import com.lc.dxalg.view.ClassilyTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassilyTabItem extends AppRecyclerAdapter.Item {

    public List<ClassilyItem> list = new ArrayList<>();

    public ClassilyTabView.OnItemClickCallBack onItemClickCallBack;

    public int lastPosition;
    public int lastOffset;

}
