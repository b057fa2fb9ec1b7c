/*
 * Lists the red packets usable for an order and pages through them. StartActivity stores the
 * caller's callback in a static field and passes the order summary as an extra. onAsyLayoutInit
 * reads that summary and requests packets for its total price. Replies fill or extend the adapter
 * and store paging data for load-more. The static callback is cleared when the activity finishes.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.UsePacketAdapter;
import com.lc.dxalg.conn.MemberOrderRedPacketListGet;
import com.lc.dxalg.recycler.item.CouponItem;
import com.lc.dxalg.recycler.item.OrderBottomItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class UsePacketActivity extends BaseActivity {
    private MemberOrderRedPacketListGet.Info currentInfo;
    @BoundView(R.id.user_packet_recycler_view)
    private XRecyclerView recyclerView;

    @BoundView(R.id.user_packet_empty_view)
    private View emptyView;

    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    private UsePacketAdapter usePacketAdapter;
    private MemberOrderRedPacketListGet memberOrderRedPacketListGet = new MemberOrderRedPacketListGet(new AsyCallBack<MemberOrderRedPacketListGet.Info>() {

        // A reply with what 0 replaces the list and updates the empty view. Load-more passes 1, so
        // its reply is appended.
        @Override
        public void onSuccess(String str, int what, MemberOrderRedPacketListGet.Info t) throws Exception {
            currentInfo = t;
            if (what == 0) {
                usePacketAdapter.setList(t.list);

                if (t.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_5);
                    emptyTv.setText("暂无可用红包");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }


            } else {
                usePacketAdapter.addList(t.list);
            }
        }

        @Override
        public void onEnd(String str, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_use_packet);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("使用红包");
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(usePacketAdapter = new UsePacketAdapter(context));
        recyclerView.setLayoutManager(usePacketAdapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberOrderRedPacketListGet.page = 1;
                memberOrderRedPacketListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // Next page only while total > current_page * per_page. For example, total 12,
                // current_page 1, per_page 10 gives 12 > 10, so page 2 is requested.
                if (currentInfo != null && currentInfo.total > (currentInfo.current_page * currentInfo.per_page)) {
                    memberOrderRedPacketListGet.page = (currentInfo.current_page + 1);
                    memberOrderRedPacketListGet.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });

        // The activity must be started with an "OrderBottomItem" extra, as StartActivity does.
        // Without it obi is null and the next line throws.
        OrderBottomItem obi = (OrderBottomItem) getIntent().getSerializableExtra("OrderBottomItem");
        memberOrderRedPacketListGet.price = obi.total;
        memberOrderRedPacketListGet.execute(context);

    }

    @Override
    protected void onDestroy() {
        // The callback is cleared only when the activity is really finishing, so a recreated
        // instance still has it.
        if (isFinishing()) {
            OnUsePacketCallBack = null;
        }
        super.onDestroy();
    }

    /**
     * Static, so only one caller's callback is held at a time, and each StartActivity call
     * replaces the previous one.
     */
    public static OnUsePacketCallBack OnUsePacketCallBack;

    public interface OnUsePacketCallBack {
        public void onUsePacket(CouponItem redPacket);
    }

    /**
     * Entry point: stores the callback before starting the activity, so it is set by the time
     * onAsyLayoutInit runs.
     */
    public static void StartActivity(Context context, OrderBottomItem obi, OnUsePacketCallBack OnUsePacketCallBack) {
        UsePacketActivity.OnUsePacketCallBack = OnUsePacketCallBack;
        context.startActivity(new Intent(context, UsePacketActivity.class)
                .putExtra("OrderBottomItem", obi));
    }

}
