/*
 * Builds the home screen: a pull-to-refresh list that IndexIndexGet fills through HomeAdapter,
 * under a HomeTitleView that reacts to scrolling and offers scan, message and search actions. The
 * first load runs at the end of onActivityCreated; later loads come from pull-to-refresh or from
 * CallBakc.onDataChange. Each reply replaces the whole list. Load-more is turned off, so the list
 * is never paged.
 */
package com.lc.dxalg.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.NewMessageListActivity;
import com.lc.dxalg.activity.ScanQRCodeActivity;
import com.lc.dxalg.activity.SearchActivity;
import com.lc.dxalg.adapter.HomeAdapter;
import com.lc.dxalg.conn.IndexIndexGet;
import com.lc.dxalg.view.HomeTitleView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.permission.PermissionsActivity;

public class HomeFragment extends AppV4Fragment {

    private IndexIndexGet.Info currentInfo;

    @BoundView(R.id.home_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.home_home_title)
    private HomeTitleView homeTitleView;

    private HomeAdapter homeAdapter;

    /**
     * Each success replaces the adapter's list, and onEnd closes both loading indicators.
     */
    private IndexIndexGet indexIndexGet = new IndexIndexGet(new AsyCallBack<IndexIndexGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, IndexIndexGet.Info info) throws Exception {
            homeAdapter.setList(info.list);
            currentInfo = info;
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAppCallBack(new CallBakc());
        // Load-more is disabled, which is why onLoadMore below is empty.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(homeAdapter = new HomeAdapter(this));
        // The same manager is later handed to the title view.
        LinearLayoutManager manager = (LinearLayoutManager) homeAdapter.verticalLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                indexIndexGet.execute(getActivity(), false);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so older devices use the
        // RecyclerView scroll listener. Either way the title view's onScroll runs on each scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    homeTitleView.onScroll();
                }
            });
        } else {
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    homeTitleView.onScroll();
                }
            });
        }
        // Shares the list's layout manager with the title view, whose onScroll takes no arguments.
        homeTitleView.setLayoutManager(manager);
        homeTitleView.setOnTitleCallBack(new HomeTitleView.OnTitleCallBack() {
            @Override
            public void onQR() {
                // The scanner opens only after the camera permission is granted.
                PermissionsActivity.StartActivity(new String[]{"android.permission.CAMERA"}, new PermissionsActivity.PermissionsCallBack() {
                    @Override
                    public void onSuccess() {
                        startVerifyActivity(ScanQRCodeActivity.class);
                    }
                });
            }

            @Override
            public void onMessage() {
                // Opens the message list, with type "1", only once the user is logged in.
                LoginRegisterActivity.CheckLoginStartActivity(getActivity(), new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String hint) {
                        startActivity(new Intent(getActivity(), NewMessageListActivity.class).putExtra("type","1"));
                    }
                });
            }

            @Override
            public void onOther() {
                startVerifyActivity(SearchActivity.class);
            }
        });

        // The initial load runs last, after the adapter and listeners are in place, so the reply
        // can fill the list.
        indexIndexGet.execute(true, 0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's automatic scrolling so it does not keep running after the fragment
        // is gone.
        homeAdapter.stopAutoScroll();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    public class CallBakc implements AppCallBack {

        /**
         * Lets the host trigger a reload; the null check skips it when the list is not bound.
         */
        public void onDataChange() {
            if (recyclerView != null)
                recyclerView.refresh();
        }
    }
}
