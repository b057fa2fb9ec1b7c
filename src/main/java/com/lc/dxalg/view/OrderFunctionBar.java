/*
 * Inflates a bar of nine order-action buttons, shows only the buttons that fit an order status
 * code, and forwards each click to one registered callback. setType hides every button and then
 * reveals the set for the given status. onClick maps the clicked view's id to the matching
 * callback method. A callback should be set with setOnOrderFunctionCallBack before the user can
 * click; otherwise the failed call is caught and logged.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;

public class OrderFunctionBar extends LinearLayout implements View.OnClickListener {

    /**
     * Each field holds one button from the inflated layout, and all nine share this view as their
     * click listener, so onClick tells them apart only by view id.
     */
    private TextView undo;
    private TextView cancel;
    private TextView logistics;
    private TextView refund;
    private TextView take;
    private TextView evaluate;
    private TextView pay;
    private TextView refundDetails;
    private TextView poorGoods;

    public OrderFunctionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children directly, which is why
        // findViewById on this view finds the buttons right afterwards.
        LayoutInflater.from(context).inflate(R.layout.view_order_function_bar, this);

        undo = (TextView) findViewById(R.id.order_function_bar_undo);
        undo.setOnClickListener(this);

        cancel = (TextView) findViewById(R.id.order_function_bar_cancel);
        cancel.setOnClickListener(this);

        logistics = (TextView) findViewById(R.id.order_function_bar_logistics);
        logistics.setOnClickListener(this);

        refund = (TextView) findViewById(R.id.order_function_bar_refund);
        refund.setOnClickListener(this);

        take = (TextView) findViewById(R.id.order_function_bar_take);
        take.setOnClickListener(this);

        evaluate = (TextView) findViewById(R.id.order_function_bar_evaluate);
        evaluate.setOnClickListener(this);

        pay = (TextView) findViewById(R.id.order_function_bar_pay);
        pay.setOnClickListener(this);

        refundDetails = (TextView) findViewById(R.id.order_function_bar_refund_details);
        refundDetails.setOnClickListener(this);

        poorGoods = (TextView) findViewById(R.id.order_function_bar_poorGoods);
        poorGoods.setOnClickListener(this);
    }

    /**
     * Every button is hidden first so nothing from a previous status stays visible, then the
     * switch shows the set for this code: for example "2" shows refund, logistics and take. Codes
     * with no case, such as "4" or "5", leave the bar empty, and a null code throws
     * NullPointerException from the string switch.
     */
    public void setType(String orderStatus) {
        cancel.setVisibility(GONE);
        logistics.setVisibility(GONE);
        refund.setVisibility(GONE);
        take.setVisibility(GONE);
        evaluate.setVisibility(GONE);
        pay.setVisibility(GONE);
        refundDetails.setVisibility(GONE);
        poorGoods.setVisibility(GONE);
        undo.setVisibility(GONE);
        switch (orderStatus) {
            case "0":
                cancel.setVisibility(VISIBLE);
                pay.setVisibility(VISIBLE);
                break;
            case "1":
                refund.setVisibility(VISIBLE);
                break;
            case "2":
                refund.setVisibility(VISIBLE);
                logistics.setVisibility(VISIBLE);
                take.setVisibility(VISIBLE);
                break;
            case "3":
                logistics.setVisibility(VISIBLE);
                evaluate.setVisibility(VISIBLE);
                poorGoods.setVisibility(VISIBLE);
                break;
            // Codes 6 to 9 and 11 share one branch showing refund details plus undo, while code 10
            // shows refund details without undo.
            case "6":
            case "7":
            case "8":
            case "9":
            case "11":
                refundDetails.setVisibility(VISIBLE);
                undo.setVisibility(VISIBLE);
                break;
            case "10":
                refundDetails.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the clicked view's id to one callback method; an id not listed here does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        // If no callback has been set, or the callback itself throws, the exception is caught and
        // logged here instead of propagating out of the click handler.
        try {
            switch (v.getId()) {
                case R.id.order_function_bar_undo:
                    onOrderFunctionCallBack.onUndoRefund();
                    break;
                case R.id.order_function_bar_cancel:
                    onOrderFunctionCallBack.onCancel();
                    break;
                case R.id.order_function_bar_logistics:
                    onOrderFunctionCallBack.onLogistics();
                    break;
                case R.id.order_function_bar_refund:
                    onOrderFunctionCallBack.onRefund();
                    break;
                case R.id.order_function_bar_take:
                    onOrderFunctionCallBack.onTake();
                    break;
                case R.id.order_function_bar_evaluate:
                    onOrderFunctionCallBack.onEvaluate();
                    break;
                case R.id.order_function_bar_pay:
                    onOrderFunctionCallBack.onPay();
                    break;
                case R.id.order_function_bar_refund_details:
                    onOrderFunctionCallBack.onRefundDetails();
                    break;
                case R.id.order_function_bar_poorGoods:
                    onOrderFunctionCallBack.onPoorGoods();
                    break;
            }
        } catch (Exception e) {
            Log.e("OrderFunctionBar", "order function action failed", e);
        }
    }

    public void setOnOrderFunctionCallBack(OnOrderFunctionCallBack onOrderFunctionCallBack) {
        this.onOrderFunctionCallBack = onOrderFunctionCallBack;
    }

    /**
     * Only one listener is kept; each call to the setter replaces the previous one.
     */
    private OnOrderFunctionCallBack onOrderFunctionCallBack;


    /**
     * One method per button, none with arguments, so the implementer must already hold whatever
     * order it acts on.
     */
    public interface OnOrderFunctionCallBack {
        void onUndoRefund();

        void onCancel();

        void onLogistics();

        void onRefund();

        void onTake();

        void onEvaluate();

        void onPay();

        void onRefundDetails();

        void onPoorGoods();
    }
}
