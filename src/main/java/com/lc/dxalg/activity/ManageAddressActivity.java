/*
 * Lists the member's saved delivery addresses, with pull-to-refresh and paged load-more through
 * MemberAddressIndexGet. If the intent carries a serialized Info, the list is shown from it
 * without a request; otherwise the first page is fetched. Responses of type 0 replace the list and
 * toggle the empty view, and other types append rows. currentInfo holds the latest page info: it
 * drives the load-more decision and, together with a cloned copy of the adapter list, is pushed to
 * the callback registered for AddressSelectionActivity. ManagerCallBack lets other screens trigger
 * a reload of page 1.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ManageAddressAdapter;
import com.lc.dxalg.conn.MemberAddressIndexGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class ManageAddressActivity extends BaseActivity {

    @BoundView(R.id.manage_address_recycler_view)
    private XRecyclerView xRecyclerView;
    private ManageAddressAdapter adapter;
    @BoundView(R.id.manage_address_empty_view)
    private View emptyView;

    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    /**
     * Holds the paging fields used by onLoadMore. It is null until the intent or the first
     * response fills it.
     */
    private MemberAddressIndexGet.Info currentInfo;

    private MemberAddressIndexGet memberAddressIndexGet = new MemberAddressIndexGet(new AsyCallBack<MemberAddressIndexGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberAddressIndexGet.Info info) throws Exception {
            currentInfo = info;
            // The type is the last argument given to execute: refresh passes 0 and load-more
            // passes 1.
            if (type == 0) {
                adapter.setList(info.list);
                // After a full reload, null items are passed, so the selection screen receives the
                // new list without a chosen pair.
                updateAddressSelection(null, null);
                if(info.list.size() == 0){
                    emptyView.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_5);
                    emptyTv.setText("暂无收货地址");
                }else {
                    emptyView.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // Appending a page does not touch the empty view and does not notify the selection
                // callback.
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped after each request, so the spinner does not hang whether
            // the request was a refresh or a load-more.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_manage_address);
    }


    @Override
    public void onAsyLayoutInit(Bundle save) {
        setTitleName("管理收货地址");
        setRightName("添加地址");
        setAppCallBack(new ManagerCallBack());

        try {
            // A missing or mistyped extra is ignored and leaves currentInfo null, which makes the
            // code below fetch from the server.
            currentInfo = (MemberAddressIndexGet.Info) getIntent().getSerializableExtra("MemberAddressIndexGet.Info");
        } catch (Exception e) {

        }

        // The anonymous subclass forwards every list change from the adapter to
        // updateAddressSelection.
        xRecyclerView.setAdapter(adapter = new ManageAddressAdapter(this) {
            @Override
            public void onListChange(AreaItem firstItem, AreaItem secondItem) {
                updateAddressSelection(firstItem, secondItem);
            }
        });

        xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(this));

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberAddressIndexGet.pager = 1;
                memberAddressIndexGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // Another page is requested only while the rows loaded so far are fewer than the
                // total. For example, current_page 2 × per_page 10 = 20 < total 25 asks for page
                // 3; with total 20 the indicators are just stopped.
                if (currentInfo != null && currentInfo.current_page * currentInfo.per_page < currentInfo.total) {
                    memberAddressIndexGet.pager = currentInfo.current_page + 1;
                    memberAddressIndexGet.execute(context, false, 1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });

        if (currentInfo == null) {
            memberAddressIndexGet.execute(this);
        } else {
            // With an Info from the intent, its list is shown directly and the empty view is
            // toggled the same way as for a type 0 response.
            adapter.setList(currentInfo.list);
            if(currentInfo.list.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
                emptyIv.setImageResource(R.mipmap.empty_iv_5);
                emptyTv.setText("暂无收货地址");
            }else {
                emptyView.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateAddressSelection(ManageAddressAdapter.AreaItem firstItem, ManageAddressAdapter.AreaItem secondItem) {
        try {
            // The adapter's list is cloned before it is stored in currentInfo, so later adapter
            // edits do not change what was sent. Any exception, such as no callback being
            // registered for AddressSelectionActivity, is ignored.
            currentInfo.list = (List) adapter.getList().clone();
            ((AddressSelectionActivity.AddressSelectionCallBack) getAppCallBack(AddressSelectionActivity.class))
                    .onNewInfo(currentInfo, firstItem, secondItem);
        } catch (Exception e) {

        }
    }

    @Override
    public void onRightClick(View v) {
        // Opens the editor in add mode through the isAdd extra.
        startActivity(new Intent(this, AddEditAddressActivity.class).putExtra("isAdd",true));
    }


    /**
     * Registered through setAppCallBack during setup. onRefresh resets the pager to 1 and runs a
     * type 0 request, which replaces the list.
     */
    public class ManagerCallBack implements AppCallBack {
        public void onRefresh() {
            memberAddressIndexGet.pager = 1;
            memberAddressIndexGet.execute(false, 0);
        }
    }


}
