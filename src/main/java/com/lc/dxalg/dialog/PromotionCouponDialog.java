/*
 * A bottom-anchored dialog that lists the given coupon items in a vertical RecyclerView, with a
 * complete button that closes it. All setup runs in the constructor; onCreate only positions the
 * window when the dialog is first shown.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.PromotionCouponItemAdapter;
import com.lc.dxalg.recycler.item.PromontionCouponItem;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class PromotionCouponDialog extends BaseDialog {
    @BoundView(R.id.dialog_promotion_coupon_complete_tv)
    private TextView completeTv;

    @BoundView(R.id.dialog_promotion_coupon_recyclerView)
    private RecyclerView recyclerView;

    private PromotionCouponItemAdapter promotionCouponItemAdapter;

    public PromotionCouponDialog(@NonNull Context context, List<PromontionCouponItem> list) {
        super(context);
        setContentView(R.layout.dialog_promotion_coupon_layout);
        promotionCouponItemAdapter = new PromotionCouponItemAdapter(context);
        // recyclerView and completeTv are used right after setContentView, so their @BoundView
        // fields must already be filled by that call.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(promotionCouponItemAdapter);
        // The raw List cast lets the coupon items pass to setList without a generic type check.
        promotionCouponItemAdapter.setList((List) list);

        completeTv.setOnClickListener(new View.OnClickListener() {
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
