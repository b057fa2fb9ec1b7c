/*
 * Flash-sale screen split into time slots. LimmitTimeGet returns the slots. For each slot, one
 * RushGoodRecFragment is built with that slot's id and state and placed in a ViewPager. A
 * scrollable TabLayout linked to the pager gets one custom view per slot showing the slot's name
 * and state. The selected tab's texts use main_color at scaled sizes 31 and 22, and the other tabs
 * use s42 at 28 and 19. tabView applies the first look to index 0 and the second to the rest, and
 * the tab listener switches the look as the selection changes. The request runs at layout init and
 * again from onSalesCallback.onTimeOn. Every success rebuilds the fragments, adapter, tab views
 * and listener from scratch.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.MyFragmentPagerAdapter;
import com.lc.dxalg.adapter.RushTimeAdapter;
import com.lc.dxalg.conn.LimmitTimeGet;
import com.lc.dxalg.fragment.RushGoodRecFragment;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class SalesActivityDong extends BaseActivity implements View.OnClickListener {

    /**
     * Reused across reloads and cleared at the start of each success before the new adapter is
     * built over it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    @BoundView(R.id.tab_layout)
    private TabLayout tabLayout;
    @BoundView(R.id.sales_dong_viewpager)
    private ViewPager viewPager;
    private MyFragmentPagerAdapter adapter;
    private TabLayout.OnTabSelectedListener tabListener;
    private LimmitTimeGet limmitTimeGet = new LimmitTimeGet(new AsyCallBack<LimmitTimeGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, LimmitTimeGet.Info info) throws Exception {
            // Without the clear, every reload would append another full set of slot fragments.
            fragmentList.clear();
            for (int i = 0; i < info.list.size(); i++) {
                // Each list element is cast to RushTimeItem, so an element of any other type
                // throws ClassCastException here.
                RushTimeAdapter.RushTimeItem rushTimeItem = (RushTimeAdapter.RushTimeItem) info.list.get(i);
                Bundle bundle = new Bundle();
                // The slot id and state reach the fragment as arguments under the keys "key" and
                // "state".
                bundle.putString("key", rushTimeItem.id);
                bundle.putString("state", rushTimeItem.state);
                RushGoodRecFragment rushGoodFragment = RushGoodRecFragment.newInstance(bundle);
                fragmentList.add(rushGoodFragment);
            }
            adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(adapter);
            // setupWithViewPager rebuilds the tabs from the adapter, so custom views can only be
            // attached after this call. Views set earlier would be discarded.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < info.list.size(); i++) {
                RushTimeAdapter.RushTimeItem rushTimeItem = (RushTimeAdapter.RushTimeItem) info.list.get(i);
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                // tabView gives index 0 the selected look, matching the first tab of the freshly
                // populated pager.
                tab.setCustomView(tabView(i, rushTimeItem));
            }

            // The previous listener is removed first, so repeated successes do not stack listeners
            // that each restyle the tabs.
            if (tabListener != null) {
                tabLayout.removeOnTabSelectedListener(tabListener);
            }
            tabListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // This uses the same colour and sizes as tabView's index-0 branch, so a
                    // selected tab looks the same whether it was styled at creation or on
                    // selection.
                    TextView time = tab.getCustomView().findViewById(R.id.time);
                    TextView indicator = tab.getCustomView().findViewById(R.id.state);
                    time.setTextColor(getResources().getColor(R.color.main_color));
                    time.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(31));
                    indicator.setTextColor(getResources().getColor(R.color.main_color));
                    indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(22));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Mirrors tabView's non-zero branch, so a deselected tab returns to the look
                    // it had when it was created.
                    TextView time = tab.getCustomView().findViewById(R.id.time);
                    TextView indicator = tab.getCustomView().findViewById(R.id.state);
                    time.setTextColor(getResources().getColor(R.color.s42));
                    time.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(28));
                    indicator.setTextColor(getResources().getColor(R.color.s42));
                    indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(19));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            tabLayout.addOnTabSelectedListener(tabListener);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // Only a failed request shows this message. The current tabs and pages are left as
            // they were.
            UtilToast.show("请检查网络连接");
        }
    });

    private View tabView(int i, RushTimeAdapter.RushTimeItem rushTimeItem) {
        // The layout is inflated with no parent and passed through loadViewGroup before it is used
        // as the tab's view.
        ViewGroup group = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.item_sales_custom_tab, null));
        TextView time = group.findViewById(R.id.time);
        time.setText(rushTimeItem.name);
        TextView indicator = group.findViewById(R.id.state);
        indicator.setText(rushTimeItem.state);
        Log.e("111111", rushTimeItem.name + "/" + rushTimeItem.state);
        if (i == 0) {
            time.setTextColor(getResources().getColor(R.color.main_color));
            time.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(31));
            indicator.setTextColor(getResources().getColor(R.color.main_color));
            indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(22));
        } else {
            time.setTextColor(getResources().getColor(R.color.s42));
            time.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(28));
            indicator.setTextColor(getResources().getColor(R.color.s42));
            indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(19));
        }
        return group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_sales_dong);

    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("限时抢购");
        // Registers onSalesCallback, whose onTimeOn sends the slot request again.
        setAppCallBack(new onSalesCallback());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Setting the indicator height to 0 hides the underline, so the selected tab is shown only
        // by its text colour and size.
        tabLayout.setSelectedTabIndicatorHeight(0);
        limmitTimeGet.execute(context, true);
    }

    @Override
    public void onClick(View v) {
    }

    private void setDate(LinearLayout viewById, boolean b) {
        if (b) {
            ((TextView) viewById.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_color));
            ((TextView) viewById.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(31));
            ((TextView) viewById.getChildAt(1)).setTextColor(getResources().getColor(R.color.main_color));
            ((TextView) viewById.getChildAt(1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(22));
        } else {
            ((TextView) viewById.getChildAt(0)).setTextColor(getResources().getColor(R.color.s42));
            ((TextView) viewById.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(28));
            ((TextView) viewById.getChildAt(1)).setTextColor(getResources().getColor(R.color.s42));
            ((TextView) viewById.getChildAt(1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(19));
        }
    }

    public class onSalesCallback implements AppCallBack {

        public void onTimeOn() {
            Log.e("onTimerState: ", "ssssss");
            // This runs the same request and success path as the first load, so the whole pager
            // and tab set is rebuilt.
            limmitTimeGet.execute(SalesActivityDong.this);
        }
    }
}
