/*
 * Shows the user's points balance in a list header, with a two-column grid of items below it that
 * pages through pull-to-refresh and load-more. One IntergalGet instance carries the page number
 * between calls. Each success updates the balance, stores the address and paging data, and either
 * replaces the grid (what == 0) or appends to it. Header buttons open the earning, detail and
 * record screens, and the title bar's right button opens the points rules web page.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.IntergalDetailAdapter;
import com.lc.dxalg.conn.IntergalGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * 积分
 */

public class IntegraActivity extends BaseActivity implements View.OnClickListener{
    @BoundView(R.id.integral_xrecycler)
    private XRecyclerView recyclerView;
    @BoundView(isClick = true, value = R.id.item_integral_integraldetails)
    private TextView integraldetails;
    @BoundView(R.id.item_integral_balance)
    private TextView balance;
    @BoundView(isClick = true, value = R.id.item_integral_points)
    private TextView points;
    @BoundView(isClick = true,value = R.id.item_integral_bg)
    private View headview;
    private IntergalDetailAdapter shopDetailsCouponAdapter;
    public IntergalGet.Info.AddressBean addressBean;
    /**
     * Paging data from the last response. It is null until the first success, which makes
     * onLoadMore only stop the spinners.
     */
    public IntergalGet.Info.DateBean currentInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_integra);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("积分");
        setRightName("积分规则");
        // Registers a callback whose integralCallBack reloads page 1 and replaces the grid.
        setAppCallBack(new IntergalChangeCallBack());
        recyclerView.setAdapter(shopDetailsCouponAdapter = new IntergalDetailAdapter(context));
        recyclerView.setLayoutManager(shopDetailsCouponAdapter.gridLayoutManager(context, 2));
        // The header is inflated without a parent, scaled, then bound, so that annotated fields
        // whose views sit in this header layout get filled.
        recyclerView.addHeaderView(BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.item_intergal_title, null))));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                intergalGet.page=1;
                intergalGet.execute(context,false,0);
            }

            @Override
            public void onLoadMore() {
                // Loading stops once current_page * per_page reaches total. For example, 2 * 10 =
                // 20 with a total of 20 means page 3 is never requested.
                if (currentInfo == null || currentInfo.total <= currentInfo.per_page * currentInfo.current_page) {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                } else {
                    intergalGet.page = currentInfo.current_page + 1;
                    // Tag 1 makes onSuccess append rather than replace.
                    intergalGet.execute(context, false,1);
                }
            }
        });
        intergalGet.page = 1;
        intergalGet.execute(this);
    }

    private IntergalGet intergalGet=new IntergalGet(new AsyCallBack<IntergalGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object o, IntergalGet.Info info) throws Exception {
            balance.setText(info.integral);
            addressBean=info.addressBean;
            currentInfo = info.dateBean;
            shopDetailsCouponAdapter.setDate(info.addressBean);
            // The header stays hidden until a response has arrived.
            headview.setVisibility(View.VISIBLE);
            if (what == 0) {
                // The first page replaces the grid; any other tag appends.
                shopDetailsCouponAdapter.setList(info.dateBean.list);
            } else {
                shopDetailsCouponAdapter.addList(info.dateBean.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });


    public class IntergalChangeCallBack implements AppCallBack {
        void integralCallBack() {
            intergalGet.page=1;
            intergalGet.execute(context,false,0);

        }
    }

    @Override
    public void onRightClick(View view) {
        context.startActivity(new Intent(context, WebActivity3.class)
                .putExtra("title","积分规则")
                .putExtra("url","https://www.mall.example/index.php/mobile/user_info/integral_rule.html?app=android")
        );
    }

    /**
     * Routes clicks from the bound header views to their screens; an id not listed does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.item_integral_points:
                startActivity(new Intent(this,EarnIntegralActivity.class));
                break;
            case R.id.item_integral_integraldetails:
                startActivity(new Intent(this,IntergalDetailsActivity.class));
                break;
            case R.id.item_integral_record:
                startActivity(new Intent(this,RecordHistoryActivity.class));
                break;
        }
    }

}
