/*
 * Shows the receiver block of a confirm-order list and lets the user change it. An item with no
 * name shows the add button instead of the name, phone and address. Inside an OrderDetailsAdapter
 * the row is read-only. Elsewhere a tap opens AddressSelectionActivity, whose callback reports a
 * selected address, an edited default or a cleared address. The matching case updates the item's
 * fields in place, and the selected and default cases post an AddressItem copy on the default
 * EventBus. For a selection, the multi-shop confirm screen registered in BaseApplication is also
 * asked to reload for the new id.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.AddressSelectionActivity;
import com.lc.dxalg.activity.ConfirmMoreShopOrderActivity;
import com.lc.dxalg.activity.ConfirmOrderActivity;
import com.lc.dxalg.adapter.ManageAddressAdapter;
import com.lc.dxalg.adapter.OrderDetailsAdapter;
import com.lc.dxalg.conn.ChangeFrightAsyGet;
import com.lc.dxalg.eventbus.AddressItem;
import com.lc.dxalg.recycler.item.OrderConsigneeItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：提交订单收货人数据组合View
 */

public class OrderConsigneeView extends AppRecyclerAdapter.ViewHolder<OrderConsigneeItem>{

    public OrderConsigneeView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    /**
     * Freight-change request. On success it hands info.addressChooseItem to the callback that
     * BaseApplication holds for ConfirmOrderActivity. On failure it shows a network-error toast.
     */
    private ChangeFrightAsyGet changeFright = new ChangeFrightAsyGet(new AsyCallBack<ChangeFrightAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, ChangeFrightAsyGet.Info info) throws Exception {

            // A missing registration (a call on null) or a registration of another type (a failed
            // cast) throws here, and that exception is swallowed, so the response is simply
            // dropped.
            try{
                ((ConfirmOrderActivity.ConfirmAddressCallBack) BaseApplication.INSTANCE.getAppCallBack(ConfirmOrderActivity.class)).onRefresh(info.addressChooseItem);
            }catch (Exception e){

            }
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            UtilToast.show("网络连接异常");
        }
    });

    @BoundView(R.id.comfirm_order_consignee_button)
    private View button;
    @BoundView(R.id.comfirm_order_consignee_content)
    private View content;
    @BoundView(R.id.comfirm_order_consignee_arrowc)
    private View arrowc;
    @BoundView(R.id.confirm_order_consignee_name)
    private TextView name;
    @BoundView(R.id.confirm_order_consignee_address)
    private TextView address;

    @Override
    public int resourceId() {
        return R.layout.item_confirm_order_consignee;
    }

    @Override
    public void load(int position, final OrderConsigneeItem consigneeItem) {


        // A null or empty name counts as having no address, and that is the state the cleared
        // branch below produces by blanking the name.
        if(consigneeItem.name == null || consigneeItem.name.equals("")){
            content.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        }else{
            content.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
            name.setText(consigneeItem.name + " " + consigneeItem.phone);
            address.setText(consigneeItem.area_info + " " + consigneeItem.address);
        }

        // On order details the address is fixed, so the arrow is hidden. The click listener is
        // also set to null because a recycled holder may still carry one from an earlier bind.
        if(adapter instanceof OrderDetailsAdapter && adapter instanceof OrderDetailsAdapter){
            arrowc.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        }else{
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    AddressSelectionActivity.StartActivity(context, new AddressSelectionActivity.AddressCallBack() {
                        @Override
                        public void onAddress(ManageAddressAdapter.AreaItem item, ManageAddressAdapter.AreaItem def, ManageAddressAdapter.AreaItem cleared) {


                            // The cases are checked in order: a selected item always wins. An
                            // edited default or a cleared address applies only when its id equals
                            // the current consigneeItem.id, which must be non-null to get past
                            // these checks.
                            if(item != null){

                                //更新数据
                                consigneeItem.id = item.id;
                                // The item is mutated in place, so the adapter's data already
                                // holds the new address without a new item being created.
                                consigneeItem.area_info = item.area_info;
                                consigneeItem.address = item.address;
                                consigneeItem.name = item.name;
                                consigneeItem.phone = item.phone;
                                consigneeItem.template_id = item.template_id;

                                //通知更新购物车地址
                                AddressItem addressItem = new AddressItem();
                                // A separate AddressItem is built from the same fields and posted
                                // on the default EventBus, so subscribers elsewhere receive the
                                // selected address. Any exception from the multi-shop callback
                                // below is swallowed.
                                addressItem.id = item.id;
                                addressItem.area_info = item.area_info;
                                addressItem.address = item.address;
                                addressItem.name = item.name;
                                addressItem.phone = item.phone;
                                addressItem.template_id = item.template_id;
                                //发送select消息
                                EventBus.getDefault().post(addressItem);

                                //通知更新多店铺提交订单页面数据
                                try{
                                    ((ConfirmMoreShopOrderActivity.ConfirmAddressCallBack)BaseApplication.INSTANCE.getAppCallBack(ConfirmMoreShopOrderActivity.class)).onRefreshOrderData(item.id);
                                }catch (Exception e){

                                }

                            }else if(def != null && consigneeItem.id.equals(def.id)){
                                // The id already matches, so only the other fields are copied from
                                // the edited default before the same kind of AddressItem is
                                // posted.
                                consigneeItem.area_info = def.area_info;
                                consigneeItem.address = def.address;
                                consigneeItem.name = def.name;
                                consigneeItem.phone = def.phone;
                                consigneeItem.template_id = def.template_id;

                                //通知更新购物车地址
                                AddressItem addressItem = new AddressItem();
                                addressItem.id = def.id;
                                addressItem.area_info = def.area_info;
                                addressItem.address = def.address;
                                addressItem.name = def.name;
                                addressItem.phone = def.phone;
                                addressItem.template_id = def.template_id;
                                //发送select消息
                                EventBus.getDefault().post(addressItem);

                            }else if(cleared != null && consigneeItem.id.equals(cleared.id)){

                                // Blanking the fields makes the next load take the empty-state
                                // branch. notifyDataSetChanged triggers that redraw.
                                consigneeItem.id = "";
                                consigneeItem.area_info = "";
                                consigneeItem.address = "";
                                consigneeItem.name = "";
                                consigneeItem.phone = "";

                                adapter.notifyDataSetChanged();

                            }
                        }
                    });

                }
            });
        }
    }
}
