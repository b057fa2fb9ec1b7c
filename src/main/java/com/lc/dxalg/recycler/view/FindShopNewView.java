/*
 * Binds one shop row: its logo, its name, a label for the shop's type code and a horizontal strip
 * of that shop's goods. The type code decides both the label and which details screen the logo
 * opens. Each bind builds a new layout manager and a new NewFindShopAdapter for the nested
 * RecyclerView from rushItem.list.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.LocationShopDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.adapter.NewFindShopAdapter;
import com.lc.dxalg.recycler.item.FindShopNewItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class FindShopNewView extends AppRecyclerAdapter.ViewHolder<FindShopNewItem> {
    @BoundView(R.id.item_findShop_tv_shopName)
    private TextView name;
    @BoundView(R.id.item_findShop_tv_description)
    private TextView desripition;
    @BoundView(R.id.item_findShop_tv_type)
    private TextView shopType;
    @BoundView(value = R.id.item_findShop_iv_shopLogo, isClick = true)
    private ImageView shoplogo;
    @BoundView(R.id.findshop_good_list)
    private RecyclerView recyclerView;

    public FindShopNewView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, FindShopNewItem rushItem) {
        GlideLoader.getInstance().get(object, rushItem.logo, shoplogo);
        // Visibility is reset first because an unknown code in an earlier bind may have set the
        // label to GONE.
        shopType.setVisibility(View.VISIBLE);
        // type must not be null. Codes "1" to "5" each map to a fixed label, and any other string
        // hides the label.
        if (rushItem.type.equals("1")) {
            shopType.setText("个人");
        } else if (rushItem.type.equals("2")) {
            shopType.setText("企业");
        } else if (rushItem.type.equals("3")) {
            shopType.setText("自营");
        } else if (rushItem.type.equals("4")) {
            shopType.setText("地方馆");
        } else if (rushItem.type.equals("5")) {
            shopType.setText("线下");
        } else {
            shopType.setVisibility(View.GONE);
        }
        name.setText(rushItem.title);
        shoplogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes "2" and "4" open LocationShopDetailsActivity. Every other code, including
                // ones with no label, opens ShopDetailsActivity; both screens receive member_id.
                if (rushItem.type.equals("2")){
                    LocationShopDetailsActivity.StartActivity(context, rushItem.member_id);
                }else if (rushItem.type.equals("4")){
                    LocationShopDetailsActivity.StartActivity(context, rushItem.member_id);
                }else {
                    ShopDetailsActivity.StartActivity(context, rushItem.member_id);
                }

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Because a fresh adapter is created per bind, the nested list always shows this shop's
        // goods and never goods left from a shop bound earlier.
        NewFindShopAdapter adapter = new NewFindShopAdapter(context);
        adapter.setList(rushItem.list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public int resourceId() {
        return R.layout.item_findshop;
    }

}
