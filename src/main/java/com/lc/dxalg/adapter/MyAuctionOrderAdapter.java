/*
 * Renders two kinds of auction rows in one list: bid entries, and orders that move through
 * payment, shipping and completion. The adapter maps each item class to its holder, so the class
 * of each added item decides the row layout. A bid row links to the auction web page. An order row
 * shows only the actions valid for its status code. For confirming receipt it sends a request,
 * then tells the my-auction-order screen to reload through its registered callback.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.ConfirmAuctionOrderActivity;
import com.lc.dxalg.activity.LogisticsInfoActivity;
import com.lc.dxalg.activity.MyAuctionOrderActivity;
import com.lc.dxalg.activity.WebActivity2;
import com.lc.dxalg.conn.ConfirmGetGoodsGet;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.Serializable;

public class MyAuctionOrderAdapter extends AppRecyclerAdapter {

    public MyAuctionOrderAdapter(Context context) {
        super(context);
        addItemHolder(AcutionOrderSellingItem.class, AcutionOrderSellingView.class);
        addItemHolder(AcutionOrderObligationItem.class, AcutionOrderObligationView.class);
    }


    /**
     * Row for a single bid entry, showing the current price, bidder count, expected end time and
     * the user's own bid, plus a button to reopen the auction page.
     */
    public static class AcutionOrderSellingView extends ViewHolder<AcutionOrderSellingItem> {
        @BoundView(isClick = true, value = R.id.acutionorder_selling_tv_goauction)
        private TextView goauction;

        @BoundView(R.id.acutionorder_selling_iv_picurl)
        private ImageView pic;
        @BoundView(R.id.acutionorder_selling_tv_title)
        private TextView title;
        @BoundView(R.id.acutionorder_selling_tv_nowprice)
        private TextView nowprice;
        @BoundView(R.id.acutionorder_selling_tv_pricepeople)
        private TextView pricepeople;
        @BoundView(R.id.acutionorder_selling_tv_endtime)
        private TextView endtime;
        @BoundView(R.id.acutionorder_selling_tv_count)
        private TextView count;
        @BoundView(R.id.acutionorder_selling_tv_total)
        private TextView total;
        @BoundView(R.id.acutionorder_selling_tv_isfirst)
        private TextView isfirst;

        public AcutionOrderSellingView(AppRecyclerAdapter _Adapter, Context context, View itemView) {
            super(_Adapter, context, itemView);
        }

        @Override
        public void load(int position, final AcutionOrderSellingItem data) {
            // GlideLoader loads the picture with the holder's context, so the image may appear
            // after the text is already set.
            GlideLoader.getInstance().get(context, data.picUrl, pic);
            title.setText(data.title);
            // nowprice shows max_price, the current price, and total shows my_price. data.count,
            // per its field comment the number of bidders, is shown only as the bidder count.
            nowprice.setText("¥" + data.max_price);
            pricepeople.setText(data.count + "人出价");
            endtime.setText("预计结拍时间:  " + data.end_time);
            // The item count is fixed at one; no field of the item feeds it.
            count.setText("共1件商品" + "  实付:");
            total.setText("¥" + data.my_price);
            // The leading badge appears only when ling is exactly "1". Null or any other value
            // hides it, and putting the constant first means a null ling needs no separate check.
            isfirst.setVisibility("1".equals(data.ling) ? View.VISIBLE : View.GONE);
            goauction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The web page receives the item's url with the stored user id appended as a
                    // user_id parameter; the "&" requires url to already carry a query string.
                    context.startActivity(new Intent(context, WebActivity2.class)
                            .putExtra("url", data.url + "&user_id=" + BaseApplication.BasePreferences.readUid())
                            .putExtra("title", "拍卖"));
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_auction_order_selling;
        }
    }

    public static class AcutionOrderSellingItem extends Item implements Serializable {
        public String url;
        public String auction_id;
        public String member_id;
        public String goods_id;//拍卖商品id
        public String end_time;                        //结拍时间
        public String count;                        // 出价人数
        public String id;                           //出价id
        public String my_price;                     //我的出价
        public String max_price;                    //当前价格
        public String picUrl;
        public String title;
        public String ling;//是否领先，1为领先
    }

    /**
     * Row for an auction order; the status string selects which action buttons and which summary
     * block are shown.
     */
    public static class AcutionOrderObligationView extends ViewHolder<AcutionOrderObligationItem> {
        @BoundView(isClick = true, value = R.id.obligationorder_bar_pay)
        private TextView pay;

        @BoundView(isClick = true, value = R.id.obligationorder_bar_logistics)
        private TextView logistics;

        @BoundView(isClick = true, value = R.id.obligationorder_bar_complete_logistics)
        private TextView completeLogistics;

        @BoundView(isClick = true, value = R.id.obligationorder_bar_take)
        private TextView take;

        @BoundView(R.id.obligationorder_good_image)
        private ImageView pic;
        @BoundView(R.id.obligationorder_good_title)
        private TextView title;
        @BoundView(R.id.obligationorder_view_endtime)
        private TextView endtime;
        @BoundView(R.id.obligationorder_good_price)
        private TextView price;
        @BoundView(R.id.obligationorder_bottom_count)
        private TextView count;
        @BoundView(R.id.obligationorder_bottom_total)
        private TextView total;

        @BoundView(R.id.completeorder_rl)
        private RelativeLayout completeorder;

        @BoundView(R.id.completeorder_norl)
        private RelativeLayout completeorderNo;

        @BoundView(R.id.completeorder_good_title)
        private TextView completetitle;

        @BoundView(R.id.completeorder_good_price)
        private TextView completeprice;

        @BoundView(R.id.completeorder_good_endtime)
        private TextView completeendtime;


        public AcutionOrderObligationView(AppRecyclerAdapter _Adapter, Context context, View itemView) {
            super(_Adapter, context, itemView);
        }

        @Override
        public void load(int position, final AcutionOrderObligationItem item) {
            // All four action buttons are hidden first because holders are recycled. Each status
            // branch below then shows only its own buttons, so a status outside 0, 2 and 3, such
            // as 1, shows none.
            pay.setVisibility(View.GONE);
            logistics.setVisibility(View.GONE);
            take.setVisibility(View.GONE);
            completeLogistics.setVisibility(View.GONE);
            GlideLoader.getInstance().get(context, item.picUrl, pic);
            title.setText(item.title);
            // Status "3" swaps the pending summary block for the completed one, and every other
            // status keeps the pending block.
            if(item.status.equals("3")){
                completeorderNo.setVisibility(View.GONE);
                completeorder.setVisibility(View.VISIBLE);
            }else{
                completeorderNo.setVisibility(View.VISIBLE);
                completeorder.setVisibility(View.GONE);
            }
            endtime.setText("订单编号 : " + item.order_number);
            // The price line is formatted through MoneyUtils.setMoneyAndSymbol, while total shows
            // the same price as plain text.
            price.setText(MoneyUtils.setMoneyAndSymbol("¥" + item.price));
            count.setText("共1件商品" + "  实付:");
            total.setText("¥" + item.price);
            // Status 0 shows only the pay button. It passes the whole item to the confirm screen
            // as the "info" extra, which requires the item to be Serializable.
            if (item.status.equals("0")) {
                pay.setVisibility(View.VISIBLE);
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ConfirmAuctionOrderActivity.class)
                                .putExtra("info", item));
                    }
                });
            } else if (item.status.equals("2")) {
                // This logistics button and the one for completed orders open the same screen with
                // the same extras: number 1, the picture, and the express value and tracking
                // number.
                logistics.setVisibility(View.VISIBLE);
                logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, LogisticsInfoActivity.class)
                                .putExtra("number", 1)
                                .putExtra("picUrl",item.picUrl)
                                .putExtra("express_value",item.express_value)
                                .putExtra("express_number", item.express_number));
                    }
                });

                take.setVisibility(View.VISIBLE);
                take.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new ConfirmGetGoodsGet is built on each tap from the order id and
                        // executed at once with true as its second argument.
                        new ConfirmGetGoodsGet(item.id, new AsyCallBack<ConfirmGetGoodsGet.Info>() {
                            @Override
                            public void onSuccess(String toast, int type, Object item, ConfirmGetGoodsGet.Info info) throws Exception {
                                if (info.code == 200) {
                                    UtilToast.show("确认收货成功");
                                    // After a confirmed receipt, the activity callback is passed
                                    // the string "2". A missing or mismatched callback is ignored,
                                    // so the success toast still stands.
                                    try {
                                        ((MyAuctionOrderActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyAuctionOrderActivity.class)).onDateChange("2");
                                    } catch (Exception e) {

                                    }
                                } else {
                                    // Replies other than 200 show info.message, not the toast
                                    // argument that the other handlers use.
                                    UtilToast.show(info.message);
                                }
                            }

                            @Override
                            public void onFail(String fail, int type) throws Exception {
                                UtilToast.show("请检查网络连接");
                            }
                        }).execute(context,true);
                    }
                });
            } else if(item.status.equals("3")){
                // Completed orders copy the title and price into the completed block and offer
                // only the logistics button.
                completetitle.setText(item.title);
                completeprice.setText("¥"+item.price);
                completeLogistics.setVisibility(View.VISIBLE);
                completeLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, LogisticsInfoActivity.class)
                                .putExtra("number", 1)
                                .putExtra("picUrl",item.picUrl)
                                .putExtra("express_value",item.express_value)
                                .putExtra("express_number", item.express_number));
                    }
                });
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_auction_order_obligation;
        }
    }

    /**
     * Carries the order fields the row needs, and is passed whole as the info extra to the payment
     * screen, which is why it implements Serializable.
     */
    public static class AcutionOrderObligationItem extends Item implements Serializable {
        public String id;
        public String member_id;
        public String goods_id;                     //拍卖商品id
        public String picUrl;
        public String title;
        public String address_site;
        public String address_name;
        public String address_phone;
        public String address_area;
        public String end_time;                        //结拍时间
        public String order_number;                   //订单编号
        public String price;                         //我的出价
        public String way;                     //支付方式
        public String count;
        //待付款0    已付款待发货1   已发货待收货2    已完成3
        public String status;
        public String express_number;
        public String express_value;
        public String express_name;
    }
}
