/*
 * Hosts two child web fragments in fl_content: an info page and a spec page, switched by two
 * header tabs. CallBakc.onData receives the goods id, gives both children URL arguments built from
 * it and replaces the container's content with the info page. Each tab tap recolors the labels and
 * calls switchFragment, which hides the current child and adds or shows the target. nowIndex and
 * nowFragment track the visible child and are reassigned after each switch.
 */
package com.lc.dxalg.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailFragment extends AppV4Fragment implements View.OnClickListener {

    @BoundView(value = R.id.ll_goods_detail, isClick = true)
    private LinearLayout goods_detail;
    @BoundView(value = R.id.ll_goods_config, isClick = true)
    private LinearLayout goods_config;
    @BoundView(R.id.fl_content)
    private FrameLayout frameLayout;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    public NewGoodsConfigFragment goodsConfigFragment;
    public NewGoodsInfoWebFragment goodsInfoWebFragment;
    /**
     * 0 is the info page and 1 the spec page; because it starts at 0, tapping the info tab first
     * does nothing.
     */
    private int nowIndex = 0;
    private AppV4Fragment nowFragment;
    private List<AppV4Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAppCallBack(new CallBakc());

        goodsConfigFragment = new NewGoodsConfigFragment();
        goodsInfoWebFragment = new NewGoodsInfoWebFragment();

        fragmentList.add(goodsInfoWebFragment);
        fragmentList.add(goodsConfigFragment);

        nowFragment = goodsInfoWebFragment;

        // The child manager keeps both pages inside this fragment's view hierarchy and lifecycle.
        fragmentManager = getChildFragmentManager();

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_goods_detail:
                // The guard skips recoloring and switching when the tab is already active.
                if (nowIndex != 0) {
                    nowIndex = 0;
                    ((TextView) goods_detail.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_color));
                    ((TextView) goods_config.getChildAt(0)).setTextColor(getResources().getColor(R.color.s66));
                    // Called before nowFragment is reassigned, because switchFragment compares the
                    // target with the still-current fragment.
                    switchFragment(nowFragment, goodsInfoWebFragment);
                    nowFragment = goodsInfoWebFragment;
                }
                break;
            case R.id.ll_goods_config:
                if (nowIndex != 1) {
                    nowIndex = 1;
                    ((TextView) goods_detail.getChildAt(0)).setTextColor(getResources().getColor(R.color.s66));
                    ((TextView) goods_config.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_color));
                    switchFragment(nowFragment, goodsConfigFragment);
                    nowFragment = goodsConfigFragment;
                }
                break;
        }
    }

    private void switchFragment(AppV4Fragment from, AppV4Fragment to) {
        // Repeats the callers' guard against switching to the child that is already showing.
        if (nowFragment != to) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // The first display adds the child to fl_content; later ones only show the hidden
            // instance, so each child keeps its loaded page.
            if (!to.isAdded()) {
                if (to.equals(goodsInfoWebFragment)) {
                    // commitAllowingStateLoss lets the commit run even after the host's state is
                    // saved, at the cost of the change not being restored.
                    fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
                } else {
                    // The spec child's arguments are rebuilt from good_id, so onData has to run
                    // before the config tab is first opened.
                    Bundle bundle = new Bundle();
                    bundle.putString("str", "https://shop.example/index.php/interfaces/config/goods_spec?id=" + good_id);
                    to.setArguments(bundle);
                    fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
                }

            } else {
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Set by onData and read when the spec child is first added.
     */
    public String good_id;

    public class CallBakc implements AppCallBack {

        public void onData(String good) {
            Bundle bundle = new Bundle();
            good_id = good;
            bundle.putString("str", "https://shop.example/index.php/interfaces/config/goods_view?id=" + good);
            goodsInfoWebFragment.setArguments(bundle);
            Bundle bundle1 = new Bundle();
            bundle1.putString("str", "https://shop.example/index.php/interfaces/config/goods_spec?id=" + good);
            goodsConfigFragment.setArguments(bundle1);
            // Replace clears the container and puts the info page in it; nowFragment already
            // points at that page from onActivityCreated.
            fragmentManager.beginTransaction().replace(R.id.fl_content, goodsInfoWebFragment).commitAllowingStateLoss();
        }
    }
}
