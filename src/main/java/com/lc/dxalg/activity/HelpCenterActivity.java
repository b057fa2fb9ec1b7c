/*
 * Loads the help center article list once at start and again on pull-to-refresh, replacing the
 * adapter's contents with each result. There is no paging: load-more stops its spinner at once,
 * and onEnd stops both indicators after every request.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HelpCenterListAdapter;
import com.lc.dxalg.conn.HelpCenterListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class HelpCenterActivity extends BaseActivity {

    @BoundView(R.id.helpcenter_xrec)
    private XRecyclerView recyclerView;

    private HelpCenterListAdapter adapter;

    private HelpCenterListGet helpCenterListGet = new HelpCenterListGet(new AsyCallBack<HelpCenterListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object page, HelpCenterListGet.Info info) throws Exception {
            // setList replaces rather than appends, so after a refresh the list shows exactly the
            // latest response.
            adapter.setList(info.list);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            //停止刷新
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_help_center);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("帮助中心");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                helpCenterListGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // With no further pages to fetch, both indicators are closed immediately so the
                // footer does not stay spinning.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        recyclerView.setAdapter(adapter = new HelpCenterListAdapter(this));
        // The first load uses the context-only overload, while refresh passes false and type 0.
        helpCenterListGet.execute(context);
    }

}
