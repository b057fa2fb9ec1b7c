/*
 * Lists the user's refund and return records in pages. A pull-to-refresh reloads page 1 and
 * replaces the list. A load-more fetches the next page and appends it, and only while more records
 * remain. The most recent response is kept in currentInfo, and its paging fields decide whether
 * another page exists. A registered callback lets other screens trigger a reload, as the apply
 * form does after a submit.
 */
package com.lc.dxalg.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ChangRefundRecordAdapter;
import com.lc.dxalg.conn.MemberOrderOrderRefundRecordGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;

public class ChangRefundRecordFragment extends AppV4Fragment {

    @BoundView(R.id.chang_refund_record_recycler_view)
    private XRecyclerView xRecyclerView;
    private ChangRefundRecordAdapter changRefundRecordAdapter;
    @Override
    protected int layoutId() {
        return R.layout.fragment_chang_refund_record;
    }

    /**
     * The last response received, read by onLoadMore for its paging fields.
     */
    private MemberOrderOrderRefundRecordGet.Info currentInfo;

    private MemberOrderOrderRefundRecordGet memberOrderOrderRefundRecordGet = new MemberOrderOrderRefundRecordGet(new AsyCallBack<MemberOrderOrderRefundRecordGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderOrderRefundRecordGet.Info info) throws Exception {
            currentInfo = info;
            // Type 0 replaces the list (refresh), any other type appends to it (load more).
            if (type == 0) {
                changRefundRecordAdapter.setList(info.list);
            } else {
                changRefundRecordAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs after every request, so both spinners stop and an empty list shows the
            // no-records text and image.
            xRecyclerView.setEmptyView(emptyLayout);
            if (changRefundRecordAdapter.getItemCount() == 0) {
                emptyTv.setText("暂无记录哦~");
                emptyIv.setImageResource(R.mipmap.empty_iv_2);
            }
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        xRecyclerView.setAdapter(changRefundRecordAdapter = new ChangRefundRecordAdapter(getActivity()));
        xRecyclerView.setLayoutManager(changRefundRecordAdapter.verticalLayoutManager(getActivity()));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberOrderOrderRefundRecordGet.page = 1;
                memberOrderOrderRefundRecordGet.execute(getActivity(), false, 0);
            }

            @Override
            public void onLoadMore() {
                // Loads more only while records remain, e.g. total 25 with 10 per page: page 2
                // shows 20, so page 3 is fetched, and after page 3 the check fails.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    memberOrderOrderRefundRecordGet.page = currentInfo.current_page + 1;
                    memberOrderOrderRefundRecordGet.execute(getActivity(), false, 1);
                } else {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            }
        });

        // Registering the callback lets other code call refresh() by looking up this class;
        // refresh also starts the first load.
        setAppCallBack(new ChangRefundRecordCallBack().refresh());
    }


    public class ChangRefundRecordCallBack implements AppCallBack {

        public ChangRefundRecordCallBack refresh() {
            memberOrderOrderRefundRecordGet.page = 1;
            // Resets to page 1 before reloading.
            memberOrderOrderRefundRecordGet.execute(getActivity());
            return this;
        }

    }

    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    private FrameLayout emptyLayout;
}
