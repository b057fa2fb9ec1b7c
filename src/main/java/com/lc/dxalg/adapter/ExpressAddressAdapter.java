/*
 * Lists named address options. Tapping a row passes that row's ExpressAddressItem to the
 * AddressItemClick given to the constructor. Items carry name, type and id, but only the name is
 * displayed.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class ExpressAddressAdapter extends AppRecyclerAdapter {
    /**
     * Public and checked for null only at tap time, so it may be null or swapped after
     * construction without breaking binding.
     */
    public AddressItemClick feedbackListItemClick;

    public ExpressAddressAdapter(Context context,AddressItemClick feedbackListItemClick) {
        super(context);
        this.feedbackListItemClick = feedbackListItemClick;
        addItemHolder(ExpressAddressItem.class, ExpressAddressView.class);
    }

    public static class ExpressAddressItem extends Item implements Serializable {
        public String name;
        public String type;
        public String id;
    }

    public static class ExpressAddressView extends ViewHolder<ExpressAddressItem> {

        @BoundView(R.id.express_address_rl)
        private RelativeLayout address;

        public ExpressAddressView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_express_address_list;
        }

        @Override
        public void load(int index, final ExpressAddressItem item) {
            ((TextView)address.getChildAt(0)).setText(item.name);

            // The listener is replaced on every bind, so a recycled row always reports the item it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder assumes its owning adapter is an ExpressAddressAdapter, because
                    // it reaches the callback through this cast.
                    if (((ExpressAddressAdapter)adapter).feedbackListItemClick != null){
                        ((ExpressAddressAdapter)adapter).feedbackListItemClick.onItemClick(item);
                    }
                }
            });
        }
    }

    public interface AddressItemClick {
        void onItemClick(ExpressAddressItem expressAddressItem);
    }
}
