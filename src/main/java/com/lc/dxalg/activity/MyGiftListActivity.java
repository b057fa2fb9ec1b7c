/*
 * Shows the user's gift orders in two tabs, pending shipment and shipped, and lets the user change
 * the delivery address, view logistics or confirm receipt. Tab changes and pull-to-refresh set the
 * shared status and page fields. getMyGiftListData then copies them into myGiftListGet, and its
 * callback fills the adapter and sets up the empty view. Item buttons reach onClickListen, which
 * stores the tapped row in giftItem. The address change finishes later, when an AddressItem event
 * arrives on the default EventBus, which the activity listens to from layout init until onDestroy.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.MyGiftListAdapter;
import com.lc.dxalg.conn.GiftAddressEditPost;
import com.lc.dxalg.conn.GiftConfirmTakePost;
import com.lc.dxalg.conn.MyGiftListGet;
import com.lc.dxalg.dialog.AffirmDialog;
import com.lc.dxalg.entity.BaseModel;
import com.lc.dxalg.entity.MyGiftResult;
import com.lc.dxalg.eventbus.AddressItem;
import com.lc.dxalg.interfaces.OnItemViewClickCallBack;
import com.lc.dxalg.recycler.item.MyGiftItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的礼品列表界面
 */
public class MyGiftListActivity extends BaseActivity implements View.OnClickListener {
    private MyGiftListAdapter giftListAdapter;
    @BoundView(R.id.gift_order_tablayout)
    private CommonTabLayout commonTabLayout;
    @BoundView(R.id.gift_order_recyclerView)
    private XRecyclerView recyclerView;
    private AffirmDialog affirmDialog;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    /**
     * Index of the selected tab. It starts at 0, so the first tab (status "1") is shown on launch,
     * and onTabSelect keeps it current.
     */
    private int position;
    //请求参数
    private MyGiftItem giftItem;
    private String status = "1";//待发货

    /**
     * Page number sent with the next list request. getMyGiftListData resets it to 1 whenever what
     * is 0.
     */
    public int page = 1;

    /**
     * Loads one page of gifts. Rows are added only when code is 200; what 0 marks a fresh load, so
     * the adapter is cleared first, while any other what appends to the rows already shown.
     */
    private MyGiftListGet myGiftListGet = new MyGiftListGet(new AsyCallBack<MyGiftResult>() {
        @Override
        public void onSuccess(String toast, int what, MyGiftResult baseModel) throws Exception {
            if (baseModel.code == 200) {
                if (what == 0) {
                    //刷新
                    giftListAdapter.clear();
                }
                giftListAdapter.addList(baseModel.data.data);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Runs after both success and failure. Both spinners stop, and if the adapter then
            // holds no rows the empty view gets its image and text.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (giftListAdapter.getItemCount() == 0) {
                emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
                emptyTv.setText("暂无礼品订单哦~");
            }
        }
    });

    private AddressItem addressItem;
    /**
     * Sends the address change. The server message is toasted whatever the code, and a 200
     * triggers nothing further.
     */
    private GiftAddressEditPost addressEditPost = new GiftAddressEditPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel baseModel) throws Exception {
            ToastUtils.showShort(baseModel.message);
            if (baseModel.code == 200) {
            }
        }
    });
    /**
     * Confirms receipt. On code 200 the list is fetched again from page 1 with what 0, replacing
     * the rows on screen.
     */
    private GiftConfirmTakePost confirmTakePost = new GiftConfirmTakePost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel baseModel) throws Exception {
            ToastUtils.showShort(baseModel.message);
            if (baseModel.code == 200) {
                getMyGiftListData(0, false);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_gift_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("我的礼品");
        // Registering here lets getAddressEvent receive AddressItem events until onDestroy
        // unregisters the activity.
        EventBus.getDefault().register(this);
        final List<String> titles = new ArrayList<>();
        titles.add("待发货");
        titles.add("已发货");
        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        // finalI copies the loop index because the anonymous entry may only capture an effectively
        // final value. Both icons return 0, so the tabs carry titles only.
        for (int i = 0; i < titles.size(); i++) {
            final int finalI = i;
            tabEntityList.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return titles.get(finalI);
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        commonTabLayout.setTabData(tabEntityList);
        commonTabLayout.setCurrentTab(position);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                MyGiftListActivity.this.position = position;
                // Tab 0 maps to status "1" and any other tab to "2". The reload then starts from
                // page 1 with isLoad true.
                if (position == 0) {
                    //待发货
                    status = "1";
                } else {
                    //已发货
                    status = "2";
                }
                getMyGiftListData(0, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        giftListAdapter = new MyGiftListAdapter(context, new onClickListen());
        // XRecyclerView is given the empty layout to show while the adapter has no rows; onEnd
        // fills in its image and text.
        recyclerView.setEmptyView(emptyLayout);
        // Load-more is switched off here, so onLoadMore and its page increment only matter if it
        // is turned back on.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(giftListAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing here empties the screen at once; the what 0 success path clears again
                // before adding rows.
                giftListAdapter.clear();
                getMyGiftListData(0, false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getMyGiftListData(1, false);
            }
        });
        // First load for the initial tab: status "1", page 1, isLoad true.
        getMyGiftListData(0, true);
    }


    /**
     * what 0 is a fresh load from page 1, and what 1 continues from the already incremented page.
     * Example: after two onLoadMore calls page is 3, and a later what 0 call sends page 1 again.
     */
    private void getMyGiftListData(int what, boolean isLoad) {
        if (what == 0) {
            page = 1;
        }
        myGiftListGet.page = page;
        myGiftListGet.status = status;
        myGiftListGet.execute(what, isLoad);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Subscribe
    public void getAddressEvent(final AddressItem item) {
        addressItem = item;
        affirmDialog = new AffirmDialog(context, "您确认更改收货地址为：" + item.area_info + item.address + "吗？") {
            @Override
            public void onAffirm() {
                addressEditPost.address_id = item.id;
                addressEditPost.card_order_id = giftItem.card_order_number;
                addressEditPost.execute();
            }
        };
        affirmDialog.show();
    }

    /**
     * 礼包页面item点击事件
     */
    private class onClickListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int viewPosition, String itemAction, Object object) {
            // Each action stores the tapped row in giftItem before acting, because the address
            // event and the dialog callbacks read it later.
            switch (itemAction) {
                case "修改地址":
                    giftItem = (MyGiftItem) object;
                    // Opens the address picker; the edit goes on in getAddressEvent once an
                    // AddressItem event is received.
                    startActivity(new Intent(context, AddressSelectionActivity.class));
                    break;
                case "查看物流":
                    giftItem = (MyGiftItem) object;
                    // The logistics screen receives the goods count and the first goods picture,
                    // so this row must hold at least one goods entry.
                    context.startActivity(new Intent(context, LogisticsInfoActivity.class).putExtra("number", giftItem.goods.size()).putExtra("picUrl", giftItem.goods.get(0).picUrl)
                            .putExtra("express_value", giftItem.express_value).putExtra("express_number", giftItem.express_number));
                    break;
                case "确认收货":
                    giftItem = (MyGiftItem) object;
                    affirmDialog = new AffirmDialog(context, "您确认已经收到商品了吗？") {
                        @Override
                        public void onAffirm() {
                            // Runs only after the user confirms. giftItem at that moment supplies
                            // the order number.
                            confirmTakePost.order_number = giftItem.card_order_number;
                            confirmTakePost.execute();
                        }
                    };
                    affirmDialog.show();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing a dialog that is still showing before the activity goes away keeps its window
        // from leaking.
        if (affirmDialog != null && affirmDialog.isShowing()) {
            affirmDialog.dismiss();
        }
    }

}
