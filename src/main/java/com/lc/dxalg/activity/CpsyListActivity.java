/*
 * Shows the traceability entries of one product. The item passed as the "item" intent extra
 * supplies its goodItems list, which is handed straight to a vertical CpsyAdapter list without any
 * network request.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.CpsyAdapter;
import com.lc.dxalg.adapter.HomeAdapter;
import com.lc.dxalg.conn.MessageListAsyGet;
import com.zcx.helper.bound.BoundView;

import java.util.List;

/*
 *产品溯源
 */
public class CpsyListActivity extends BaseActivity {
    @BoundView(R.id.message_cpsy)
    private RecyclerView xRecyclerView;

    private CpsyAdapter messageListAdapter;

    private MessageListAsyGet.Info currentInfo;

    public HomeAdapter.RushsItem rushItem;//产品溯源传递过来的商品信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_cpsy_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("产品溯源");

        rushItem = (HomeAdapter.RushsItem) getIntent().getSerializableExtra("item");
        xRecyclerView.setAdapter(messageListAdapter = new CpsyAdapter(this));
        xRecyclerView.setLayoutManager(messageListAdapter.verticalLayoutManager(this));
        // The raw List cast lets goodItems be passed whatever its element type; the list is set
        // once and never refreshed.
        messageListAdapter.setList((List) rushItem.goodItems);
    }

}
