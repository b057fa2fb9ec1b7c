/*
 * Shows the courier company list loaded by ExpressListGet in a refreshable list. Callers open it
 * through StartActivity, which stores their ExpressCallBack in a public static field so code
 * outside this class can reach it. The list is not paged: refresh fetches everything again and
 * load-more only stops the indicators.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ExpressListAdapter;
import com.lc.dxalg.conn.ExpressListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * @方法功能:物流公司列表
 */

public class ExpressListActivity extends BaseActivity {
    @BoundView(R.id.express_xrecyclerview)
    private XRecyclerView xRecyclerView;
    private ExpressListAdapter adapter;
    /**
     * Being static, it outlives this screen, and each StartActivity call overwrites it.
     */
    public static ExpressCallBack ExpressCallBack;
    private ExpressListGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_express_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("选择物流公司");
        xRecyclerView.setAdapter(adapter = new ExpressListAdapter(this));
        xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh fetches the whole list again, with no page number.
                expressListGet.execute(ExpressListActivity.this);
            }

            @Override
            public void onLoadMore() {
                // There are no further pages, so load-more only ends both indicators.
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
            }
        });
        expressListGet.execute(this);
    }

    private ExpressListGet expressListGet = new ExpressListGet(new AsyCallBack<ExpressListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object jsonObject, ExpressListGet.Info info) throws Exception {
            currentInfo = info;
            // Each response replaces the adapter's contents.
            adapter.setList(info.list);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    /**
     * The callback is only set through here. Opening the activity some other way leaves the field
     * holding null or the previous caller's callback.
     */
    public static void StartActivity(Context context, ExpressCallBack expressCallBack) {
        ExpressCallBack = expressCallBack;
        context.startActivity(new Intent(context, ExpressListActivity.class));
    }

    public interface ExpressCallBack {
        void onAddress(ExpressListAdapter.ExpressBean expressBean);
    }
}
