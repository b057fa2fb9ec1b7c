/*
 * Shows one shop order's details and runs the actions its status allows. The order item arrives as
 * a serializable intent extra. Its order number loads the details, and each reply sets the title's
 * right text, the function bar's mode and the goods list. Bar actions either send cancel, confirm,
 * undo or payment requests or open refund, refund-details and evaluate screens. Most successful
 * replies reload the details and then notify a static listener that StartActivity sets and
 * onDestroy clears. Payment fetches the balance, opens the pay type chooser, then pays by balance
 * with a password check, by Alipay or by WeChat.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.action.ALiPayAction;
import com.lc.dxalg.adapter.MyOrderAdapter;
import com.lc.dxalg.adapter.OrderDetailsAdapter;
import com.lc.dxalg.conn.MemberOrderOrderCancelGet;
import com.lc.dxalg.conn.MemberOrderOrderConfirmGet;
import com.lc.dxalg.conn.MemberOrderOrderViewGet;
import com.lc.dxalg.conn.MemberOrderPaymentOrderPost;
import com.lc.dxalg.conn.MyBalanceGet;
import com.lc.dxalg.conn.OrderRefundCanclePost;
import com.lc.dxalg.conn.PayPswVertifaAsyGet;
import com.lc.dxalg.dialog.AffirmDialog;
import com.lc.dxalg.dialog.KeyboardDialog;
import com.lc.dxalg.entity.BaseModel;
import com.lc.dxalg.entity.MemberOrderPayKeys;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.view.OrderFunctionBar;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

public class OrderDetailsActivity extends BaseActivity {

    @BoundView(R.id.order_details_recycler_view)
    private RecyclerView recyclerView;

    private OrderDetailsAdapter orderDetailsAdapter;

    /**
     * The order handed over by StartActivity. Its member_id, refundType, express_number, price,
     * goods and bottomItem feed the actions below, and the details reload never updates it.
     */
    private MyOrderAdapter.OrderShopItem currentOrderShopItem;
    private String goods_id;
    /**
     * Copied from the item's shop_order_number at layout init and used by the cancel, confirm,
     * refund, refund-details and undo requests.
     */
    private String order_number;

    private Gson gson = new Gson();

    /**
     * Static because StartActivity stores it before the screen exists. Every call on it is wrapped
     * in a try that swallows exceptions, so a null listener is simply skipped.
     */
    private static OnOrderDetailsCallBack OnOrderDetailsCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_order_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("订单详情");
        recyclerView.setAdapter(orderDetailsAdapter = new OrderDetailsAdapter(this));
        recyclerView.setLayoutManager(orderDetailsAdapter.verticalLayoutManager(this));
        // The extra must be present; without it the next line throws a NullPointerException.
        currentOrderShopItem = (MyOrderAdapter.OrderShopItem) getIntent().getSerializableExtra("OrderShopItem");
        order_number = currentOrderShopItem.shop_order_number;
        memberOrderOrderViewGet.order_number = currentOrderShopItem.shop_order_number;
        // First details load; its reply fills the right title text, the bar and the list.
        memberOrderOrderViewGet.execute(context);
        // The bar under the list offers the actions of the order's status, as the order list does.
        orderFunctionBar.setOnOrderFunctionCallBack(new OrderFunctionBar.OnOrderFunctionCallBack() {
            @Override
            public void onCancel() {
                memberOrderOrderCancelGet.shop_id = currentOrderShopItem.member_id;
                memberOrderOrderCancelGet.order_number = order_number;
                memberOrderOrderCancelGet.execute(context);
            }

            @Override
            public void onTake() {
                memberOrderOrderConfirmGet.order_number = order_number;
                memberOrderOrderConfirmGet.execute(context);
            }

            @Override
            public void onPay() {
                // Paying starts by reading the balance; the balance reply opens the pay type
                // chooser.
                myBalanceGet.execute(context);
            }

            @Override
            public void onLogistics() {
                try {
                    OnOrderDetailsCallBack.onLogistics();
                } catch (Exception e) {
                }
            }

            @Override
            public void onEvaluate() {
                startActivity(new Intent(context, GoodsEvaluateActivity.class).putExtra("ShopItem", currentOrderShopItem));
            }

            @Override
            public void onRefund() {
                // refund passes "0" here and "1" for onPoorGoods, and ChangRefundActivity receives
                // it as its type.
                refund("0");
            }

            @Override
            public void onPoorGoods() {
                refund("1");
            }

            @Override
            public void onRefundDetails() {
                ChangRefundDetailsActivity.StartActivity(context, order_number);
            }

            @Override
            public void onUndoRefund() {
                // 撤销退款, as the order list does
                refundCanclePost.order_number = order_number;
                // Only refundType "2" asks for confirmation first, with a dialog warning that no
                // further refund can be requested. Any other type sends the undo at once, and a
                // null refundType throws here.
                if (currentOrderShopItem.refundType.equals("2")) {
                    new AffirmDialog(context, "您将撤销本次申请，不可再次发起退款，确定继续么？") {
                        @Override
                        public void onAffirm() {
                            refundCanclePost.execute(context);
                        }
                    }.show();
                } else {
                    refundCanclePost.execute(context);
                }
            }
        });
    }

    @BoundView(R.id.order_details_function)
    private OrderFunctionBar orderFunctionBar;

    /**
     * Opens the refund form with the order number, express number and price. When the form reports
     * a refund, the details reload and the listener's onRefund runs.
     */
    private void refund(String type) {
        ChangRefundActivity.StartActivity(context, type, order_number, currentOrderShopItem.express_number, currentOrderShopItem.price, new ChangRefundActivity.RefundCallBack() {
            @Override
            public void onRefund() {
                memberOrderOrderViewGet.execute(context);
                try {
                    OnOrderDetailsCallBack.onRefund();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Code 200 reloads the details and then tells the listener. Any other code shows the server
     * message.
     */
    private OrderRefundCanclePost refundCanclePost = new OrderRefundCanclePost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel baseModel) throws Exception {
            if (baseModel.code == 200) {
                memberOrderOrderViewGet.execute(context);
                try {
                    OnOrderDetailsCallBack.onUndo();
                } catch (Exception e) {
                }
            } else {
                UtilToast.show(baseModel.message);
            }
        }
    });

    /**
     * Whatever reaches onSuccess counts as done: no code is checked, the listener's onCancel runs
     * and the screen closes.
     */
    public MemberOrderOrderCancelGet memberOrderOrderCancelGet = new MemberOrderOrderCancelGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object info, Object extra) throws Exception {
            try {
                OnOrderDetailsCallBack.onCancel();
            } catch (Exception e) {
            }
            finish();
        }
    });

    public MemberOrderOrderConfirmGet memberOrderOrderConfirmGet = new MemberOrderOrderConfirmGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object info, Object extra) throws Exception {
            try {
                // Reload and onTake share one try, so an exception from execute would also skip
                // onTake.
                memberOrderOrderViewGet.execute(context);
                OnOrderDetailsCallBack.onTake();
            } catch (Exception e) {
            }
        }
    });

    /**
     * The balance payment row is enabled only when the balance is at least the order total. A
     * non-numeric balance throws
     * NumberFormatException. The chooser opens with a confirm button and no preselected type (0).
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object info1, MyBalanceGet.Info myBalanceGetInfo) throws Exception {
            // bottomItem must be an OrderBottomItem, and its total is compared with the balance.
            // Example: balance "30.00" against total 25.5 gives true, so the balance row can be
            // chosen. isRight is true, so the choice arrives from the chooser's confirm button.
            MyOrderAdapter.OrderBottomItem item = (MyOrderAdapter.OrderBottomItem) currentOrderShopItem.bottomItem;
            PayTypeActivity.StartActivity(context, true, Float.parseFloat(myBalanceGetInfo.balance) >= item.total, 0, new PayTypeActivity.PayTypeCallBack() {

                // Built from the order's goods ids when a type is reported and shared by all three
                // payment paths.
                private String goods = "";

                @Override
                public void onPayType(int type) {
                    // Joins the goods ids with commas; ids 5 and 9 give "5,9," and the trim below
                    // turns it into "5,9".
                    for (int j = 0; j < currentOrderShopItem.goods.size(); j++) {
                        goods += ((OrderGoodItem) currentOrderShopItem.goods.get(j)).goods_id + ",";
                    }
                    // With no goods the string stays empty and the trim is skipped.
                    if (goods.length() > 1) {
                        goods = goods.substring(0, goods.length() - 1);
                    }
                    switch (type) {
                        case PayTypeActivity.PAY_YE:
                            // Balance path: the keyboard gets pay_pass from the balance reply, and
                            // the typed password is verified before any payment is sent.
                            final KeyboardDialog keyboardDialog = new KeyboardDialog(OrderDetailsActivity.this.context, myBalanceGetInfo.pay_pass, "1");
                            keyboardDialog.setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {

                                private PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
                                    @Override
                                    public void onSuccess(String toast, int type, PayPswVertifaAsyGet.Info pay_psw_vertifa_info) throws Exception {
                                        // Code 200 means the password passed. User id, joined
                                        // goods ids and order number are then sent as JSON in
                                        // Keys, and any other code cancels the keyboard.
                                        if (pay_psw_vertifa_info.code == 200) {
                                            MemberOrderPayKeys memberOrderPayKeys = new MemberOrderPayKeys();
                                            memberOrderPayKeys.user_id = BaseApplication.BasePreferences.readUid();
                                            memberOrderPayKeys.goods_id = goods;
                                            memberOrderPayKeys.order_number = currentOrderShopItem.shop_order_number;
                                            memberOrderPaymentOrderPost.Keys = gson.toJson(memberOrderPayKeys);
                                            memberOrderPaymentOrderPost.execute(context);
                                        } else {
                                            keyboardDialog.cancel();
                                        }
                                    }

                                    @Override
                                    public void onFail(String error, int errorCode) throws Exception {
                                        keyboardDialog.cancel();
                                    }

                                    @Override
                                    public void onEnd(String toast, int type) throws Exception {
                                        // Shows the reply's toast and dismisses the keyboard once
                                        // the request ends.
                                        UtilToast.show(toast);
                                        keyboardDialog.dismiss();
                                    }
                                });

                                // Left empty so that closing or cancelling the keyboard triggers
                                // nothing here.
                                @Override
                                public void dismiss() {
                                }

                                @Override
                                public void inputFinish(String pay_pass) {
                                    // Each completed input sends the password for verification.
                                    payPswVertifaAsyGet.pay_pass = pay_pass;
                                    payPswVertifaAsyGet.execute(context);
                                }

                                @Override
                                public void cancel() {
                                }
                            }).show();

                            break;
                        case PayTypeActivity.PAY_ZFB:
                            try {
                                // Alipay path runs against the activity the application reports as
                                // current. The body joins user id and goods ids with "|", and the
                                // amount is the price formatted by UtilFormat. Success reloads and
                                // notifies onPay, onEnd shows a fixed failure toast, and
                                // exceptions from setting up the payment are swallowed.
                                new ALiPayAction(BaseApplication.INSTANCE.currentActivity(), "https://shop.example/index.php/interfaces/Alipay/notifyurl") {
                                    @Override
                                    protected void onSuccess() {
                                        memberOrderOrderViewGet.execute(context);
                                        try {
                                            OnOrderDetailsCallBack.onPay();
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    protected void onEnd() {
                                        UtilToast.show("支付失败");
                                    }
                                }.pay(getResources().getString(R.string.app_name) + "支付", BaseApplication.BasePreferences.readUid() + "|" + goods, currentOrderShopItem.shop_order_number, UtilFormat.getInstance().formatPrice(currentOrderShopItem.price));
                            } catch (Exception e) {
                            }
                            break;
                        case PayTypeActivity.PAY_WX:
                            // WeChat path registers the success handler under the
                            // OrderDetailsWXCallBack class key. When it fires, it reloads the
                            // details and calls onPay.
                            BaseApplication.INSTANCE.addAppCallBack(OrderDetailsWXCallBack.class, new OrderDetailsWXCallBack() {
                                @Override
                                public void onSucceed() {
                                    memberOrderOrderViewGet.execute(context);
                                    try {
                                        OnOrderDetailsCallBack.onPay();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            // The amount is in integer cents, rounded, so price 12.5 becomes
                            // "1250". The success callback is registered before pay is called.
                            BaseApplication.WXPayAction.pay(getResources().getString(R.string.app_name) + "支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|" + goods, currentOrderShopItem.shop_order_number, Math.round(currentOrderShopItem.price * 100) + "");
                            break;
                    }
                }
            });
        }
    });


    /**
     * Used only by the balance path after the password check. Success reloads the details and
     * calls onPay, and onEnd shows the reply's toast.
     */
    private MemberOrderPaymentOrderPost memberOrderPaymentOrderPost = new MemberOrderPaymentOrderPost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object info) throws Exception {
            memberOrderOrderViewGet.execute(context);
            try {
                OnOrderDetailsCallBack.onPay();
            } catch (Exception e) {
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    /**
     * One status code drives both the right title text, through statusString, and the bar's mode;
     * the reply's goods list then replaces the adapter's.
     */
    private MemberOrderOrderViewGet memberOrderOrderViewGet = new MemberOrderOrderViewGet(new AsyCallBack<MemberOrderOrderViewGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderOrderViewGet.Info info) throws Exception {
            setRightName(statusString(info.status));
            orderFunctionBar.setType(info.status);
            orderDetailsAdapter.setList(info.list);
        }
    });

    /**
     * Maps a status code to its label. Codes not listed, such as "4" or "5", give "" and leave the
     * right title blank, and "7" and "10" share one label. A null status makes the switch throw a
     * NullPointerException.
     */
    public String statusString(String status) {
        String statusStr = "";
        switch (status) {
            case "0":
                statusStr = "待付款";
                break;
            case "1":
                statusStr = "待发货";
                break;
            case "2":
                statusStr = "待收货";
                break;
            case "3":
                statusStr = "待评价";
                break;
            case "6":
                statusStr = "审核中";
                break;
            case "11":
                statusStr = "退款失败";
                break;
            case "7":
                statusStr = "退款成功";
                break;
            case "9":
                statusStr = "退货中";
                break;
            case "8":
                statusStr = "交易完成";
                break;
            case "10":
                statusStr = "退款成功";
                break;
        }
        return statusStr;
    }

    @Override
    protected void onDestroy() {
        // The static listener is cleared only when the screen is really finishing, so a screen
        // recreated after a configuration change keeps it.
        if (isFinishing()) {
            OnOrderDetailsCallBack = null;
        }
        super.onDestroy();
    }

    /**
     * The listener is stored statically before launch because it can't travel in the Intent. The
     * item goes as a Serializable extra that onAsyLayoutInit reads back.
     */
    public static void StartActivity(Context context, MyOrderAdapter.OrderShopItem item, OnOrderDetailsCallBack item_callback) {
        OnOrderDetailsCallBack = item_callback;
        context.startActivity(new Intent(context, OrderDetailsActivity.class)
                .putExtra("OrderShopItem", item));
    }

    public interface OnOrderDetailsCallBack {
        void onEvaluate();

        //查看物流
        void onLogistics();

        //申请退货/退款
        void onRefund();

        //撤销申请
        void onUndo();

        //取消订单
        void onCancel();

        //确认收货
        void onTake();

        //付款成功
        void onPay();
    }

    /**
     * Non-static inner class, so the handler made in the WeChat branch can reach this screen's
     * fields.
     */
    public abstract class OrderDetailsWXCallBack implements AppCallBack {
        public abstract void onSucceed();
    }

}
