/*
 * Shows a lottery prize from the "info" intent extra with its consignee address, lets the user
 * change the address, and on submit sends the prize id and address through
 * ConfirmLotteryContextGet. currentInfo holds the state: it fills the views, is rewritten by the
 * address-selection callback, and is copied into the request on submit. On code 200 a success
 * toast is shown, MyLotteryActivity's registered callback is given "0", and the screen closes.
 * Other codes show the server message.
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
import com.lc.dxalg.adapter.MyLotteryAdapter;
import com.lc.dxalg.conn.ConfirmLotteryContextGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ConfirmLotteryOrderActivity extends BaseActivity {

    @BoundView(value = R.id.confirm_lottery_order_good_title)
    private TextView title;
    @BoundView(value = R.id.confirm_lottery_order_good_price)
    private TextView price;
    @BoundView(value = R.id.confirm_lottery_order_good_image)
    private ImageView image;
    @BoundView(value = R.id.confirm_order_consignee_name)
    private TextView name;
    @BoundView(value = R.id.confirm_order_consignee_address)
    private TextView address;
    @BoundView(value = R.id.confirm_lottery_order_bottom_bar)
    private View bottom_bar;
    @BoundView(value = R.id.comfirm_order_consignee_arrowc)
    private View arrowc;
    @BoundView(value = R.id.comfirm_order_consignee_content)
    private View content;
    @BoundView(value = R.id.comfirm_order_consignee_bg, isClick = true)
    private RelativeLayout bg;
    @BoundView(value = R.id.comfirm_order_consignee_button)
    private LinearLayout button;
    @BoundView(value = R.id.confirm_lottery_order_submit, isClick = true)
    private TextView submit;

    /**
     * Holds the ConfirmLotteryContextGet request; its id and address fields are filled in onClick
     * just before execute.
     */
    private ConfirmLotteryContextGet confirmAuctionContextGet = new ConfirmLotteryContextGet(new AsyCallBack<ConfirmLotteryContextGet.Info>() {
        @Override
        public void onSuccess(String toActivityToken, int what, Object second, ConfirmLotteryContextGet.Info info) throws Exception {
            if (info.code == 200) {
                UtilToast.show("兑换成功");
                // Wrapped so that a missing or mismatched registered callback throws into the
                // empty catch and finish() below still runs.
                try {
                    MyLotteryActivity.CallBakc callBakc = (MyLotteryActivity.CallBakc) ConfirmLotteryOrderActivity.this.getAppCallBack(MyLotteryActivity.class);
                    callBakc.onDateChange("0");
                } catch (Exception e) {

                }
                // Closing only on success keeps the screen open after a failed exchange so the
                // user can submit again.
                finish();
            } else {
                UtilToast.show(info.message);
            }
        }

        @Override
        public void onFail(String toActivityToken, int what) throws Exception {
            UtilToast.show("请检查网络连接");
        }
    });
    /**
     * Null until onAsyLayoutInit reads the extra. Its address fields are name, phone, area_info
     * and address, which map onto the request's address_* fields.
     */
    private MyLotteryAdapter.MyLotteryItem currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_confirm_lottery_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("确认订单");

        currentInfo = (MyLotteryAdapter.MyLotteryItem) getIntent().getSerializableExtra("info");

        // An address counts as present only when phone and name are both non-empty; e.g. an empty
        // name shows the choose-address button and hides the details.
        if (TextUtils.isEmpty(currentInfo.phone) || TextUtils.isEmpty(currentInfo.name)) {
            content.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
            name.setText(currentInfo.name + " " + currentInfo.phone);
            address.setText(currentInfo.area_info + " " + currentInfo.address);
        }

        // No price or totals are shown for a lottery item, only the image and title.
        GlideLoader.getInstance().get(context, currentInfo.picUrl, image);
        title.setText(currentInfo.title);

    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.confirm_lottery_order_submit:
                // Repeats the layout check, so an address cleared by a deletion blocks submit with
                // a toast.
                if (TextUtils.isEmpty(currentInfo.phone) || TextUtils.isEmpty(currentInfo.name)) {
                    UtilToast.show("请选择地址");
                    return;
                }
                // Maps item fields to request fields: name to address_name, phone to
                // address_phone, area_info to address_area, address to address_site.
                confirmAuctionContextGet.order_id = currentInfo.id;
                confirmAuctionContextGet.address_name = currentInfo.name;
                confirmAuctionContextGet.address_phone = currentInfo.phone;
                confirmAuctionContextGet.address_area = currentInfo.area_info;
                confirmAuctionContextGet.address_site = currentInfo.address;
                confirmAuctionContextGet.execute(context, true);

                break;
            case R.id.comfirm_order_consignee_bg:
                // Only the first non-null of the three items is applied, checked in the order
                // select, update, delete.
                AddressSelectionActivity.StartActivity(context, new AddressSelectionActivity.AddressCallBack() {
                    @Override
                    public void onAddress(ManageAddressAdapter.AreaItem selectItem, ManageAddressAdapter.AreaItem updateItem, ManageAddressAdapter.AreaItem deleteItem) {

                        if (selectItem != null) {
                            Log.e("onAddress: ", "selectItem != null");
                            content.setVisibility(View.VISIBLE);
                            button.setVisibility(View.GONE);
                            currentInfo.name = selectItem.name;
                            currentInfo.phone = selectItem.phone;
                            currentInfo.address = selectItem.address;
                            currentInfo.area_info = selectItem.area_info;
                            name.setText(currentInfo.name + " " + currentInfo.phone);
                            address.setText(currentInfo.area_info + " " + currentInfo.address);

                        } else if (updateItem != null) {
                            // Any updated address is applied, whether or not it is the one
                            // currently shown.
                            Log.e("onAddress: ", "updateItem != null");
                            content.setVisibility(View.VISIBLE);
                            button.setVisibility(View.GONE);
                            currentInfo.name = updateItem.name;
                            currentInfo.phone = updateItem.phone;
                            currentInfo.area_info = updateItem.area_info;
                            currentInfo.address = updateItem.address;

                            name.setText(currentInfo.name + " " + currentInfo.phone);
                            address.setText(currentInfo.area_info + " " + currentInfo.address);
                        } else if (deleteItem != null) {
                            // Any deletion resets all four fields to empty strings, which the
                            // isEmpty checks read as no address; the old text stays in the hidden
                            // views.
                            Log.e("onAddress: ", "deleteItem != null");
                            content.setVisibility(View.GONE);
                            button.setVisibility(View.VISIBLE);

                            currentInfo.name = "";
                            currentInfo.phone = "";
                            currentInfo.area_info = "";
                            currentInfo.address = "";
                        }

                    }


                });

                break;
        }
    }
}
