/*
 * Confirms the purchase of a VIP card and places its order. The card comes in as an extra and
 * fills a header row that sits above a two-column grid of the card's gift goods. An address chosen
 * in AddressSelectionActivity arrives through EventBus, and getAddressEvent shows it and copies it
 * into keys. Tapping confirm needs that address, serializes keys to JSON and posts it. A
 * successful order opens the cashier screen.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.basequick.VipGiftAdapter;
import com.lc.dxalg.conn.VipCardCreateOrderPost;
import com.lc.dxalg.entity.BaseModel;
import com.lc.dxalg.entity.VipCardItem;
import com.lc.dxalg.entity.VipOrderKeys;
import com.lc.dxalg.eventbus.AddressItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.vip_order_recyclerView)
    private RecyclerView       recyclerView;
    private VipCardItem        vipCardItem;
    private VipGiftAdapter     vipGiftAdapter;
    private View               headerView;
    FrameLayout                vipAddressLayout;
    LinearLayout               addressLayout;
    /**
     * Request body filled from the card and the chosen address; it is reused across confirms, and
     * getKeys serializes it.
     */
    private VipOrderKeys       keys = new VipOrderKeys();
    /**
     * Holds the last JSON produced by getKeys.
     */
    private String             Keys = "";
    private Gson               gson;
    private AddressItem        addressItem;
    /*卡片信息*/
    TextView  addAddressTv, nameTv, addressTv, cardTitleTv, cardTimeTv, cardPriceTv, cardWelfTv,
            discountTv;
    @BoundView(R.id.vip_order_price_tv)
    private TextView      priceTv;
    @BoundView(isClick = true, value = R.id.vip_confirm_tv)
    private TextView      confirmTv;
    private String        card_id;
    /**
     * With code 200, the cashier screen receives the card price, the card id and the server's
     * order number; any other code shows the server's message.
     */
    private VipCardCreateOrderPost createOrderPost = new VipCardCreateOrderPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel baseModel) throws Exception {
            if (baseModel.code == 200) {
                startActivity(new Intent(context, ShouYinVipActivity.class)
                        .putExtra("price", vipCardItem.current_price)
                        .putExtra("card_id", vipCardItem.card_id)
                        .putExtra("order_number", baseModel.order_number)
                              );
            } else {
                ToastUtils.showShort(baseModel.message);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_vip_confirm_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("确认订单");
        // Registered here so that getAddressEvent receives the picked address; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        gson = new Gson();
        // The card must arrive as a serializable extra named card_item, because every header text
        // and the gift list below read from it.
        vipCardItem = (VipCardItem) getIntent().getSerializableExtra("card_item");
        headerView = View.inflate(context, R.layout.header_vip_order_top_layout, null);

        vipAddressLayout = (FrameLayout) headerView.findViewById(R.id.address_layout);
        addressLayout = (LinearLayout) headerView.findViewById(R.id.vip_address_layout);
        nameTv = (TextView) headerView.findViewById(R.id.user_name_phone_tv);
        addressTv = (TextView) headerView.findViewById(R.id.user_address_tv);
        addAddressTv = (TextView) headerView.findViewById(R.id.header_add_address_tv);
        cardTitleTv = (TextView) headerView.findViewById(R.id.header_vip_card_title_tv);
        cardTimeTv = (TextView) headerView.findViewById(R.id.header_vip_card_time_tv);
        cardPriceTv = (TextView) headerView.findViewById(R.id.header_vip_card_price_tv);
        cardWelfTv = (TextView) headerView.findViewById(R.id.header_vip_welfare_tv);
        discountTv = (TextView) headerView.findViewById(R.id.header_vip_discount_tv);

        addressLayout.setOnClickListener(this);
        vipAddressLayout.setOnClickListener(this);
        //设置卡片信息数据
        cardTitleTv.setText(vipCardItem.card_title);
        cardTimeTv.setText("有效期" + vipCardItem.expire_time + "天");
        cardPriceTv.setText("¥" + vipCardItem.current_price);
        cardWelfTv.setText(vipCardItem.card_title + "福利");
        // The discount is divided by 10.0, so a discount of 85 is shown as 8.5 followed by the
        // discount unit.
        discountTv.setText("购买平台任意商品立享" + Integer.valueOf(vipCardItem.discount) / 10.0 + "折");
        priceTv.setText("¥" + vipCardItem.current_price);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        vipGiftAdapter = new VipGiftAdapter(context, vipCardItem.goods);
        recyclerView.setAdapter(vipGiftAdapter);
        // The card header scrolls as the first row above the two-column gift grid.
        vipGiftAdapter.addHeaderView(headerView);

        vipGiftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the detail screen of the tapped gift, found by its id.
                NormalGoodDetailsActivity
                        .StartActivity(context, vipGiftAdapter.getData().get(position).id);
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.vip_confirm_tv:
                // Ordering needs an address, and only getAddressEvent sets one.
                if (addressItem == null) {
                    ToastUtils.showShort("请选择地址");
                    return;
                }
                // Keys are serialized when the button is tapped, from the values copied in by the
                // last address event.
                createOrderPost.Keys = getKeys();
                createOrderPost.execute();
                break;
            case R.id.vip_address_layout:
            // Both the empty prompt area and the filled address block open the address picker.
            case R.id.address_layout:
                startActivity(new Intent(context, AddressSelectionActivity.class));
                break;

        }
    }

    /**
     * Despite its name, it only copies values into keys; the JSON is built later in getKeys. It
     * needs both vipCardItem and addressItem, so it is called only from getAddressEvent.
     */
    public void setKeysDataToJson() {
        keys.card_id = vipCardItem.card_id;
        keys.user_id = BaseApplication.BasePreferences.readUid();
        keys.address_id = addressItem.id;
        keys.price = vipCardItem.current_price;
        keys.address.phone = addressItem.phone;
        keys.address.address = addressItem.address;
        keys.address.area_info = addressItem.area_info;
        keys.address.name = addressItem.name;


    }

    public String getKeys() {
        Keys = gson.toJson(keys);
        Log.e("Keys--JSON", Keys);
        return Keys;
    }

    @Subscribe
    public void getAddressEvent(AddressItem addressItem) {
        // Replaces the add-address prompt with the filled address block; a later event overwrites
        // both the shown address and keys.
        addAddressTv.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        this.addressItem = addressItem;
        nameTv.setText(this.addressItem.name + "  " + this.addressItem.phone);
        addressTv.setText(this.addressItem.area_info + " " + this.addressItem.address);

        setKeysDataToJson();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onAsyLayoutInit.
        EventBus.getDefault().unregister(this);
    }
}
