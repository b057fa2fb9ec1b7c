/*
 * Shows the user's browsing history as a list with a floating date header, and lets the user
 * delete selected entries. The right title button flips the adapter's delete mode. The adapter
 * reports that change back here, which shows or hides the bottom select-all bar and resizes the
 * list. The bar's check box and delete action go through the adapter's selection, and a successful
 * delete reloads the list and notifies MyFragment's callback. The list is loaded when the layout
 * is ready and again whenever CallBakc.onDateChange is called.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.BrowsingHistoryAdapter;
import com.lc.dxalg.conn.MemberBrowseBrowseDelGet;
import com.lc.dxalg.conn.MemberBrowseBrowseList;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.utils.AppRecyclerFlotageManage;
import com.lc.dxalg.view.BrowsingAllBarView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class BrowsingHistoryActivity extends BaseActivity {

    /**
     * Keeps the floating header in step with scrolling by writing the current DateItem's date into
     * the bar; any failure, such as a cast on a non-date item, is swallowed so the bar keeps its
     * last text.
     */
    private AppRecyclerFlotageManage appRecyclerFlotageManage = new AppRecyclerFlotageManage() {
        @Override
        protected void onViewChange(AppRecyclerAdapter.Item item, View view) {
            try {
                TextView browsingHistoryDate = view.findViewById(R.id.browsing_history_date);
                browsingHistoryDate.setText(((BrowsingHistoryAdapter.DateItem) item).date);
            } catch (Exception e) {
            }
        }
    };
    @BoundView(R.id.browsing_history_recycler_view)
    private RecyclerView recyclerView;

    @BoundView(R.id.browsing_history_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    private BrowsingHistoryAdapter browsingHistoryAdapter;

    @BoundView(R.id.browsing_history_all_bar)
    private BrowsingAllBarView browsingAllBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_browsing_history);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Registers CallBakc as this screen's app callback, so onDateChange can trigger a reload
        // from outside.
        setAppCallBack(new CallBakc());
        setTitleName("浏览记录");
        setRightName("编辑");

        // The adapter is kept in a field because the delete bar, the floating header manager and
        // the list callback all work through this same instance.
        recyclerView.setAdapter(browsingHistoryAdapter = new BrowsingHistoryAdapter(context));
        recyclerView.setLayoutManager(browsingHistoryAdapter.verticalLayoutManager(context));

        // The adapter calls back here when delete mode or the all-selected state changes, so the
        // bar and title follow the list rather than driving it.
        browsingHistoryAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onDeleteTypeChange(boolean deleteType) {
                try {
                    // In edit mode the bottom bar is shown. The list then fills the frame and gets
                    // bottom padding equal to the scaled height 82, so the bar does not cover the
                    // last rows. Otherwise it goes back to wrap-content height with no padding.
                    browsingAllBarView.setVisibility(deleteType ? View.VISIBLE : View.GONE);
                    if (deleteType) {
                        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        recyclerView.setPadding(0, 0, 0, ScaleScreenHelperFactory.getInstance().getWidthHeight(82));
                    } else {
                        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        recyclerView.setPadding(0, 0, 0, 0);
                    }
                    // The right title switches label so it always names the action that leaves the
                    // current mode.
                    setRightName(deleteType ? "完成" : "编辑");
                } catch (Exception e) {
                }
            }

            @Override
            protected void onSelectAllChange(boolean selectAll) {
                // Mirrors the adapter's all-selected state onto the bar, so ticking every row by
                // hand also ticks the bar's box.
                browsingAllBarView.setCheck(selectAll);
            }
        });
        browsingAllBarView.setOnBrowsingAllCallBack(new BrowsingAllBarView.OnBrowsingAllCallBack() {
            @Override
            public void onCheckChange(boolean check) {
                // The bar's check box selects or clears every row in the adapter.
                browsingHistoryAdapter.selectAll(check);
            }

            @Override
            public void onCancel() {
                // Despite its name, onCancel starts deletion: it collects the selected rows and
                // sends their ids.
                browsingHistoryAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                    @Override
                    public void onSelected(List<AppCarAdapter.GoodItem> list, int count) {
                        // Builds a comma-joined id string, e.g. ids 3 and 7 give "3,7," and then
                        // "3,7" after trimming; with nothing selected it stays "" and the user is
                        // asked to pick a record.
                        String id = "";
                        for (int i = 0; i < list.size(); i++) {
                            id += ((BrowsingHistoryAdapter.GoodItem) list.get(i)).id + ",";
                        }
                        // Any non-empty result ends with a comma and has at least two characters,
                        // so only the trailing comma is cut and an empty string is left alone.
                        if (id.length() > 1) {
                            id = id.substring(0, id.length() - 1);
                        }
                        if (TextUtils.isEmpty(id)) {
                            UtilToast.show("请选择要删除的记录");
                        } else {
                            memberBrowseBrowseDelGet.id = id;
                            // The selected items are passed along with the request together with
                            // the joined ids.
                            memberBrowseBrowseDelGet.execute(context, list);
                        }
                    }
                });
            }
        });

        // Binds the floating bar to DateItem rows; it needs the adapter already attached to the
        // list.
        appRecyclerFlotageManage.init(recyclerView, browsingHistoryAdapter).boundViewItem(BrowsingHistoryAdapter.DateItem.class, findViewById(R.id.browsing_history_flotage_bar));
        memberBrowseBrowseList.execute(context);
    }

    @Override
    public void onRightClick(View v) {
        // Only toggles the adapter; the visual changes follow from onDeleteTypeChange.
        browsingHistoryAdapter.deleteType(!browsingHistoryAdapter.isDeleteType());
    }

    private MemberBrowseBrowseList memberBrowseBrowseList = new MemberBrowseBrowseList(new AsyCallBack<MemberBrowseBrowseList.Info>() {

        @Override
        public void onSuccess(String toast, int type, MemberBrowseBrowseList.Info info) throws Exception {
            // Each load replaces the whole list; there is no paging on this screen.
            browsingHistoryAdapter.setList(info.list);

            // An empty result hides the list and fills the shared empty view with this screen's
            // picture and text.
            if (info.list.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                emptyIv.setImageResource(R.mipmap.empty_iv_6);
                emptyTv.setText("暂无浏览记录\n快去浏览自己喜欢的商品吧");
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            // Refreshes the floating header after the rows change so it shows the date of the new
            // top section.
            appRecyclerFlotageManage.handler();
        }
    });

    private MemberBrowseBrowseDelGet memberBrowseBrowseDelGet = new MemberBrowseBrowseDelGet(new AsyCallBack<MemberBrowseBrowseDelGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, MemberBrowseBrowseDelGet.Info info) throws Exception {
            // Only code 200 counts as success; any other code shows the server's toast.
            if (info.code == 200) {
                UtilToast.show("删除成功");

                // Reloads the list so the deleted rows disappear.
                memberBrowseBrowseList.execute(context);

                // Tells MyFragment's callback to refresh; if it is not registered or is another
                // type, the exception is ignored.
                try {
                    ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                } catch (Exception e) {
                }
            } else {
                UtilToast.show(toast);
            }
        }
    });

    public class CallBakc implements AppCallBack {
        public void onDateChange() {
            memberBrowseBrowseList.execute(context);
        }
    }
}
