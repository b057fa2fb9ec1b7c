/*
 * Shows a product's reviews in a paged list with pull-to-refresh and five filter tabs: all, good,
 * medium, bad and with images. The product id comes from a GoodDetailsAdapter.TitleItem intent
 * extra. Each tab click resets the request's page, grade and img fields, highlights one tab and
 * runs ShopGoodsEvaluateComboListGet. In the callback, type 0 replaces the list and refreshes the
 * tab counts, and any other type appends a page. currentInfo keeps the latest paging numbers,
 * which load-more reads.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.EvaluateMoreAdapter;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.conn.ShopGoodsEvaluateComboListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * @方法功能说明：商品评论
 */

public class EvaluateMoreActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.evaluate_more_recycler_view)
    private XRecyclerView xRecyclerView;
    private EvaluateMoreAdapter evaluateMoreAdapter;
    /**
     * Stays null until the first response arrives, so load-more only stops its spinner before
     * then.
     */
    private ShopGoodsEvaluateComboListGet.Info currentInfo;
    @BoundView(isClick = true, value = R.id.evaluate_more_all)
    private LinearLayout all;
    @BoundView(isClick = true, value = R.id.evaluate_more_fine)
    private LinearLayout fine;
    @BoundView(isClick = true, value = R.id.evaluate_more_medium)
    private LinearLayout medium;
    @BoundView(isClick = true, value = R.id.evaluate_more_inferior)
    private LinearLayout inferior;
    @BoundView(isClick = true, value = R.id.evaluate_more_bask)
    private LinearLayout bask;
    @BoundView(R.id.evaluate_more_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_evaluate_more);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("商品评论");
        // The adapter is assigned inline so the next line can ask it for a layout manager.
        xRecyclerView.setAdapter(evaluateMoreAdapter = new EvaluateMoreAdapter(this));
        xRecyclerView.setLayoutManager(evaluateMoreAdapter.verticalLayoutManager(this));
        // The header is inflated without a parent, scaled by the screen helper and passed through
        // BoundViewHelper before it is added.
        xRecyclerView.addHeaderView(BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance()
                .loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.item_good_details_comment_head, null))));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 and keeps whatever grade and img filter the last tab
                // click set.
                shopGoodsEvaluateComboListGet.page = 1;
                shopGoodsEvaluateComboListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // Suppose total is 25 and per_page is 10. At current_page 2, 25 > 20, so page 3 is
                // requested with type 1 and appended. At current_page 3, 25 > 30 is false, so only
                // the indicators are stopped.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    shopGoodsEvaluateComboListGet.page = currentInfo.current_page + 1;
                    shopGoodsEvaluateComboListGet.execute(context, false, 1);
                } else {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        shopGoodsEvaluateComboListGet.goods_id = ((GoodDetailsAdapter.TitleItem) getIntent().
                getSerializableExtra("TitleItem")).id;
        // A true "type" extra opens on the image tab, otherwise on all. Calling onClick directly
        // also sends the first request.
        onClick(getIntent().getBooleanExtra("type", false) ? bask : all);
    }

    /**
     * Expects child 0 to be an indicator view and child 1 a TextView. Selecting shows the
     * indicator, uses the white-filled background and the main colour text; deselecting hides the
     * indicator and restores the red background and black text.
     */
    public void setTab(LinearLayout linearLayout, boolean isSelect) {
        if (isSelect) {
            linearLayout.getChildAt(0).setVisibility(View.VISIBLE);
            linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable
                    .shape_comment_corner_red_slide_white));
            ((TextView) linearLayout.getChildAt(1)).setTextColor(getResources()
                    .getColor(R.color.main_color));
        } else {
            linearLayout.getChildAt(0).setVisibility(View.GONE);
            linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable
                    .shape_comment_corner_red_slide_red));
            ((TextView) linearLayout.getChildAt(1)).setTextColor(getResources()
                    .getColor(R.color.text_black));
        }
    }

    public ShopGoodsEvaluateComboListGet shopGoodsEvaluateComboListGet = new ShopGoodsEvaluateComboListGet
            (new AsyCallBack<ShopGoodsEvaluateComboListGet.Info>() {
                @Override
                public void onSuccess(String toast, int type, ShopGoodsEvaluateComboListGet.Info info) throws Exception {
                    // Updated on every response, appended pages included, so the next load-more
                    // works from the latest page number.
                    currentInfo = info;
                    if (type == 0) {
                        ((TextView) all.getChildAt(1)).setText("全部 " + info.all_count);
                        ((TextView) fine.getChildAt(1)).setText("好评 " + info.good_count);
                        ((TextView) medium.getChildAt(1)).setText("中评 " + info.centre_count);
                        ((TextView) inferior.getChildAt(1)).setText("差评 " + info.bad_count);
                        ((TextView) bask.getChildAt(1)).setText("有图 " + info.img_count);
                        evaluateMoreAdapter.setList(info.list);
                        // A list holding only the parser's LineItem placeholder counts as "no comments".
                        // Pull and load-more are then turned off and the empty view is shown. The
                        // else branch turns them back on.
                        if (info.list.size() == 1 && info.list.get(0) instanceof com.lc.dxalg.adapter.HomeAdapter.LineItem) {
                            xRecyclerView.setPullRefreshEnabled(false);
                            xRecyclerView.setLoadingMoreEnabled(false);
                            emptyView.setVisibility(View.VISIBLE);
                            emptyIv.setImageResource(R.mipmap.empty_iv_comment);
                            emptyTv.setText("暂时还没有评论");
                        } else {
                            emptyView.setVisibility(View.GONE);
                            xRecyclerView.setPullRefreshEnabled(true);
                            xRecyclerView.setLoadingMoreEnabled(true);
                        }
                    } else {
                        // Later pages are appended without touching the tab counts or the empty
                        // view.
                        evaluateMoreAdapter.addList(info.list);
                    }
                }

                @Override
                public void onEnd(String toast, int type) throws Exception {
                    // Both indicators are stopped whether the request was a refresh or a
                    // load-more.
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            });

    @Override
    public void onClick(View v) {
        // All five tabs are cleared first so that only the clicked one ends up highlighted.
        setTab(all, false);
        setTab(fine, false);
        setTab(medium, false);
        setTab(inferior, false);
        setTab(bask, false);
        // Page and both filters are reset so a previous tab's filter does not carry over. The
        // cases then send grade "4", "3" or "2" for good, medium or bad, or img "true" for the
        // image tab.
        shopGoodsEvaluateComboListGet.page = 1;
        shopGoodsEvaluateComboListGet.grade = "";
        shopGoodsEvaluateComboListGet.img = "";
        // An id not listed here leaves every tab unselected and sends no request.
        switch (v.getId()) {
            case R.id.evaluate_more_all:
                setTab(all, true);
                shopGoodsEvaluateComboListGet.execute(context);
                break;
            case R.id.evaluate_more_fine:
                setTab(fine, true);
                shopGoodsEvaluateComboListGet.grade = "4";
                shopGoodsEvaluateComboListGet.execute(context);
                break;
            case R.id.evaluate_more_medium:
                setTab(medium, true);
                shopGoodsEvaluateComboListGet.grade = "3";
                shopGoodsEvaluateComboListGet.execute(context);
                break;
            case R.id.evaluate_more_inferior:
                setTab(inferior, true);
                shopGoodsEvaluateComboListGet.grade = "2";
                shopGoodsEvaluateComboListGet.execute(context);
                break;
            case R.id.evaluate_more_bask:
                setTab(bask, true);
                shopGoodsEvaluateComboListGet.img = "true";
                shopGoodsEvaluateComboListGet.execute(context);
                break;
        }
    }
}
