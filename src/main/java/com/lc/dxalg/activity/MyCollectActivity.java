/*
 * Shows two tabs, goods and shops, over one fragment container. A tap on a tab restyles both
 * labels, shows the matching fragment and calls that fragment's registered callback's onShow. The
 * boolean intent extra "type" picks the first tab: true opens goods, while false or a missing
 * extra opens shops. Fragments report their adapter through MyCollectCallBack, which stores it and
 * sets the title's right label. onRightClick then toggles that adapter's delete mode, so it needs
 * a prior onAdapter call, or currentAppCarAdapter is still null.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.fragment.CollectGoodFragment;
import com.lc.dxalg.fragment.CollectShopFragment;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.navigation.NavigationManager;
import com.zcx.helper.fragment.navigation.NavigationManagerFactory;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.my_collect_good)
    private TextView good;
    @BoundView(R.id.my_collect_shop)
    private TextView shop;

    private NavigationManager navigationManager;

    /**
     * Assigned only in MyCollectCallBack.onAdapter and read by onRightClick; null until a fragment
     * reports its adapter.
     */
    private AppCarAdapter currentAppCarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_collect);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Both fragments are added before the onClick call below, which shows one of them by
        // class.
        navigationManager = NavigationManagerFactory.createV4(this, R.id.my_collect_content);
        navigationManager.addFragment(new Class[]{CollectGoodFragment.class, CollectShopFragment.class});
        good.setOnClickListener(this);
        shop.setOnClickListener(this);
        // Picks the first tab through the click handler, so styling, fragment display and onShow
        // run as they do for a user tap.
        onClick(getIntent().getBooleanExtra("type", false)?good:shop);
        setAppCallBack(new MyCollectCallBack());
    }

    public void setTab(TextView textView, boolean b) {
        if (b) {
            textView.setTextColor(getResources().getColor(R.color.main_color));
            textView.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
        } else {
            textView.setTextColor(getResources().getColor(R.color.text_black));
            textView.setBackgroundColor(getResources().getColor(R.color.eight0));
        }
    }

    @Override
    public void onRightClick(View v) {
        // Inverts the stored adapter's delete mode, for example off becomes on.
        currentAppCarAdapter.deleteType(!currentAppCarAdapter.isDeleteType());
    }

    public class MyCollectCallBack implements AppCallBack {

        public void onAdapter(AppCarAdapter appCarAdapter) {
            currentAppCarAdapter = appCarAdapter;
            // The right label follows the adapter's delete mode: "完成" while it is on and "编辑"
            // while it is off.
            setRightName(currentAppCarAdapter.isDeleteType() ? "完成" : "编辑");
        }
    }

    @Override
    public void onClick(View v) {
        // Both tabs are reset first so only the tapped view ends up highlighted.
        setTab(good, false);
        setTab(shop, false);
        setTab((TextView) v, true);
        switch (v.getId()) {
            case R.id.my_collect_good:
                navigationManager.show(CollectGoodFragment.class);
                // If the lookup yields null or a callback of another type, the exception from the
                // cast or the call is swallowed and only the tab switch takes effect.
                try {
                    ((CollectGoodFragment.CollectGoodCallBack) getAppCallBack(CollectGoodFragment.class)).onShow();
                } catch (Exception e) {
                }
                break;
            case R.id.my_collect_shop:
                navigationManager.show(CollectShopFragment.class);
                try {
                    ((CollectShopFragment.CollectShopCallBack) getAppCallBack(CollectShopFragment.class)).onShow();
                } catch (Exception e) {
                }
                break;
        }
    }
}
