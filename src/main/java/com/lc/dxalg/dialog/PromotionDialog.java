/*
 * A bottom-anchored dialog titled with the number of goods in the given promotion item, with a
 * horizontal list filled by a PromotionPopwinListGet request for that item's goods_id. The request
 * is built as a field with its callback, then given the goods id and started from the constructor.
 * Its onSuccess replaces the adapter's list, and the close view dismisses the dialog.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.PromotionAdapter;
import com.lc.dxalg.adapter.PromotionCouponItemAdapter;
import com.lc.dxalg.conn.PromotionPopwinListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class PromotionDialog extends BaseDialog {
    @BoundView(R.id.good_attribute_close)
    private View close;

    @BoundView(R.id.promotion_recycler_view)
    private RecyclerView recyclerView;

    @BoundView(R.id.promotion_title)
    private TextView title;

    private PromotionCouponItemAdapter promotionCouponItemAdapter;

    /**
     * The callback uses promotionCouponItemAdapter, which the constructor creates before starting
     * the request, so the adapter exists when a response is handled.
     */
    private PromotionPopwinListGet promotionPopwinListGet = new PromotionPopwinListGet(new AsyCallBack<PromotionPopwinListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, PromotionPopwinListGet.Info info) throws Exception {
            promotionCouponItemAdapter.setList(info.list);
        }
    });

    public PromotionDialog(@NonNull Context context, PromotionAdapter.PromotionItem promotionItem) {
        super(context);
        setContentView(R.layout.dialog_promotion);
        // The count comes from the given item, e.g. three goods gives 活动提及商品(3), whatever the
        // request later returns.
        title.setText("活动提及商品(" + promotionItem.list.size() + ")");
        promotionCouponItemAdapter = new PromotionCouponItemAdapter(context);
        recyclerView.setAdapter(promotionCouponItemAdapter);
        recyclerView.setLayoutManager(promotionCouponItemAdapter.horizontalLayoutManager(context));
        // Assigned before execute so the request carries this item's goods id.
        promotionPopwinListGet.goods_id = promotionItem.goods_id;
        promotionPopwinListGet.execute(getContext());
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
