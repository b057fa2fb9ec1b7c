/*
 * Lists lottery orders, one row per MyLotteryItem, where the status code picks the buttons shown:
 * pay for 0, logistics and receipt confirmation for 1, logistics only for 2. Paying opens the
 * confirm screen with the whole item. Confirming receipt sends a request for the item id and, on
 * code 200, passes "1" to the MyLotteryActivity callback registered in BaseApplication.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.ConfirmLotteryOrderActivity;
import com.lc.dxalg.activity.LogisticsInfoActivity;
import com.lc.dxalg.activity.MyLotteryActivity;
import com.lc.dxalg.conn.ConfirmLotteryGetGoodsGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.Serializable;

//我的  抽拍卖订单
public class MyLotteryAdapter extends AppRecyclerAdapter {

    public MyLotteryAdapter(Context context) {
        super(context);
        addItemHolder(MyLotteryItem.class, MyLotteryView.class);
    }

    /**
     * Row for one lottery order: image, title and up to two action buttons chosen by status.
     */
    public static class MyLotteryView extends ViewHolder<MyLotteryItem> {
        /**
         * 商品主图
         */
        @BoundView(R.id.lottery_good_image)
        private ImageView pic;
        /**
         * 商品标题
         */
        @BoundView(R.id.lottery_good_title)
        private TextView title;
        /**
         * 售价
         */
        @BoundView(R.id.lottery_good_price)
        private TextView price;
        /**
         * 待付款
         */
        @BoundView(value = R.id.lottery_bar_pay, isClick = true)
        private TextView pay;
        /**
         * 查看物流
         */
        @BoundView(value = R.id.lottery_bar_logistics, isClick = true)
        private TextView logistics;
        /**
         * 确认收货
         */
        @BoundView(value = R.id.lottery_bar_take, isClick = true)
        private TextView take;
        /**
         * 查看物流(完成)
         */
        @BoundView(value = R.id.lottery_bar_complete_logistics, isClick = true)
        private TextView completeLogistics;

        public MyLotteryView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, final MyLotteryItem item) {

            // Every button is hidden first because rows are recycled; without this a row could
            // keep buttons from the item it showed before. A status other than 0, 1 or 2 leaves
            // all four hidden.
            this.pay.setVisibility(View.GONE);
            this.logistics.setVisibility(View.GONE);
            this.take.setVisibility(View.GONE);
            this.completeLogistics.setVisibility(View.GONE);

            GlideLoader.getInstance().get(context, item.picUrl, this.pic);
            this.title.setText(item.title);
            // status must be non-null, since equals is called on it.
            if (item.status.equals("0")) {
                this.pay.setVisibility(View.VISIBLE);
                this.pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is Serializable, so the whole order goes as the info extra.
                        context.startActivity(new Intent(context, ConfirmLotteryOrderActivity.class).putExtra("info", item));
                    }
                });
            } else if (item.status.equals("1")) {
                this.logistics.setVisibility(View.VISIBLE);
                this.logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the carrier code and the tracking number are needed; if either is
                        // null or empty only a toast is shown.
                        if (TextUtils.isEmpty(item.express_value) || TextUtils.isEmpty(item.tracking_number)) {
                            UtilToast.show("暂无物流信息");
                        } else {
                            // The item count sent to the logistics screen is fixed at 1.
                            context.startActivity(new Intent(context, LogisticsInfoActivity.class).putExtra("number", 1).putExtra("picUrl", item.picUrl).putExtra("express_value", item.express_value).putExtra("express_number", item.tracking_number));
                        }
                    }
                });
                this.take.setVisibility(View.VISIBLE);
                this.take.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new request is built on each tap, carrying this item's id.
                        ConfirmLotteryGetGoodsGet confirmLotteryGetGoods = new ConfirmLotteryGetGoodsGet(item.id,new AsyCallBack<ConfirmLotteryGetGoodsGet.Info>() {
                            @Override
                            public void onSuccess(String toast, int type, Object fromObj, ConfirmLotteryGetGoodsGet.Info data) throws Exception {
                                // A call can succeed at transport level yet fail in its body; only
                                // code 200 counts, and any other code shows the server's message.
                                if(data.code == 200) {
                                    UtilToast.show("确认收货成功");
                                    try {
                                        // Any exception from looking up or calling the lottery
                                        // screen's callback is caught and ignored.
                                        MyLotteryActivity.CallBakc callBakc = (MyLotteryActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyLotteryActivity.class);
                                        callBakc.onDateChange("1");
                                    }catch (Exception e){}
                                }else {
                                    UtilToast.show(data.message);
                                }
                            }

                            @Override
                            public void onFail(String error, int errorCode) throws Exception {
                                // Every transport failure shows the same network message, whatever
                                // error arrived.
                                UtilToast.show("请检查网络连接");
                            }
                        });
                        confirmLotteryGetGoods.execute(context, true);
                    }
                });
            } else if (item.status.equals("2")) {
                // Finished orders offer only logistics, with the same empty-field check.
                this.completeLogistics.setVisibility(View.VISIBLE);
                this.completeLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item.express_value) || TextUtils.isEmpty(item.tracking_number)) {
                            UtilToast.show("暂无物流信息");
                        } else {
                            context.startActivity(new Intent(context, LogisticsInfoActivity.class).putExtra("number", 1).putExtra("picUrl", item.picUrl).putExtra("express_value", item.express_value).putExtra("express_number", item.tracking_number));
                        }
                    }
                });
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_lottery_order_obligation;
        }
    }


    /**
     * Serializable so it can be sent whole in an Intent extra; status picks the buttons in load,
     * and express_value with tracking_number decide whether logistics can open.
     */
    public static class MyLotteryItem extends Item implements Serializable {
        /**
         * 地址
         */
        public String address;
        public String status;
        public String id;
        public String member_id;
        public String express_name;
        public String phone;
        public String name;
        public String level;
        /**
         * 物流公司编号
         */
        public String express_value;
        /**
         * 物流编号
         */
        public String tracking_number;
        /**
         * 地域
         */
        public String area_info;
        /**
         * 创建时间
         */
        public String create_time;
        public String goods_id;
        public String picUrl;
        public String title;
    }
}
