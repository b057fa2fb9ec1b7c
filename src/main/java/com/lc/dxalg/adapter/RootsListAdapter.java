/*
 * Shows RootsItemData rows through RootsItemView and keeps the caller's click callback in a public
 * field. The context is taken as a plain Object and passed unchanged to the base adapter.
 */
package com.lc.dxalg.adapter;

import com.lc.dxalg.entity.RootsListModel;
import com.lc.dxalg.interfaces.OnItemViewClickCallBack;
import com.lc.dxalg.recycler.view.RootsItemView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class RootsListAdapter extends AppRecyclerAdapter {

    public OnItemViewClickCallBack itemViewClickCallBack;

    public RootsListAdapter(Object context,OnItemViewClickCallBack OnItemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack=OnItemViewClickCallBack;
        addItemHolder(RootsListModel.RootsItemData.class, RootsItemView.class);
    }

}
