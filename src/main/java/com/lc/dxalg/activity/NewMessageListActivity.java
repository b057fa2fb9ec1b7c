/*
 * Shows a paged message list with three category tabs; a tab click highlights that tab, sets the
 * request's type_id and reloads page 1. One NewMessageGet request object serves all loads. A reply
 * with what 0 replaces the list and switches the empty view, while what 1, used by load-more,
 * appends. The latest reply is kept in currentInfo so load-more can tell whether pages remain, and
 * the intent's type extra picks the tab opened first.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.NewMessageListAdapter;
import com.lc.dxalg.conn.NewMessageGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 新的消息列表
 */
public class NewMessageListActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.new_message_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @BoundView(isClick = true, value = R.id.new_message_tab_jj)
    private ViewGroup jj;
    @BoundView(isClick = true, value = R.id.new_message_tab_xt)
    private ViewGroup xt;
    @BoundView(isClick = true, value = R.id.new_message_tab_tx)
    private ViewGroup tx;

    @BoundView(R.id.new_message_tab)
    private View tabView;
    @BoundView(R.id.new_message_xrecyclerview)
    private XRecyclerView xRecyclerView;
    private NewMessageListAdapter messageListAdapter;
    private NewMessageGet messageListAsyGet = new NewMessageGet(new AsyCallBack<NewMessageGet.Info>() {

        // Stores every reply as currentInfo, which onLoadMore reads to work out the next page.
        @Override
        public void onSuccess(String toast, int what, Object object, NewMessageGet.Info info) throws Exception {
            currentInfo = info;
            // What 0 comes from first-page loads (tab clicks and pull-to-refresh); load-more
            // passes 1, so only its pages are appended.
            if (what == 0) {
                messageListAdapter.setList(info.list);

                // An empty first page hides the list and shows the empty view with its image and
                // text.
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);

                    emptyIv.setImageResource(R.mipmap.empty_iv_3);
                    emptyTv.setText("暂无消息");
                } else {
                    emptyView.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                messageListAdapter.addList(info.list);
            }

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Runs after each request and stops both the refresh and the load-more indicators.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });
    private NewMessageGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_newmessage_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle view) {
        setTitleName("消息");

        xRecyclerView.setAdapter(messageListAdapter = new NewMessageListAdapter(this));
        xRecyclerView.setLayoutManager(messageListAdapter.verticalLayoutManager(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with whichever type_id the selected tab last set.
                messageListAsyGet.page = 1;
                messageListAsyGet.execute(NewMessageListActivity.this, false);
            }

            @Override
            public void onLoadMore() {
                if (currentInfo != null) {
                    // More pages exist while total exceeds current_page times per_page; for
                    // example total 25, page 2 and 10 per page gives 25 > 20, so page 3 is
                    // requested with what 1.
                    if (currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                        messageListAsyGet.page = currentInfo.current_page + 1;
                        messageListAsyGet.execute(context, false, 1);
                        return;
                    }
                }
                // With no reply yet or no pages left, no request runs and onEnd never fires, so
                // the indicators are stopped here.
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
            }
        });
        messageListAsyGet.page = 1;

        // A type extra of "0", "1" or "2" opens the matching tab, which also starts the first
        // load; any other value leaves no tab selected and loads nothing.
        switch (getIntent().getStringExtra("type")) {
            case "0":
                onClick(jj);
                break;
            case "1":
                onClick(xt);
                break;
            case "2":
                onClick(tx);
                break;
        }
    }

    /**
     * Styles the tab's first child, a TextView, as selected or plain; any exception is swallowed
     * and the tab keeps its old style.
     */
    private void setTab(ViewGroup viewGroup, boolean isSelect) {
        try {
            TextView textView = (TextView) viewGroup.getChildAt(0);
            if (isSelect) {
                textView.setTextColor(getResources().getColor(R.color.main_color));
                textView.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_black));
                textView.setBackgroundColor(getResources().getColor(R.color.eight0));
            }
        } catch (Exception e) {
        }

    }


    @Override
    public void onClick(View v) {
        // All three tabs are reset before the clicked one is highlighted. Each case sets type_id
        // and reloads from page 1.
        setTab(jj, false);
        setTab(xt, false);
        setTab(tx, false);
        setTab((ViewGroup) v, true);
        messageListAsyGet.page = 1;
        switch (v.getId()) {
            case R.id.new_message_tab_jj:
                // The tab mapping is jj to type_id 3, xt to 1 and tx to 2.
                messageListAsyGet.type_id = "3";
                messageListAsyGet.execute(NewMessageListActivity.this, true);
                break;
            case R.id.new_message_tab_xt:
                messageListAsyGet.type_id = "1";
                messageListAsyGet.execute(NewMessageListActivity.this, true);
                break;
            case R.id.new_message_tab_tx:
                messageListAsyGet.type_id = "2";
                messageListAsyGet.execute(NewMessageListActivity.this, true);
                break;

        }
    }

}
