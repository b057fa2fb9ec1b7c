/*
 * Lists the products of one shop order so each can be reviewed. The shop item arrives as a
 * serializable extra, and its goods list feeds the adapter. Choosing a product opens
 * GoodEvaluateActivity with a callback that updates the row.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.GoodsEvaluateAdapter;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class GoodsEvaluateActivity extends BaseActivity {

    @BoundView(R.id.goods_evaluate_recycler_view)
    private RecyclerView recyclerView;
    private GoodsEvaluateAdapter goodsEvaluateAdapter;
    private List<AppCarAdapter.GoodItem> shopItem;
    public OrderGoodItem orderGoodItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_goods_evaluate);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("发表评论");
        recyclerView.setAdapter(goodsEvaluateAdapter = new GoodsEvaluateAdapter(context));
        recyclerView.setLayoutManager(goodsEvaluateAdapter.verticalLayoutManager(context));
        // Requires the ShopItem extra; only its goods list is used.
        shopItem = ((AppCarAdapter.ShopItem) getIntent().getSerializableExtra("ShopItem")).goods;
        goodsEvaluateAdapter.setList(shopItem);

        goodsEvaluateAdapter.setOnEvaluateListerner(new GoodsEvaluateAdapter.OnEvaluateListerner() {
            @Override
            public void onEvaluate(final OrderGoodItem orderGoodItem) {
                // On a successful review the callback sets that product's status to "1" and
                // redraws the list, so the change shows without reloading.
                GoodEvaluateActivity.StartActivity(context, orderGoodItem, new GoodEvaluateActivity.OnEvaluateCallBack() {
                    @Override
                    public void onSuccess() {
                        orderGoodItem.status = "1";
                        goodsEvaluateAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

}
