/*
 * Shows an auction order taken from the "info" intent extra, lets the user choose a consignee
 * address, and on submit confirms the order before handing off to payment. currentInfo is the
 * shared state: it fills the views, is rewritten by the address-selection callback, is copied into
 * the confirm request on submit, and is read again when the balance arrives. The calls run as a
 * fixed chain: ConfirmAuctionContextGet must return code 200 before MyBalanceGet runs. Only a
 * successful balance response opens ShouYinActivity2 with the order number, goods id, price,
 * balance and pay_pass.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ManageAddressAdapter;
import com.lc.dxalg.adapter.MyAuctionOrderAdapter;
import com.lc.dxalg.conn.ConfirmAuctionContextGet;
import com.lc.dxalg.conn.MyBalanceGet;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ConfirmAuctionOrderActivity extends BaseActivity {

    @BoundView(value = R.id.confirm_auction_order_good_title)
    private TextView title;
    @BoundView(value = R.id.confirm_auction_order_good_price)
    private TextView price;
    @BoundView(value = R.id.confirm_auction_order_good_image)
    private ImageView image;
    @BoundView(value = R.id.confirm_order_consignee_name)
    private TextView name;
    @BoundView(value = R.id.confirm_order_consignee_address)
    private TextView address;
    @BoundView(value = R.id.confirm_auction_order_bottom_total)
    private TextView total;
    @BoundView(value = R.id.confirm_auction_order_bottom_count)
    private TextView count;
    @BoundView(value = R.id.confirm_auction_order_total)
    private TextView bottomtotal;
    @BoundView(value = R.id.confirm_auction_order_ordernumber)
    private TextView ordernumber;
    @BoundView(value = R.id.confirm_order_bottom_bar)
    private View bottom_bar;
    @BoundView(value = R.id.comfirm_order_consignee_arrowc)
    private View arrowc;
    @BoundView(value = R.id.comfirm_order_consignee_content)
    private View content;
    @BoundView(value = R.id.comfirm_order_consignee_bg, isClick = true)
    private RelativeLayout bg;
    @BoundView(value = R.id.comfirm_order_consignee_button)
    private LinearLayout button;
    @BoundView(value = R.id.confirm_auction_order_submit, isClick = true)
    private TextView submit;
    /**
     * Confirms the order using the address fields set in onClick; on code 200 it notifies
     * MyAuctionOrderActivity and then fetches the balance, otherwise it shows the server message.
     */
    private ConfirmAuctionContextGet confirmAuctionContextGet = new ConfirmAuctionContextGet(new AsyCallBack<ConfirmAuctionContextGet.Info>() {
        @Override
        public void onSuccess(String toActivityToken, int what, Object second, ConfirmAuctionContextGet.Info info) throws Exception {
            if (info.code == 200) {
                // The callback lookup and cast are wrapped so that a missing or different
                // registered callback throws into the empty catch instead of stopping the payment
                // step below.
                try {
                    MyAuctionOrderActivity.CallBakc callBakc = (MyAuctionOrderActivity.CallBakc) ConfirmAuctionOrderActivity.this.getAppCallBack(MyAuctionOrderActivity.class);
                    callBakc.onDateChange("0");
                } catch (Exception e) {

                }
                // Runs only after a successful confirm, so the cashier screen gets the balance as
                // it stands at that moment.
                myBalanceGet.execute(context, true);
            } else {
                UtilToast.show(info.message);
            }
        }

        @Override
        public void onFail(String toActivityToken, int what) throws Exception {
            UtilToast.show("请检查网络连接");
        }
    });
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toActivityToken, int what, Object second, MyBalanceGet.Info info) throws Exception {
            // Reads currentInfo, so this relies on onAsyLayoutInit having set it; balance and
            // pay_pass come from this response, the order number, goods id and price from the
            // order item.
            ShouYinActivity2.StartActivity(context, currentInfo.order_number, currentInfo.goods_id, currentInfo.price, info.balance, info.pay_pass);

        }

        @Override
        public void onFail(String toActivityToken, int what) throws Exception {
            UtilToast.show("请检查网络连接");
        }
    });
    /**
     * Null until onAsyLayoutInit reads the intent extra; an extra of another type fails at the
     * cast there.
     */
    private MyAuctionOrderAdapter.AcutionOrderObligationItem currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_confirm_auction_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("确认订单");

        currentInfo = (MyAuctionOrderAdapter.AcutionOrderObligationItem) getIntent().getSerializableExtra("info");

        // An address counts as present only when both phone and name are non-empty; area and site
        // are not checked. E.g. a name with an empty phone shows the choose-address button instead
        // of the details.
        if (TextUtils.isEmpty(currentInfo.address_phone) || TextUtils.isEmpty(currentInfo.address_name)) {
            content.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
            name.setText(currentInfo.address_name + " " + currentInfo.address_phone);
            address.setText(currentInfo.address_area + " " + currentInfo.address_site);
        }

        GlideLoader.getInstance().get(context, currentInfo.picUrl, image);
        title.setText(currentInfo.title);
        // Only the unit price goes through MoneyUtils; the two totals show the same price with a
        // plain symbol, since the count is fixed at one item.
        price.setText(MoneyUtils.setMoneyAndSymbol("¥" + currentInfo.price));
        count.setText("共1件商品  实付:");
        total.setText("¥" + currentInfo.price);
        ordernumber.setText("订单编号: " + currentInfo.order_number);
        bottomtotal.setText("¥" + currentInfo.price);

    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.confirm_auction_order_submit:
                // Same check as during layout, so an address cleared by a deletion (set to empty
                // strings) blocks submit with a toast.
                if (TextUtils.isEmpty(currentInfo.address_phone) || TextUtils.isEmpty(currentInfo.address_name)) {
                    UtilToast.show("请选择地址");
                    return;
                }
                // The request fields are copied from currentInfo just before executing, so the
                // most recent selection or edit is what gets sent.
                confirmAuctionContextGet.order_id = currentInfo.id;
                confirmAuctionContextGet.address_name = currentInfo.address_name;
                confirmAuctionContextGet.address_phone = currentInfo.address_phone;
                confirmAuctionContextGet.address_area = currentInfo.address_area;
                confirmAuctionContextGet.address_site = currentInfo.address_site;
                confirmAuctionContextGet.execute(context, true);

                break;
            case R.id.comfirm_order_consignee_bg:
                // The callback receives three items and acts only on the first non-null one,
                // checked in the order select, update, delete.
                AddressSelectionActivity.StartActivity(context, new AddressSelectionActivity.AddressCallBack() {
                    @Override
                    public void onAddress(ManageAddressAdapter.AreaItem selectItem, ManageAddressAdapter.AreaItem updateItem, ManageAddressAdapter.AreaItem deleteItem) {

                        if (selectItem != null) {
                            Log.e("onAddress: ", "selectItem != null");
                            content.setVisibility(View.VISIBLE);
                            button.setVisibility(View.GONE);
                            currentInfo.address_name = selectItem.name;
                            currentInfo.address_phone = selectItem.phone;
                            currentInfo.address_site = selectItem.address;
                            currentInfo.address_area = selectItem.area_info;
                            name.setText(currentInfo.address_name + " " + currentInfo.address_phone);
                            address.setText(currentInfo.address_area + " " + currentInfo.address_site);

                        } else if (updateItem != null) {
                            // Any updated address is copied in, whether or not it is the one
                            // currently shown.
                            Log.e("onAddress: ", "updateItem != null");
                            content.setVisibility(View.VISIBLE);
                            button.setVisibility(View.GONE);
                            currentInfo.address_name = updateItem.name;
                            currentInfo.address_phone = updateItem.phone;
                            currentInfo.address_area = updateItem.area_info;
                            currentInfo.address_site = updateItem.address;

                            name.setText(currentInfo.address_name + " " + currentInfo.address_phone);
                            address.setText(currentInfo.address_area + " " + currentInfo.address_site);
                        } else if (deleteItem != null) {
                            // Any deletion clears the address to empty strings rather than null,
                            // which the isEmpty checks treat as no address; the name and address
                            // views keep their old text but are hidden.
                            Log.e("onAddress: ", "deleteItem != null");
                            content.setVisibility(View.GONE);
                            button.setVisibility(View.VISIBLE);

                            currentInfo.address_name = "";
                            currentInfo.address_phone = "";
                            currentInfo.address_site = "";
                            currentInfo.address_area = "";
                        }

                    }


                });

                break;
        }
    }
}
