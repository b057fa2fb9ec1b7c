/*
 * Order action bar that shows a subset of five buttons (cancel, logistics, confirm receipt,
 * evaluate, pay), picked by an order status string, and routes each tap to one
 * OnOrderFunctionCallBack. setType first hides every button and their container, then reveals the
 * set for the given status. Click handling is wired once in the constructor, so only setType needs
 * calling again when the view is reused for another order.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lc.dxalg.R;

public class DzjyOrderFunctionBar extends LinearLayout implements View.OnClickListener {

    public interface OnOrderFunctionCallBack {
        void onCancel();

        void onLogistics();

        void onTake();

        void onEvaluate();

        void onPay();
    }

    /**
     * The five buttons, each routed through this view's onClick.
     */
    private View cancel, logistics, take, evaluate, pay;
    /**
     * Container around the buttons; it is hidden whenever setType shows no button.
     */
    private ViewGroup lin;
    private OnOrderFunctionCallBack onOrderFunctionCallBack;

    public DzjyOrderFunctionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_dzjy_order_function_bar, this);

        cancel = findViewById(R.id.order_function_bar_cancel);
        cancel.setOnClickListener(this);
        logistics = findViewById(R.id.order_function_bar_logistics);
        logistics.setOnClickListener(this);
        take = findViewById(R.id.order_function_bar_take);
        take.setOnClickListener(this);
        evaluate = findViewById(R.id.order_function_bar_evaluate);
        evaluate.setOnClickListener(this);
        pay = findViewById(R.id.order_function_bar_pay);
        pay.setOnClickListener(this);

        lin = (ViewGroup) findViewById(R.id.dzjyorder_function_bar);
    }

    /**
     * 需要在无线复用的Adapter中调用此方法
     */
    public void setType(String type) {
        // Everything is reset first so that a reused row never keeps buttons from a previous
        // order; only the branches below turn views back on.
        cancel.setVisibility(GONE);// 取消
        logistics.setVisibility(GONE);// 物流
        take.setVisibility(GONE);// 确认收货
        evaluate.setVisibility(GONE);// 评价
        pay.setVisibility(GONE);// 付款

        lin.setVisibility(GONE);

        // Status "0" shows cancel and pay, "2" shows logistics and confirm receipt, "3" shows
        // logistics and evaluate, each also showing the container. Codes "1" and "6" to "11", and
        // any string not listed, leave the whole bar hidden. For example, setType("2") leaves
        // cancel, evaluate and pay GONE and makes logistics, take and lin VISIBLE. A null type
        // throws NullPointerException, because a switch on a String calls hashCode.
        switch (type) {
            case "0":

                cancel.setVisibility(VISIBLE);
                pay.setVisibility(VISIBLE);

                lin.setVisibility(VISIBLE);

                break;
            case "1":

                break;
            case "2":

                logistics.setVisibility(VISIBLE);
                take.setVisibility(VISIBLE);

                lin.setVisibility(VISIBLE);

                break;
            case "3":

                logistics.setVisibility(VISIBLE);
                evaluate.setVisibility(VISIBLE);
                lin.setVisibility(VISIBLE);

                break;
            case "6":

                break;
            case "7":

                break;
            case "8":

                break;
            case "9":

                break;
            case "10":

                break;
            case "11":
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Exceptions, including the NullPointerException from a callback that was never set, are
        // caught and the tap is ignored.
        try {
            // Each button id maps to the callback method of the same action; ids not listed do
            // nothing.
            switch (v.getId()) {
                case R.id.order_function_bar_cancel:
                    onOrderFunctionCallBack.onCancel();
                    break;
                case R.id.order_function_bar_logistics:
                    onOrderFunctionCallBack.onLogistics();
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
            }
        } catch (Exception e) {

        }
    }

    public void setOnOrderFunctionCallBack(OnOrderFunctionCallBack onOrderFunctionCallBack) {
        this.onOrderFunctionCallBack = onOrderFunctionCallBack;
    }
}
