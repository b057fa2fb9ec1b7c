/*
 * Shows details for one item whose id comes from the launching Intent's "id" extra. After the
 * asynchronous layout is ready, it binds a vertical RecyclerView and requests the details. The
 * returned list then replaces the adapter contents.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.NewsDeatilsAdapter;
import com.lc.dxalg.conn.NewsCenterDetailsGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class NewsCenterDetailsActivity extends BaseActivity {

    @BoundView(R.id.news_detail_recycler_view)
    private RecyclerView recyclerView;


    private NewsDeatilsAdapter videoCenterAdapter;

    public NewsCenterDetailsGet.Info currentInfo;


    /**
     * Only onSuccess is handled; each response replaces the adapter list through setList.
     */
    private NewsCenterDetailsGet travelDetailsGet = new NewsCenterDetailsGet(new AsyCallBack<NewsCenterDetailsGet.Info>() {


        @Override
        public void onSuccess(String toast, int code, Object obj, NewsCenterDetailsGet.Info info) throws Exception {
            currentInfo = info;

            videoCenterAdapter.setList(currentInfo.list);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_news_center_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("旅游详情");

        recyclerView.setAdapter(videoCenterAdapter = new NewsDeatilsAdapter(context));
        recyclerView.setLayoutManager(videoCenterAdapter.verticalLayoutManager(context));

        // getStringExtra returns null when the "id" extra is missing, and that null is what the
        // request then carries.
        travelDetailsGet.id = getIntent().getStringExtra("id");
        travelDetailsGet.execute(context, true);
    }
}
