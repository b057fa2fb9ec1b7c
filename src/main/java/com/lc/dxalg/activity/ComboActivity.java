/*
 * Shows one shop's discounted bundle of goods and, when the user taps buy, turns it into an
 * order-confirmation payload. The intent must carry serialized "TitleItem" and "ComboItem" extras,
 * whose ids are copied into the shared ShopGoodsComboListGet request. Its success fills the list,
 * the two price labels and currentInfo. Buying runs a chain: a login check, then MyBalanceGet,
 * whose success runs MemberAddressObtainGet, whose success rebuilds currentInfo.list in a
 * UtilAsyHandler and opens ConfirmOrderActivity. A progress dialog opens when the balance request
 * starts and is dismissed when the address request ends or the balance request fails.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ComboAdapter;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.conn.MemberAddressObtainGet;
import com.lc.dxalg.conn.MyBalanceGet;
import com.lc.dxalg.conn.ShopGoodsComboListGet;
import com.lc.dxalg.recycler.item.OrderBottomItem;
import com.lc.dxalg.recycler.item.OrderConsigneeItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

/*
	优惠套餐
 */
public class ComboActivity extends BaseActivity {

    @BoundView(R.id.combo_recycler_view)
    private XRecyclerView recyclerView;

    @BoundView(R.id.combo_price)
    private TextView price;
    @BoundView(R.id.combo_total)
    private TextView total;
    private ComboAdapter adapter;

    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_combo);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        setTitleName("优惠套餐");
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        // The adapter is kept in a field because the request callbacks and the address step read
        // its rows later.
        recyclerView.setAdapter(adapter = new ComboAdapter(this));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));

        // Both extras are cast with no null check, so starting this activity without them makes
        // the field reads below throw.
        GoodDetailsAdapter.TitleItem titleItem = (GoodDetailsAdapter.TitleItem) getIntent().getSerializableExtra("TitleItem");
        GoodDetailsAdapter.ComboItem comboItem = (GoodDetailsAdapter.ComboItem) getIntent().getSerializableExtra("ComboItem");

        shopGoodsComboListGet.combo_id = comboItem.combo_id;
        // The shop owner's member id is kept in shop_id so onClick can refuse purchases from the
        // shop's own account.
        shop_id = shopGoodsComboListGet.shop_id = titleItem.member_id;
        shopGoodsComboListGet.shop_title=titleItem.title;
        shopGoodsComboListGet.execute(context);

    }

    /**
     * Holds "0" until onAsyLayoutInit overwrites it with the shop's member id.
     */
    private String shop_id="0";

    /**
     * Null until the combo list first loads; onClick returns early while it is null, and the
     * address callback reuses and mutates it as the order payload.
     */
    private ShopGoodsComboListGet.Info currentInfo;

    private ShopGoodsComboListGet shopGoodsComboListGet = new ShopGoodsComboListGet(new AsyCallBack<ShopGoodsComboListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShopGoodsComboListGet.Info info) throws Exception {

            currentInfo = info;

            adapter.setList(info.list);

            // Prices arrive as strings and are parsed with Float.valueOf, so a non-numeric value
            // throws inside the callback; for example "12.5" is parsed, formatted by formatPrice
            // and shown after a ¥ sign.
            total.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(info.price.total)));
            price.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(info.price.combo_price)));

            int count = info.list.size();

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // The empty view is attached only once the request ends, and the placeholder text and
            // image are set only when the adapter holds no rows.
            recyclerView.setEmptyView(emptyLayout);
            if (adapter.getItemCount() == 0) {
                emptyTv.setText("暂无热卖商品哦~");
                emptyIv.setImageResource(R.mipmap.empty_iv_2);
            }
        }
    });

    //点击购买
    public void onClick(View view) {

        if (currentInfo == null) {
            return;
        }

        // An equal shop id and stored uid mean the buyer owns the shop, so a toast is shown and no
        // request runs.
        if (shop_id!=null&&shop_id.equals(BaseApplication.BasePreferences.readUid())) {
            UtilToast.show("您不能购买自己商铺的商品");
            return;
        }
        LoginRegisterActivity.CheckLoginStartActivity(this, new LoginRegisterActivity.LoginCallBack() {
            @Override
            public void login(String user_id) {
                // Both requests get the logged-in id; the balance request runs first and its
                // success starts the address request.
                myBalanceGet.user_id=memberAddressObtainGet.user_id=user_id;
                myBalanceGet.execute(context, false);
            }
        });

    }

    //查询默认收货地址
    public MemberAddressObtainGet memberAddressObtainGet=new MemberAddressObtainGet(new AsyCallBack<OrderConsigneeItem>() {
        @Override
        public void onSuccess(String toast, int type, Object obj, final OrderConsigneeItem item) throws Exception {
            new UtilAsyHandler(){
                @Override
                protected Object doHandler() {

                    // The list is rebuilt in this order: consignee item, shop item, every combo
                    // row currently in the adapter, then a bottom summary item.
                    currentInfo.list.clear();
                    currentInfo.list.add(item);

                    currentInfo.list.add(currentInfo.orderShopItem);
                    currentInfo.list.addAll(adapter.getList());

                    OrderBottomItem orderBottomItem = new OrderBottomItem(currentInfo.orderShopItem);
                    // The summary total is the combo price rather than the undiscounted total, and
                    // its privilege and total flags are switched off.
                    orderBottomItem.total=currentInfo.price.combo_price;
                    orderBottomItem.isPrivilege=false;
                    orderBottomItem.isTotal=false;
                    currentInfo.list.add(orderBottomItem);

                    return null;
                }

                @Override
                protected void doComplete(Object obj) {
                    startActivity(new Intent(context, ConfirmOrderActivity.class).putExtra("MemberOrderOrderAffirmGet.Info", currentInfo));
                }
            };
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            Http.getInstance().dismiss();
        }
    });

    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {

        @Override
        public void onStart(int what) throws Exception {
            // The dialog shown here stays up through the address request and is dismissed in that
            // request's onEnd, or in onFail below if this request fails.
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String toast, int type, MyBalanceGet.Info info) throws Exception {
            // The balance result is not read; success only gates the address lookup.
            memberAddressObtainGet.execute(context,false);
        }


        @Override
        public void onFail(String toast, int type) throws Exception {
            Http.getInstance().dismiss();
        }
    });
}
