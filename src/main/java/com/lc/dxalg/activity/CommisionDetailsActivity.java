/*
 * Lists commission records with pull-to-refresh, paging and a toggle between income and expense
 * records. One CommisionDetailGet object is reused for every load, and callers set its page and
 * type fields before calling execute. A load whose callback type is 0 replaces the adapter list
 * and chooses between the empty view and the list. The load-more call passes 1, so its results are
 * appended. currentInfo keeps the last response's paging numbers that onLoadMore checks.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.CommisionDetailAdapter;
import com.lc.dxalg.conn.CommisionDetailGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/*
    佣金明细
 */
public class CommisionDetailsActivity extends BaseActivity {

    @BoundView(R.id.commisiondetail_rec)
    private XRecyclerView xRecyclerView;
    @BoundView(R.id.commisiondetail_empty_view)
    private View emptyView;

    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    private CommisionDetailAdapter detailAdapter;

    private CommisionDetailGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_commision_details);
    }

    /**
     * 1 selects income records and 2 expense records; onRightClick flips between them and the
     * right-hand label shows the current choice.
     */
    private int commisionType = 1; //1 收入 佣金明细 流水  2 佣金支出明细流水

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        setTitleName("佣金明细");
        setRightName("收入");

        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(detailAdapter = new CommisionDetailAdapter(this));

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 but keeps whatever type is already set on the
                // request.
                commisionDetailGet.page = 1;
                commisionDetailGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // More pages exist while total exceeds current_page times per_page; for total 25
                // and per_page 10, page 2 gives 25 > 20, so page 3 is requested, while on page 3
                // 25 > 30 fails and the indicators are only stopped.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    commisionDetailGet.page = currentInfo.current_page + 1;
                    commisionDetailGet.execute(context, false,1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });

        commisionDetailGet.type=commisionType;
        commisionDetailGet.execute(this);
    }

    //佣金明细
    private CommisionDetailGet commisionDetailGet = new CommisionDetailGet(new AsyCallBack<CommisionDetailGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object obj, CommisionDetailGet.Info info) throws Exception {
            currentInfo = info;

            // Type 0 marks a replacing load: the list is swapped, and when no rows came back the
            // empty placeholder is shown in place of the list.
            if (type == 0) {
                detailAdapter.setList(info.list);
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_5);
                    emptyTv.setText("暂无佣金明细");
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                detailAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped once the request ends, so neither spinner stays running.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    @Override
    public void onRightClick(View view) {

        // Flips between 1 and 2, resets to page 1 and reloads through the replacing path, so the
        // other type's rows replace the list.
        commisionType = commisionType == 1 ? 2 : 1;
        setRightName(commisionType == 1 ? "收入" : "支出");
        commisionDetailGet.page = 1;
        commisionDetailGet.type = commisionType;
        commisionDetailGet.execute(context, false);
    }
}
