/*
 * Binds one goods line of an order: title, spec text, quantity, formatted price and thumbnail. It
 * reads from the OrderGoodItem only and sets no listeners.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilFormat;

/**
 * 描述：提交订单商品数据组合View
 */

public class OrderGoodView extends AppCarAdapter.GoodViewHolder<OrderGoodItem> {

    public OrderGoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @BoundView(R.id.order_good_image)
    private ImageView image;
    @BoundView(R.id.order_good_name)
    private TextView name;
    @BoundView(R.id.order_good_content)
    private TextView content;
    @BoundView(R.id.order_good_price)
    private TextView price;
    @BoundView(R.id.order_good_number)
    private TextView number;

    @Override
    public void load(Context context, AppCarAdapter appCarAdapter, OrderGoodItem orderGoodItem, boolean isFirst) {
        name.setText(orderGoodItem.title);
        // The spec line is blank when attr is null, empty, or the literal text "null", so that
        // text never shows up in the list.
        content.setText(orderGoodItem.attr == null || orderGoodItem.attr.equals("null") || orderGoodItem.attr.equals("") ? "" : orderGoodItem.attr );
        number.setText("x" + orderGoodItem.number);
        // The price is formatted with formatPrice, prefixed with the yuan sign, then passed
        // through MoneyUtils.setMoneyAndSymbol before it is shown.
        price.setText(MoneyUtils.setMoneyAndSymbol("¥" + UtilFormat.getInstance().formatPrice(orderGoodItem.price)));

        // object is not declared in this class, so it comes from the base holder and is passed to
        // GlideLoader together with the image URL and target view.
        GlideLoader.getInstance().get(object, orderGoodItem.thumb_img, image);

    }

    @Override
    public int resourceId() {
        return R.layout.item_order_good;
    }
}
