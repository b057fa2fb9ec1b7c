/*
 * Lists the user's collected shops with pull-to-refresh, load-more paging and a select-all bar for
 * removing several at once. The list request, built with "2", replaces the adapter's rows when its
 * type is 0 and appends them on other types. Refresh sends type 0 and load-more sends type 1.
 * Removal asks for confirmation, sends the chosen ids joined by commas, then reloads the first
 * page and notifies MyFragment's registered callback. A CollectShopCallBack, registered last,
 * gives the adapter to MyCollectActivity's callback and offers refresh for reloading from outside.
 */
package com.lc.dxalg.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.MyCollectActivity;
import com.lc.dxalg.adapter.CollectShopAdapter;
import com.lc.dxalg.conn.MemberCollectCollectDelGet;
import com.lc.dxalg.conn.MemberCollectCollectListGet;
import com.lc.dxalg.dialog.AffirmDialog;
import com.lc.dxalg.view.CollectAllBarView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class CollectShopFragment extends AppV4Fragment {

    @BoundView(R.id.collect_shop_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @BoundView(R.id.collect_shop_all_bar)
    private CollectAllBarView collectAllBarView;
    @BoundView(R.id.collect_shop_recycler_view)
    private XRecyclerView recyclerView;
    private CollectShopAdapter collectShopAdapter;

    /**
     * Holds the last page reply, which load-more uses to decide whether another page exists; while
     * it is null, load-more only stops the spinners.
     */
    private MemberCollectCollectListGet.Info currentInfo;
    private MemberCollectCollectListGet memberCollectCollectListGet = new MemberCollectCollectListGet("2", new AsyCallBack<MemberCollectCollectListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberCollectCollectListGet.Info info) throws Exception {
            currentInfo = info;
            // Type 0 replaces the rows and swaps in the empty view when nothing came back; any
            // other type only appends the page.
            if (type == 0) {
                collectShopAdapter.setList(info.list);
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_2);
                    emptyTv.setText("您还没有收藏店铺\n去逛逛吧");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                collectShopAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // One request serves both refresh and load-more, so both spinners are stopped after
            // every request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    private MemberCollectCollectDelGet memberCollectCollectDelGet = new MemberCollectCollectDelGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object o, Object o2) throws Exception {
            UtilToast.show("取消收藏成功");
            // The page field may still hold a load-more value, so it is reset before reloading
            // with type 0, which replaces the list.
            memberCollectCollectListGet.page = 1;
            memberCollectCollectListGet.execute(getActivity(), false, 0);
            // A missing or mismatched MyFragment callback is ignored, so the removal still
            // completes when that screen has not registered.
            try {
                ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
            } catch (Exception e) {
            }

        }
    });

    /**
     * Filled by CollectShopCallBack.onShow and possibly null, hence the try blocks around its
     * uses.
     */
    private MyCollectActivity.MyCollectCallBack myCollectCallBack;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        collectAllBarView.setOnCollectAllCallBack(new CollectAllBarView.OnCollectAllCallBack() {
            @Override
            public void onCheckChange(boolean isCheck) {
                collectShopAdapter.selectAll(isCheck);
            }

            @Override
            public void onCancel() {
                collectShopAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                    @Override
                    public void onSelected(List<AppCarAdapter.GoodItem> goodItems, int type) {
                        if (goodItems.size() == 0) {
                            UtilToast.show("请选择店铺");
                        } else {
                            // Builds a comma-separated id string and drops the last comma, e.g.
                            // ids 3 and 7 give "3,7," and then "3,7".
                            String temp = "";
                            for (int i = 0; i < goodItems.size(); i++) {
                                temp += ((CollectShopAdapter.CollectShopItem) goodItems.get(i)).id + ",";
                            }

                            final String finalTemp = temp.length() > 1 ? temp.substring(0, temp.length() - 1) : temp;

                            // The delete request is sent only from the dialog's affirm action.
                            new AffirmDialog(getContext(), "您要取消收藏店铺吗？") {
                                @Override
                                public void onAffirm() {
                                    memberCollectCollectDelGet.id = finalTemp;
                                    memberCollectCollectDelGet.execute(getActivity(), goodItems);
                                }
                            }.show();
                        }
                    }
                });
            }
        });

        recyclerView.setAdapter(collectShopAdapter = new CollectShopAdapter(getActivity()));
        recyclerView.setLayoutManager(collectShopAdapter.verticalLayoutManager(getActivity()));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberCollectCollectListGet.page = 1;
                memberCollectCollectListGet.execute(getActivity(), false, 0);
            }

            @Override
            public void onLoadMore() {
                // Loads more only while total exceeds per_page times current_page; e.g. total 12
                // with per_page 10 allows page 2 after page 1 (12 > 10), then stops at page 2
                // because 12 > 20 fails.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    memberCollectCollectListGet.page = currentInfo.current_page + 1;
                    // Type 1 makes the reply append rather than replace.
                    memberCollectCollectListGet.execute(getActivity(), false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });

        // Delete mode toggles the select-all bar and resends the adapter to the activity; the
        // adapter's select-all state drives the bar's checkbox.
        collectShopAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onDeleteTypeChange(boolean isDeleteType) {

                try {
                    collectAllBarView.setVisibility(isDeleteType ? View.VISIBLE : View.GONE);
                    myCollectCallBack.onAdapter(collectShopAdapter);
                } catch (Exception e) {
                }

            }

            @Override
            protected void onSelectAllChange(boolean isSelectAll) {
                collectAllBarView.setCheck(isSelectAll);
            }
        });

        memberCollectCollectListGet.execute(getActivity());
        // Placed after the adapter is created, because onShow hands collectShopAdapter to the
        // activity's callback.
        setAppCallBack(new CollectShopCallBack().onShow());
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_collect_shop;
    }


    /**
     * Is registered as this fragment's app callback so other screens can reach it, and connects
     * the shop adapter to MyCollectActivity.
     */
    public class CollectShopCallBack implements AppCallBack {

        /**
         * Fetches MyCollectActivity's registered callback and passes it the adapter, ignoring any
         * failure; returning this lets creation and registration share one line.
         */
        public CollectShopCallBack onShow() {

            try {
                myCollectCallBack = (MyCollectActivity.MyCollectCallBack) getAppCallBack(MyCollectActivity.class);
                myCollectCallBack.onAdapter(collectShopAdapter);
            } catch (Exception e) {
            }

            return this;
        }

        /**
         * Resets to page 1 and reloads, replacing the current rows.
         */
        public void refresh() {
            memberCollectCollectListGet.page = 1;
            memberCollectCollectListGet.execute(getActivity());
        }
    }
}
