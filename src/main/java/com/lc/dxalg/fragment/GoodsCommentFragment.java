/*
 * Shows a product's reviews in a pull-to-refresh list, with five filter tabs in a header view, and
 * pages them through ShopGoodsEvaluateComboListGet. The host passes the goods id to
 * CallBakc.onData, which stores it on the request and simulates a tap on the all tab. onClick
 * resets every tab and the page, sets the tapped tab's filter and runs the request. Replies to a
 * load-more call, which passes type 0x1, are appended to the list. Type 0 replies rewrite the tab
 * counts and replace the list. The request callbacks use the adapter and the header views that
 * onActivityCreated sets up.
 */
package com.lc.dxalg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.BaseActivity;
import com.lc.dxalg.adapter.EvaluateMoreAdapter;
import com.lc.dxalg.conn.ShopGoodsEvaluateComboListGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class GoodsCommentFragment extends AppV4Fragment implements View.OnClickListener {

    /**
     * Host activity captured in onAttach; the cast throws ClassCastException if the host is not a
     * BaseActivity.
     */
    public BaseActivity activity;

    @BoundView(R.id.evaluate_more_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @BoundView(value = R.id.good_comment_rec)
    private XRecyclerView xRecyclerView;
    private LinearLayoutManager linearLayoutManager;

    @BoundView(value = R.id.evaluate_more_go_top, isClick = true)
    private ImageView goTop;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (BaseActivity) context;
    }

    /**
     * Each filter tab has a selection marker as child 0, toggled by setTab, and a TextView as
     * child 1 that holds the label and count.
     */
    @BoundView(value = R.id.evaluate_more_all, isClick = true)
    private LinearLayout all;
    @BoundView(value = R.id.evaluate_more_fine, isClick = true)
    private LinearLayout fine;
    @BoundView(value = R.id.evaluate_more_medium, isClick = true)
    private LinearLayout medium;
    @BoundView(value = R.id.evaluate_more_inferior, isClick = true)
    private LinearLayout inferior;
    @BoundView(value = R.id.evaluate_more_bask, isClick = true)
    private LinearLayout bask;

    /**
     * One request object serves every load, and its page, grade, img and goods_id fields are set
     * on it before execute. Those values persist between calls, so a refresh or load-more reuses
     * the last tab's filter.
     */
    public ShopGoodsEvaluateComboListGet shopGoodsEvaluateComboListGet = new ShopGoodsEvaluateComboListGet(new AsyCallBack<ShopGoodsEvaluateComboListGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, ShopGoodsEvaluateComboListGet.Info info) throws Exception {

            // Stored before the type check, so first pages and appended pages both update the
            // paging data that onLoadMore reads.
            currentInfo = info;
            // Only onLoadMore sends type 0x1, so those pages fall to addList. Type 0 replies
            // rewrite the five counts and replace the whole list.
            if (type == 0) {
                ((TextView) all.getChildAt(1)).setText("全部 " + info.all_count);
                ((TextView) fine.getChildAt(1)).setText("好评 " + info.good_count);
                ((TextView) medium.getChildAt(1)).setText("中评 " + info.centre_count);
                ((TextView) inferior.getChildAt(1)).setText("差评 " + info.bad_count);
                ((TextView) bask.getChildAt(1)).setText("有图 " + info.img_count);

                evaluateMoreAdapter.setList(info.list);
                // A list holding only the parser's LineItem is the "no comments" placeholder. Both
                // pull gestures are switched off and the empty view is shown.
                if (info.list.size() == 1 && info.list.get(0) instanceof com.lc.dxalg.adapter.HomeAdapter.LineItem) {
                    xRecyclerView.setPullRefreshEnabled(false);
                    xRecyclerView.setLoadingMoreEnabled(false);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_comment);
                    emptyTv.setText("暂时还没有评论");
                } else {
                    // Turns the list gestures back on, which a previous empty reply may have
                    // turned off.
                    emptyView.setVisibility(View.GONE);
                    xRecyclerView.setPullRefreshEnabled(true);
                    xRecyclerView.setLoadingMoreEnabled(true);
                }

            } else
                evaluateMoreAdapter.addList(info.list);

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are closed because the reply may answer either a refresh or a
            // load-more.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });

    /**
     * Created in onActivityCreated; both branches of onSuccess write to it.
     */
    private EvaluateMoreAdapter evaluateMoreAdapter;
    /**
     * Last reply, null until the first success, which makes onLoadMore finish without a request.
     */
    private ShopGoodsEvaluateComboListGet.Info currentInfo;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAppCallBack(new CallBakc());
        xRecyclerView.setAdapter(evaluateMoreAdapter = new EvaluateMoreAdapter(getContext()));
        xRecyclerView.setLayoutManager(linearLayoutManager = (LinearLayoutManager) evaluateMoreAdapter.verticalLayoutManager(getContext()));
        // Inflates the tab header, scales it with the screen helper and binds this fragment's
        // @BoundView fields against it, then adds it above the list.
        xRecyclerView.addHeaderView(BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.item_good_details_comment_head, null))));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, keeping the current goods id and filter.
                shopGoodsEvaluateComboListGet.page = 1;
                shopGoodsEvaluateComboListGet.execute(getContext(), false);
            }

            @Override
            public void onLoadMore() {
                // More pages exist while total exceeds the rows already covered, per_page ×
                // current_page. With total 25, per_page 10 and current_page 2, 25 > 20, so page 3
                // is requested. At current_page 3, 25 > 30 fails and the indicators are just
                // closed.
                if (currentInfo != null && currentInfo.total > (currentInfo.per_page * currentInfo.current_page)) {
                    shopGoodsEvaluateComboListGet.page = currentInfo.current_page + 1;
                    shopGoodsEvaluateComboListGet.execute(getContext(), false, 0x1);
                } else {
                    // No request is sent here, so no onEnd will arrive to stop the spinners; they
                    // are stopped directly.
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            }
        });

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_goods_comment;
    }

    /**
     * A selected tab shows its marker, the white shape and main-color text; an unselected tab
     * hides the marker and uses the red shape with black text. Both children must exist, and child
     * 1 must be a TextView.
     */
    public void setTab(LinearLayout linearLayout, boolean flag) {
        if (flag) {
            linearLayout.getChildAt(0).setVisibility(View.VISIBLE);
            linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_comment_corner_red_slide_white));
            ((TextView) linearLayout.getChildAt(1)).setTextColor(getResources().getColor(R.color.main_color));
        } else {
            linearLayout.getChildAt(0).setVisibility(View.GONE);
            linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_comment_corner_red_slide_red));
            ((TextView) linearLayout.getChildAt(1)).setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    @Override
    public void onClick(View view) {
        // Every tap first deselects all five tabs and clears page, grade and img, so only the
        // tapped tab's filter goes out.
        setTab(all, false);
        setTab(fine, false);
        setTab(medium, false);
        setTab(inferior, false);
        setTab(bask, false);
        shopGoodsEvaluateComboListGet.page = 1;
        shopGoodsEvaluateComboListGet.grade = "";
        shopGoodsEvaluateComboListGet.img = "";
        switch (view.getId()) {
            case R.id.evaluate_more_all:
                setTab(all, true);
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;
            case R.id.evaluate_more_fine:
                setTab(fine, true);
                // Grade filters are sent as strings. The all tab leaves grade and img empty, and
                // the picture tab sends img "true" with no grade.
                shopGoodsEvaluateComboListGet.grade = "4";
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;
            case R.id.evaluate_more_medium:
                setTab(medium, true);
                shopGoodsEvaluateComboListGet.grade = "3";
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;
            case R.id.evaluate_more_inferior:
                setTab(inferior, true);
                shopGoodsEvaluateComboListGet.grade = "2";
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;
            case R.id.evaluate_more_bask:
                setTab(bask, true);
                shopGoodsEvaluateComboListGet.img = "true";
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;
        }
    }

    /**
     * Entry point for the goods id; storing it and then tapping all loads the first unfiltered
     * page.
     */
    public class CallBakc implements AppCallBack {

        public void onData(String data) {
            shopGoodsEvaluateComboListGet.goods_id = data;
            GoodsCommentFragment.this.onClick(all);
        }
    }
}
