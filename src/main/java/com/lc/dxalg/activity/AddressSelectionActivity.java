/*
 * Shows the user's delivery addresses as a paged list and hands a chosen address back to the
 * screen that opened it. Refresh asks for page 1 and replaces the list, while load-more asks for
 * the next page and appends. Each response is kept in currentInfo for paging and for the manage
 * screen. Other screens reach this one through AddressSelectionCallBack, registered with
 * setAppCallBack, either to reload or to push a new list and selection. That selection is
 * forwarded to the static AddressCallBack set by StartActivity.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.AddressSelectionAdapter;
import com.lc.dxalg.adapter.ManageAddressAdapter;
import com.lc.dxalg.conn.MemberAddressIndexGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

/**
 * 选择收货地址
 */
public class AddressSelectionActivity extends BaseActivity {

    @BoundView(R.id.address_selection_recycler_view)
    private XRecyclerView xRecyclerView;
    @BoundView(R.id.address_selection_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    private AddressSelectionAdapter adapter;

    public static int adressIdType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_address_selection);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("选择收货地址");
        setRightName("管理");
        setAppCallBack(new AddressSelectionCallBack());
        xRecyclerView.setAdapter(adapter = new AddressSelectionAdapter(this));
        xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The last argument comes back as type in onSuccess: 0 replaces the list and
                // decides the empty view, 1 appends.
                memberAddressIndexGet.pager = 1;
                memberAddressIndexGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // Pages on while current_page is below total, so page 2 with total 3 asks for page
                // 3; otherwise no request is sent, so the loading indicators are stopped here.
                if (currentInfo != null && currentInfo.current_page < currentInfo.total) {
                    memberAddressIndexGet.pager = currentInfo.current_page + 1;
                    memberAddressIndexGet.execute(context, false, 1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
        memberAddressIndexGet.execute(context);
    }

    @Override
    public void onRightClick(View v) {
        // Before any list has loaded, the manage screen fetches its own.
        if (currentInfo == null) {
            startActivity(new Intent(this, ManageAddressActivity.class));
            return;
        }
        // currentInfo.list holds only the last page received, so it is replaced by a clone of the
        // adapter's list to give the manage screen every loaded row.
        currentInfo.list = (List) adapter.getList().clone();
        startActivity(new Intent(this, ManageAddressActivity.class).
                putExtra("MemberAddressIndexGet.Info", this.currentInfo));
    }

    private MemberAddressIndexGet memberAddressIndexGet = new MemberAddressIndexGet(new AsyCallBack<MemberAddressIndexGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberAddressIndexGet.Info info) throws Exception {
            // Stored on every success, including appended pages, so load-more reads the latest
            // page number.
            currentInfo = info;
            if (type == 0) {
                adapter.setList(info.list);
                // The empty view is decided only on a replacing load; appended pages never toggle
                // it.
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_6);
                    emptyTv.setText("暂无收货地址");
                } else {
                    emptyView.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    private MemberAddressIndexGet.Info currentInfo;

    public class AddressSelectionCallBack implements AppCallBack {


        /**
         * Replaces the list with the manage screen's data, then passes defAreaItem in the second
         * slot, or else item in the third, with the first slot always null; any exception, such as
         * no AddressCallBack being set, is ignored.
         */
        public void onNewInfo(MemberAddressIndexGet.Info info, ManageAddressAdapter.AreaItem defAreaItem, ManageAddressAdapter.AreaItem item) {
            try {
                currentInfo = info;
                adapter.setList(info.list);
                if (defAreaItem != null) {
                    AddressCallBack.onAddress(null, defAreaItem, null);
                } else if (item != null) {
                    AddressCallBack.onAddress(null, null, item);
                }
            } catch (Exception ignored) {
            }
        }

        public void onAddressChange() {
            Log.e("onAddressChange: ", "wqwqwqwqwq");
            // Reloads from page 1 as a replacing load; AddEditAddressActivity calls this after
            // adding an address.
            memberAddressIndexGet.pager = 1;
            memberAddressIndexGet.execute(context, false, 0);
        }
    }

    /**
     * Set by StartActivity before the screen exists and cleared only when it finishes, so a
     * recreated instance keeps it.
     */
    public static AddressCallBack AddressCallBack;

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            AddressSelectionActivity.AddressCallBack = null;
        }
        super.onDestroy();
    }

    public interface AddressCallBack {
        void onAddress(ManageAddressAdapter.AreaItem defAreaItem, ManageAddressAdapter.AreaItem item, ManageAddressAdapter.AreaItem newItem);


    }

    public static void StartActivity(Context context, AddressCallBack callBack) {
        AddressSelectionActivity.AddressCallBack = callBack;
        context.startActivity(new Intent(context, AddressSelectionActivity.class));
    }
}
