/*
 * Shows a bottom-anchored dialog listing VIP gift goods in a two-column grid with a title and a
 * discount line; tapping a child view in a goods cell opens that good's detail screen and closes
 * the dialog. The constructor only stores the inputs; the views are looked up and filled in
 * onCreate, which runs when the dialog is first shown.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.adapter.basequick.VipGiftAdapter;
import com.lc.dxalg.entity.VipGoodsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP礼品
 */

public class CardVipGiftDialog extends BaseDialog implements View.OnClickListener {
    private String title="";
    private String discount="";
    private TextView titleTv,discountTv;
    private ImageView closeImg;
    private List<VipGoodsItem> goodsList = new ArrayList<>();
    private RecyclerView recyclerView;
    private VipGiftAdapter giftAdapter;
    private Context context;

    /**
     * The list reference is stored as given and only handed to the adapter later, in onCreate.
     */
    public CardVipGiftDialog(Context context, String title,String discount, List<VipGoodsItem> goodsList) {
        super(context);
        this.context = context;
        this.title = title;
        this.discount = discount;
        this.goodsList = goodsList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_gift_layout);
        this.getWindow().setGravity(Gravity.BOTTOM);
        context = this.context;
        closeImg = findViewById(R.id.dialog_close_img);
        titleTv = findViewById(R.id.vip_gift_title_tv);
        discountTv = findViewById(R.id.vip_discount_tv);
        recyclerView = findViewById(R.id.vip_gift_recyclerView);

        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        giftAdapter = new VipGiftAdapter(context, new ArrayList<VipGoodsItem>());
        giftAdapter.setNewData(goodsList);
        recyclerView.setAdapter(giftAdapter);

        titleTv.setText(title);
        // The discount value is spliced into fixed text as is, with no formatting, so a discount
        // of "8.5" appears as the characters 8.5 between the prefix and the suffix.
        discountTv.setText("购买平台任意商品立享"+discount+"折");
        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the id sent to the detail screen
                // is the one of the tapped cell's item.
                NormalGoodDetailsActivity.StartActivity(context, giftAdapter.getData().get(position).id);
                dismiss();
            }
        });

        closeImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dialog_close_img){
            dismiss();
        }
    }
}
