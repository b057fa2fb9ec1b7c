/*
 * Shows MyGiftItem rows through MyGiftItemView and stores the click callback it is given in a
 * public field, where code holding the adapter can read it.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.interfaces.OnItemViewClickCallBack;
import com.lc.dxalg.recycler.item.MyGiftItem;
import com.lc.dxalg.recycler.view.MyGiftItemView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class MyGiftListAdapter extends AppRecyclerAdapter {

    public OnItemViewClickCallBack onItemClickCallBack;

    public MyGiftListAdapter(Context context,OnItemViewClickCallBack onItemClickCallBack) {
        super(context);
        this.onItemClickCallBack = onItemClickCallBack;
        addItemHolder(MyGiftItem.class, MyGiftItemView.class);
    }


}
