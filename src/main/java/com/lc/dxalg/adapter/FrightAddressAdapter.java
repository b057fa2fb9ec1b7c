/*
 * Shows a list of addresses where only one can be selected at a time. Each row takes its pin icon
 * and text color from its item's isSelect flag. A click clears that flag on every item in the
 * adapter list and sets it on the clicked item. It then refreshes the list and passes the item's
 * id to the AddressItemClick given to the constructor.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilAsyHandler;

import java.io.Serializable;

public class FrightAddressAdapter extends AppRecyclerAdapter {
    /**
     * Optional callback; when it is null, a click still changes the selection but nobody is
     * notified.
     */
    public FrightAddressAdapter.AddressItemClick feedbackListItemClick;

    public FrightAddressAdapter(Context context, FrightAddressAdapter.AddressItemClick feedbackListItemClick) {
        super(context);
        this.feedbackListItemClick = feedbackListItemClick;
        addItemHolder(AddressChooseItem.class, AddressChooseView.class);
    }

    public static class AddressChooseView extends AppRecyclerAdapter.ViewHolder<AddressChooseItem> {

        @BoundView(R.id.item_address_tv)
        private TextView tv;

        @BoundView(R.id.item_address_iv)
        private ImageView iv;

        public AddressChooseView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, AddressChooseItem promotionItem) {
            iv.setImageResource(promotionItem.isSelect ? R.mipmap.red_location : R.mipmap.white_location);
            // Plain string concatenation with no separator, so a null area_info or address shows
            // up as the text "null".
            tv.setText(promotionItem.area_info + promotionItem.address);
            tv.setTextColor(promotionItem.isSelect ? context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.text_gray_dark));
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Single selection: clear all items, then mark the clicked one
                    new UtilAsyHandler() {
                        @Override
                        protected Object doHandler() {

                            // Every entry is cast to AddressChooseItem, so the list must hold only
                            // that type or this throws.
                            for (int i = 0; i < adapter.getList().size(); i++) {
                                ((AddressChooseItem) adapter.getList().get(i)).isSelect = false;
                            }
                            promotionItem.isSelect = true;

                            return null;
                        }

                        @Override
                        protected void doComplete(Object content) {

                            // A full refresh is needed because the previously selected row, not
                            // just the clicked one, must redraw with its cleared flag.
                            adapter.notifyDataSetChanged();
                            if (((FrightAddressAdapter) adapter).feedbackListItemClick != null) {
                                ((FrightAddressAdapter) adapter).feedbackListItemClick.onItemClick(promotionItem.id);
                            }
                        }
                    };
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_address_list;
        }
    }

    public interface AddressItemClick {
        /**
         * Receives the id of the clicked address.
         */
        void onItemClick(String type);
    }

    public static class AddressChooseItem extends Item implements Serializable {
        public String id;
        public String area_info;
        public String address;
        public String phone;
        public String name;
        public String price;
        public String renew_price;
        public String template_id;

        public boolean isSelect = false;
    }
}
