/*
 * Shows a paged list of bulk-trade goods with pull-to-refresh and load-more, and above it a
 * vertically auto-scrolling ticker of recent purchase messages. Each list request, when it ends,
 * closes the XRecyclerView refresh and load indicators and then fetches the news, so the ticker is
 * rebuilt after every page load. The last page info is kept in currentInfo to decide whether
 * another page exists. The ticker is paused in onStop and resumed in onRestart.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.DzjyAdapter;
import com.lc.dxalg.conn.DaZongNewsGet;
import com.lc.dxalg.conn.DzjyGoodsListGet;
import com.lc.dxalg.entity.DaZongNewsResult;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class BigTransactionActivity extends BaseActivity {
    @BoundView(R.id.dzjy_xrecyclerview)
    private XRecyclerView xRecyclerView;
    private DzjyAdapter adapter;
    @BoundView(R.id.dzjy_news_text)
    private VerticalTextview verticalTextview;
    @BoundView(R.id.dzjy_news_layout)
    private LinearLayout newsLayout;

    /**
     * Ticker lines built from the latest news response; onRestart checks it to decide whether
     * there is anything to resume.
     */
    public ArrayList<String> names = new ArrayList<>();
    private DzjyGoodsListGet.Info currentInfo;
    private DaZongNewsGet newsGet = new DaZongNewsGet(new AsyCallBack<DaZongNewsResult>() {
        @Override
        public void onSuccess(String toast, int what, DaZongNewsResult result) throws Exception {
            // Cleared before the status check, so a non-200 response leaves it empty and onRestart
            // will not restart scrolling; the news layout's visibility is then left as it was.
            names.clear();
            if (result.code == 200) {

                    if (result.data.size() > 0) {
                        newsLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < result.data.size(); i++) {
                            names.add("恭喜"+result.data.get(i).title + ".  大宗交易购买成功");
                        }
                        // Every list load triggers another news fetch, so the previous scrolling
                        // and child views are dropped before the new list is set; exceptions here
                        // are ignored.
                        try {
                            verticalTextview.stopAutoScroll();
                            verticalTextview.removeAllViews();
                        } catch (Exception e) {

                        }


                        verticalTextview.setTextList(names);
                        //设置文字尺寸
                        verticalTextview.setText(ScaleScreenHelperFactory.getInstance().getWidthHeight(16), 0, context.getResources().getColor(R.color.white));
                        //设置停留时长间隔
                        verticalTextview.setTextStillTime(3000);
                        //设置进入和退出的时间间隔
                        verticalTextview.setAnimTime(300);
                        verticalTextview.startAutoScroll();
                        // Runs after startAutoScroll and resizes each child the ticker currently
                        // holds through the screen-scaling helper.
                        for (int i = 0; i < verticalTextview.getChildCount(); i++) {
                            ScaleScreenHelperFactory.getInstance().loadViewSize(verticalTextview.getChildAt(i), 24);
                        }
                    }else {
                        newsLayout.setVisibility(View.GONE);
                    }

            }
        }

    });

    private DzjyGoodsListGet dzjyGoodsListGet = new DzjyGoodsListGet(new AsyCallBack<DzjyGoodsListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, DzjyGoodsListGet.Info info) throws Exception {
            currentInfo = info;
            // Load-more passes what 1, which appends the page; what 0 replaces the whole list.
            if (what == 0) {
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
            newsGet.execute(false);
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_dzjy);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("大宗交易");
        xRecyclerView.setAdapter(adapter = new DzjyAdapter(this));
        xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                dzjyGoodsListGet.page = 1;
                dzjyGoodsListGet.execute(BigTransactionActivity.this, false);
            }

            @Override
            public void onLoadMore() {
                // Loads more only while the pages so far hold fewer rows than total. With total 25
                // and per_page 10, page 2 gives 25 > 20 and asks for page 3. Page 3 gives 25 > 30,
                // which is false, so the indicators are just closed.
                if (null != currentInfo && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    dzjyGoodsListGet.page = currentInfo.current_page + 1;
                    dzjyGoodsListGet.execute(BigTransactionActivity.this, false, 1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }

            }
        });
        dzjyGoodsListGet.page = 1;
        // Initial load of page 1, passing true where refresh and load-more pass false.
        dzjyGoodsListGet.execute(context, true);
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (verticalTextview!=null) {
            verticalTextview.stopAutoScroll();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes only when the last news response produced lines.
        if (verticalTextview != null && !names.isEmpty()) {
            verticalTextview.startAutoScroll();
        }
    }
}
