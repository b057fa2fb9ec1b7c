/*
 * Shows saved addresses as a list the user picks from. The constructor ties each
 * ManageAddressAdapter.AreaItem to an AreaView row, and each row's click hands the chosen address
 * back and then closes AddressSelectionActivity. How it is handed back depends on the static
 * AddressSelectionActivity.AddressCallBack when the row is bound: if it is set, the item goes
 * straight to its onAddress method; otherwise a copy is posted on the default EventBus.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.AddressSelectionActivity;
import com.lc.dxalg.eventbus.AddressItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import org.greenrobot.eventbus.EventBus;

public class AddressSelectionAdapter extends AppRecyclerAdapter {

    public AddressSelectionAdapter(Context context) {
        super(context);
        addItemHolder(ManageAddressAdapter.AreaItem.class, AreaView.class);
    }

    public static class AreaView extends ViewHolder<ManageAddressAdapter.AreaItem> {

        @BoundView(R.id.address_selection_address)
        private TextView address;
        @BoundView(R.id.address_selection_name_phone)
        private TextView namePhone;
        @BoundView(R.id.address_selection_default)
        private View defaul;

        public AreaView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, ManageAddressAdapter.AreaItem item) {
            namePhone.setText(item.name + " " + item.phone);
            address.setText(item.area_info + " " + item.address);
            // A status of "1" marks the default address and shows the badge, and any other value
            // hides it; status must be non-null here, since equals is called on it.
            defaul.setVisibility(item.status.equals("1") ? View.VISIBLE : View.GONE);

            // Which listener a row gets is chosen when the row is bound, and the callback branch
            // reads AddressCallBack again when the click fires.
            if(AddressSelectionActivity.AddressCallBack!=null)
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the picked item as the first argument and leaves the other two null.
                    AddressSelectionActivity.AddressCallBack.onAddress(item, null,null);
                    BaseApplication.INSTANCE.finishActivity(AddressSelectionActivity.class);
                }
            });
            else
                itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no callback, only id, template_id, name, phone, area_info and address
                    // are copied into the AddressItem event, and status is not carried over. The
                    // event is posted before the activity is finished.
                    AddressItem addressItem=new AddressItem();
                    addressItem.id=item.id;
                    addressItem.template_id=item.template_id;
                    addressItem.name=item.name;
                    addressItem.phone=item.phone;
                    addressItem.area_info=item.area_info;
                    addressItem.address=item.address;
                    EventBus.getDefault().post(addressItem);
                    BaseApplication.INSTANCE.finishActivity(AddressSelectionActivity.class);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_address_selection_area;
        }
    }
}
