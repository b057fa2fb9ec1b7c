/*
 * Shows tracking details for one shipment. onCreate sets the layout asynchronously, and
 * onAsyLayoutInit builds a vertical list with pull-refresh and load-more turned off, attaches an
 * inflated header, and fills its picture and item count from the intent. It then sends the
 * LogisticsGet request with the express number and value taken from the intent. When the reply
 * code is "200", the callback fills the header's status, carrier and waybill rows and gives the
 * track entries to the adapter. Any other code hides the list behind an empty view that shows the
 * reply's toast.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.LogisticInfoAdapter;
import com.lc.dxalg.conn.LogisticsGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

public class LogisticsInfoActivity extends BaseActivity {

    @BoundView(R.id.logisitics_recyclerview)
    private XRecyclerView recyclerView;

    private LogisticInfoAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * These header views come from the logistics_head layout that onAsyLayoutInit inflates and
     * passes to BoundViewHelper.boundView, so the success callback depends on that call having run
     * first.
     */
    @BoundView(R.id.head_logistics_rl)
    private ViewGroup headView;
    /**
     * The callback indexes the children of this group directly: child 0 is the status row, child 1
     * the carrier row and child 2 the waybill row, so reordering the layout changes which text
     * lands where.
     */
    @BoundView(R.id.head_logistics_ll_list)
    private ViewGroup list;
    @BoundView(R.id.head_logistics_tv_count)
    private TextView count;
    @BoundView(R.id.head_logistics_iv)
    private ImageView iv;

    @BoundView(R.id.logisitics_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    private LogisticsGet logisticsGet = new LogisticsGet(new AsyCallBack<LogisticsGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, LogisticsGet.Info info) throws Exception {
            if (info.code.equals("200")) {
                UtilToast.show("查询成功");
                ((TextView) list.getChildAt(1)).setText("承运公司 :" + info.com + "快递");
                ((TextView) list.getChildAt(2)).setText("运单编号 :" + info.nu);
                // Each state string from "0" to "7" picks one status label for row 0. Any other
                // value, for example "8", matches no branch, so the row keeps its layout text.
                if (info.state.equals("0")) {
                    ((TextView) list.getChildAt(0)).setText("物流状态 :在途中");
                }
                if (info.state.equals("1")) {
                    ((TextView) list.getChildAt(0)).setText("物流状态 :已揽收");
                }
                if (info.state.equals("2")) {
                    ((TextView) list.getChildAt(0)).setText("物流状态 :疑难");
                }
                if (info.state.equals("3")) {
                    ((TextView) list.getChildAt(0)).setText("物流状态 :已签收");
                }
                if (info.state.equals("4")) {
                    ((TextView) list.getChildAt(0)).setText("物流状态 :退签");
                }
                if (info.state.equals("5")) {
                    ((TextView) list.getChildAt(0)).setText("物流状态 :同城派送中");
                }
                if (info.state.equals("6")) {
                    ((TextView) list.getChildAt(0)).setText("物流状态 :退回");
                }
                if (info.state.equals("7")) {
                    ((TextView) list.getChildAt(0)).setText("物流状态 :转单");
                }
                // The header was set INVISIBLE during setup and is revealed only here, so a failed
                // query never shows an empty header.
                headView.setVisibility(View.VISIBLE);
                adapter.setList(info.list);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                // The failure path swaps the list for the empty view and shows the toast text from
                // the reply, not a fixed message.
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                emptyIv.setImageResource(R.mipmap.empty_iv_3);
                emptyTv.setText(toast);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_logistics_info);
    }

    @Override
    public void onAsyLayoutInit(Bundle save) {
        setTitleName("物流详情");
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The header is inflated with no parent, passed through the scale helper, and then bound
        // and added as the XRecyclerView header in the next line.
        View headViewParent = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.logistics_head, null));
        recyclerView.addHeaderView(BoundViewHelper.boundView(this,headViewParent));
        // Exceptions from the picture load or the extras are swallowed, so the request below still
        // runs. If "number" is absent the count defaults to 0 and reads "共0件商品".
        try {
            GlideLoader.getInstance().get(context,getIntent().getStringExtra("picUrl"),iv);
            count.setText("共"+getIntent().getIntExtra("number",0)+"件商品");
        }catch (Exception e){

        }
        headView.setVisibility(View.INVISIBLE);
        // The adapter must exist before execute, because the success callback calls
        // adapter.setList on it.
        recyclerView.setAdapter(adapter = new LogisticInfoAdapter(this));

        // Both request parameters come straight from the intent, and execute(this) uses the
        // activity as the request's context.
        logisticsGet.express_number = getIntent().getStringExtra("express_number");
        logisticsGet.express_value = getIntent().getStringExtra("express_value");
        logisticsGet.execute(this);
    }
}
