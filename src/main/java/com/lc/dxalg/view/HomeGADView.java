/*
 * Shows home-screen shortcut entries as a paged grid on top of the helper library's CarouselGroup,
 * which calls these overrides to build the pager, each item view and the page indicator. Each
 * NewHomeBannerBean becomes an inflated item with an image loaded from a local resource id, a name
 * and a "new" badge. Indicator dots are 8 scaled units square and swap between a red and a gray
 * circle image.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.dxalg.R;
import com.lc.dxalg.entity.NewHomeBannerBean;
import com.zcx.helper.pager.CarouselGroup;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class HomeGADView extends CarouselGroup<NewHomeBannerBean> {

    public HomeGADView(Context context) {
        super(context, null);
    }

    @Override
    protected GridView getPager(GridView viewPager) {
        // Five columns per grid row.
        viewPager.setNumColumns(5);
        return viewPager;
    }

    @Override
    protected View getView(int position, NewHomeBannerBean bean) {
        // Inflated without a parent, so the inflater applies no layout params from the item's
        // root; the view is rescaled by the scale helper before it is returned. picurl must parse
        // as an integer, or Integer.valueOf throws.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_newbanner, null);
        // picurl holds a local resource id
        Glide.with(getContext()).load(Integer.valueOf(bean.picurl)).into((ImageView) view.findViewById(R.id.home_newbanner_iv_pic));
        ((TextView) view.findViewById(R.id.home_newbanner_tv_name)).setText(bean.name);

        // Only the exact names "抽奖" and "拍卖" show the badge, and a null name would throw here.
        if (bean.name.equals("抽奖")||bean.name.equals("拍卖"))
            view.findViewById(R.id.home_newbanner_iv_new).setVisibility(View.VISIBLE);
        else
            view.findViewById(R.id.home_newbanner_iv_new).setVisibility(View.GONE);
        return ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
    }

    @Override
    protected View indicatorLayout(LinearLayout indicatorLayout) {
        int padding = ScaleScreenHelperFactory.getInstance().getWidthHeight(8);
        indicatorLayout.setGravity(Gravity.CENTER);
        // Bottom padding is 20 scaled units against 8 on the other sides.
        indicatorLayout.setPadding(padding, padding, padding, ScaleScreenHelperFactory.getInstance().getWidthHeight(20));
        return indicatorLayout;
    }

    @Override
    protected View indicator(View indicatorView) {
        int width = ScaleScreenHelperFactory.getInstance().getWidthHeight(8);
        indicatorView = ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(indicatorView, width, width);
        indicatorView = ScaleScreenHelperFactory.getInstance().loadViewMargin(indicatorView, 10, 0, 0, 0);
        return indicatorView;
    }

    @Override
    protected boolean isPlay() {
        // Returns false, where HotTypeBannerView returns true.
        return false;
    }

    @Override
    protected int indicatorOn() {
        return R.mipmap.shape_red_circular;
    }

    @Override
    protected int indicatorOff() {
        return R.mipmap.shape_gray_circular;
    }

    @Override
    protected int getNum() {
        return 10;
    }
}
