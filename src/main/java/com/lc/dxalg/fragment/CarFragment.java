/*
 * Shows the signed-in user's shopping cart and lets the user pick items, delete them or send them
 * to order confirmation. A refresh runs the cart-list request and then a guess-you-like request,
 * and the combined list is handed to CarAdapter. CarAdapter reports delete-mode, total, select-all
 * and selection changes through ShopCarCallBack, and the fragment mirrors them in the edit label,
 * total text, check-all box and settle/delete button. The button's action depends on the adapter's
 * delete mode: it either calls the cart-destroy request, which reloads the list on success, or the
 * order-affirm request, which opens ConfirmMoreShopOrderActivity.
 */
package com.lc.dxalg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.ConfirmMoreShopOrderActivity;
import com.lc.dxalg.adapter.CarAdapter;
import com.lc.dxalg.conn.CarGuessYouLikeGet;
import com.lc.dxalg.conn.MemberOrderOrderAffirmGet;
import com.lc.dxalg.conn.MemberShoppingCartCartDestroyGet;
import com.lc.dxalg.conn.MemberShoppingCartCartListGet;
import com.lc.dxalg.view.CheckView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class CarFragment extends AppV4Fragment implements View.OnClickListener {

    @BoundView(R.id.car_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.car_edit)
    private TextView edit;
    @BoundView(R.id.car_bottom_layout)
    private View bottomLayout;
    /**
     * Holds the price total; hidden in delete mode so the bottom bar only shows the delete button.
     */
    @BoundView(R.id.car_total_layout)
    private View tatalLayout;
    @BoundView(R.id.car_check_all)
    private CheckView check;
    @BoundView(R.id.car_total)
    private TextView total;
    @BoundView(R.id.car_settle_delete)
    private TextView settleDelete;
    private CarAdapter carAdapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_car;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cart is loaded in one request, so only pull-to-refresh is enabled and onLoadMore
        // below stays empty.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(carAdapter = new CarAdapter(getActivity()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloads with the user_id already stored on the request by CarCallBack.onRefresh.
                memberShoppingCartCartListGet.execute(getActivity(), false);
            }

            @Override
            public void onLoadMore() {
            }
        });

        carAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onAccountingEnd() {
                int total = carAdapter.getList().size();
            }

            @Override
            protected void onDeleteTypeChange(boolean isDeleteType) {
                // The edit label doubles as the mode flag read in onClick: "完成" while deleting,
                // "编辑" otherwise.
                if (isDeleteType) {
                    edit.setText("完成");
                    settleDelete.setText("删除");
                    tatalLayout.setVisibility(View.INVISIBLE);
                } else {
                    edit.setText("编辑");
                    tatalLayout.setVisibility(View.VISIBLE);
                    if (!carAdapter.isDeleteType()) {
                        // On leaving delete mode the settle label is rebuilt from the adapter's
                        // current selection, e.g. a total of 3 gives "结算 ( 3 )".
                        carAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                            @Override
                            public void onSelected(List<AppCarAdapter.GoodItem> selected, int total) {
                                settleDelete.setText("结算 ( " + total + " )");
                            }
                        });
                    }
                }
            }

            @Override
            protected void onTotalChange(float price) {
                // Prefixes the yuan sign to the price formatted by UtilFormat.
                total.setText("¥" + UtilFormat.getInstance().formatPrice(price));
            }

            @Override
            protected void onSelectAllChange(boolean isSelectAll) {
                check.setCheck(isSelectAll,false);
            }
        });

        getView().findViewById(R.id.car_check_all_layout).setOnClickListener(this);
        edit.setOnClickListener(this);
        settleDelete.setOnClickListener(this);

        // Stores the callback so other screens can look it up by class; onRefresh saves the uid
        // and starts the first load before the callback is registered.
        setAppCallBack(new CarCallBack().onRefresh(BaseApplication.BasePreferences.readUid()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_check_all_layout:
                // Flips the box first, then passes its new state to the adapter so the adapter's
                // selection matches the box.
                check.setCheck(!check.isCheck());
                carAdapter.selectAll(check.isCheck());
                break;
            case R.id.car_edit:
                // Enters delete mode when the label reads "编辑" and leaves it when it reads "完成".
                carAdapter.deleteType(edit.getText().toString().equals("编辑"));
                break;
            case R.id.car_settle_delete:

                carAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                    @Override
                    public void onSelected(List<AppCarAdapter.GoodItem> selected, int total) {
                        // With nothing selected, neither delete nor settle sends a request.
                        if (selected.size() == 0) {
                            UtilToast.show("请选择商品");
                            return;
                        } else {
                            if (carAdapter.isDeleteType()) {
                                // Builds a comma-separated id list and drops the trailing comma,
                                // e.g. cart ids 7 and 9 give "7,9".
                                String ids = "";
                                for (int i = 0; i < selected.size(); i++) {
                                    AppCarAdapter.GoodItem item = selected.get(i);
                                    ids += ((CarAdapter.GoodItem) item).cart_id + ",";
                                }
                                if (ids.length() > 0) {
                                    ids = ids.substring(0, ids.length() - 1);
                                }

                                memberShoppingCartCartDestroyGet.id = ids;
                                memberShoppingCartCartDestroyGet.execute(getContext(), selected);

                                // Runs right after the destroy request is started, not after it
                                // returns; the label then reads "完成", so this switches delete mode
                                // off.
                                carAdapter.deleteType(edit.getText().toString().equals("编辑"));
                            } else {
                                // Settling sends both goods ids and cart ids, joined the same way,
                                // e.g. "3,5" and "7,9".
                                String ids = "";
                                String cart_ids = "";
                                for (int i = 0; i < selected.size(); i++) {
                                    AppCarAdapter.GoodItem item = selected.get(i);
                                    ids += ((CarAdapter.GoodItem) item).id + ",";
                                    cart_ids += ((CarAdapter.GoodItem) item).cart_id + ",";
                                }
                                if (ids.length() > 0) {
                                    ids = ids.substring(0, ids.length() - 1);
                                }
                                if (cart_ids.length() > 0) {
                                    cart_ids = cart_ids.substring(0, cart_ids.length() - 1);
                                }

                                memberOrderOrderAffirmGet.goods_id = ids;
                                memberOrderOrderAffirmGet.cart_id = cart_ids;
                                memberOrderOrderAffirmGet.execute(getActivity());


                            }
                        }
                    }
                });
                break;
        }
    }




    /**
     * Registered as the fragment's AppCallBack; onRefresh returns this so it can be created and
     * triggered in one expression.
     */
    public class CarCallBack implements AppCallBack {
        public CarCallBack onRefresh(String user_id) {
            BaseApplication.BasePreferences.saveUid(user_id);
            memberShoppingCartCartListGet.user_id = user_id;
            memberShoppingCartCartListGet.execute(getActivity(), false, -100);
            return this;
        }


    }

    /**
     * Chains two requests: the cart list is only shown after the guess-you-like request succeeds,
     * and that request's items are appended after the cart items.
     */
    public MemberShoppingCartCartListGet memberShoppingCartCartListGet = new MemberShoppingCartCartListGet(new AsyCallBack<List<AppRecyclerAdapter.Item>>() {
        @Override
        public void onSuccess(String toast, int type, final List<AppRecyclerAdapter.Item> list) throws Exception {
            new CarGuessYouLikeGet(new AsyCallBack<CarGuessYouLikeGet.Info>() {
                @Override
                public void onSuccess(String toast, int type, Object o, CarGuessYouLikeGet.Info info) throws Exception {
                    // Drops the first item unless the list holds exactly two items, e.g. a list of
                    // five becomes four.
                    if (list.size() != 2) {
                        list.remove(0);
                    }


                    // A list of exactly two items hides the edit label and bottom bar and lets the
                    // list fill the screen with no padding.
                    if (list.size()==2) {
                        edit.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        recyclerView.setPadding(0,0,0,0);
                    } else {
                        edit.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // While the bottom bar shows, the list wraps its content and keeps a
                        // bottom padding of 100 units scaled by ScaleScreenHelperFactory.
                        recyclerView.setPadding(0, 0, 0, ScaleScreenHelperFactory.getInstance().getWidthHeight(100));
                    }

                    list.addAll(info.list);
                    carAdapter.setList(list);
                    // Clears the check-all box after each reload, since the new list is set
                    // without any selection carried over.
                    check.setCheck(false, false);
                }
            }).execute(getContext(), false);

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs after success or failure, so the pull-to-refresh spinner always stops.
            recyclerView.refreshComplete();
        }
    });

    public double charges;

    public MemberShoppingCartCartDestroyGet memberShoppingCartCartDestroyGet = new MemberShoppingCartCartDestroyGet(new AsyCallBack<MemberShoppingCartCartDestroyGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, MemberShoppingCartCartDestroyGet.Info info) throws Exception {
            // Only code 200 counts as success and reloads the cart; otherwise the server's toast
            // text is shown.
            if (info.code == 200) {
                UtilToast.show("删除成功");
                memberShoppingCartCartListGet.execute(getContext());
            } else {
                UtilToast.show(toast);
            }
        }
    });

    private MemberOrderOrderAffirmGet memberOrderOrderAffirmGet = new MemberOrderOrderAffirmGet(new AsyCallBack<MemberOrderOrderAffirmGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderOrderAffirmGet.Info info) throws Exception {
            // Passes the affirm result plus the exact goods and cart id strings that were sent,
            // with an empty shop_id.
            startActivity(new Intent(getActivity(), ConfirmMoreShopOrderActivity.class).
                    putExtra("MemberOrderOrderAffirmGet.Info", info).putExtra("cart_id", memberOrderOrderAffirmGet.cart_id)
                    .putExtra("goods_id", memberOrderOrderAffirmGet.goods_id).putExtra("shop_id", ""));
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查网络连接");
        }
    });

}
