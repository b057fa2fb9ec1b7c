/*
 * Shows the result of a paid VIP order. A header holding the paid price and two buttons sits above
 * a two-column grid of goods that starts empty and is filled once by VipPaySuccessPost. Tapping a
 * good opens its detail and closes this screen. The buttons move the navigation screen to its my
 * or home tab and keep NavigationActivity through the application object. The gift button then
 * opens the gift list.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.basequick.VipSuccessGoodsAdapter;
import com.lc.dxalg.conn.VipPaySuccessPost;
import com.lc.dxalg.entity.VipSuccessGoodsItem;
import com.lc.dxalg.entity.VipSuccessResult;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

public class VipPaySuccessActivity extends BaseActivity implements View.OnClickListener {
    private View                   headerView;
    private View                   toGiftTv;
    private View                   toHomeTv;
    @BoundView(R.id.vip_order_recyclerView)
    private RecyclerView           recyclerView;
    TextView                       priceTv;
    private VipSuccessGoodsAdapter successGoodsAdapter;
    /**
     * On code 200 the grid's data is replaced with the returned goods; otherwise the server
     * message is shown.
     */
    private VipPaySuccessPost      successPost = new VipPaySuccessPost(new AsyCallBack<VipSuccessResult>() {
        @Override
        public void onSuccess(String toast, int type, VipSuccessResult vipSuccessResult)
                throws Exception {
            if (vipSuccessResult.code == 200) {
                successGoodsAdapter.setNewData(vipSuccessResult.data);
            } else {
                ToastUtils.showShort(vipSuccessResult.message);
            }
        }
    });
    /**
     * Holds "0" only until onAsyLayoutInit replaces it with the price extra.
     */
    private String                 price       = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_vip_pay_success_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("支付成功");
        price = getIntent().getStringExtra("price");
        headerView = View.inflate(context, R.layout.header_vip_success_layout, null);
        priceTv = (TextView) headerView.findViewById(R.id.vip_success_price_tv);
        toHomeTv = headerView.findViewById(R.id.vip_success_tohome_tv);
        toGiftTv = headerView.findViewById(R.id.vip_success_togift_tv);

        toHomeTv.setOnClickListener(this);
        toGiftTv.setOnClickListener(this);

        priceTv.setText("实付: ¥" + price);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Starts empty so the header shows at once, before the goods arrive.
        successGoodsAdapter = new VipSuccessGoodsAdapter(context, new ArrayList<VipSuccessGoodsItem>());
        recyclerView.setAdapter(successGoodsAdapter);
        successGoodsAdapter.addHeaderView(headerView);

        successGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                NormalGoodDetailsActivity.StartActivity(context,
                                                        successGoodsAdapter.getData().get(position).id
                                                       );
                // Closing here means going back from the detail screen does not return to this
                // screen.
                finish();
            }
        });


        // Goods are loaded once per screen, with no refresh or paging.
        successPost.execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_success_togift_tv:
                // Switching the navigation tab is best effort: any exception is ignored, so the
                // steps below still run.
                try {
                    ((NavigationActivity.NavigationCallBack) getAppCallBack(
                            NavigationActivity.class)).onMy();
                } catch (Exception e) {
                }
                // The gift list is started after retainActivity, and this screen then finishes
                // itself.
                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                startActivity(new Intent(context, MyGiftListActivity.class));
                finish();
                break;
            case R.id.vip_success_tohome_tv:
                try {
                    ((NavigationActivity.NavigationCallBack) getAppCallBack(
                            NavigationActivity.class)).onHome();
                } catch (Exception e) {
                }
                // Unlike the gift branch, this one does not call finish itself.
                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                break;
        }

    }
}
