/*
 * Lets the user return goods to the seller by choosing a courier and entering a tracking number.
 * The courier row opens ExpressListActivity, whose callback shows the chosen name and stores its
 * code on the request. Submit checks the shown courier name and the tracking number, then sends
 * them with the "id" intent extra. On a 200 response it passes the courier code and number to the
 * callback registered under ChangRefundDetailsActivity and closes.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ExpressListAdapter;
import com.lc.dxalg.conn.RefundCommitGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 添加快递
 */
public class RefundActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.refund_apply_submit, isClick = true)
    private TextView submit;
    @BoundView(value = R.id.refund_express_company, isClick = true)
    private RelativeLayout company;
    @BoundView(value = R.id.refund_express_number, isClick = true)
    private EditText number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_refund);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("退货给卖家");
        setEditText(number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refund_apply_submit:
                // The check reads the row's visible label, so the placeholder text "请选择物流公司"
                // counts as no courier chosen.
                String company_name = ((TextView) company.getChildAt(0)).getText().toString().trim();
                if (TextUtils.isEmpty(company_name) || company_name.equals("请选择物流公司")) {
                    UtilToast.show("请选择物流公司");
                    return;
                }
                String number1 = number.getText().toString().trim();
                if (TextUtils.isEmpty(number1)) {
                    UtilToast.show("请输入快递单号");
                    return;
                }
                // tracking, the courier code, is not set here; it comes from the picker callback,
                // and the check above relies on the label changing in that same callback.
                refundCommitGet.id = getIntent().getStringExtra("id");
                refundCommitGet.tracking_number = number1;
                refundCommitGet.execute(this);
                break;
            case R.id.refund_express_company:
                ExpressListActivity.StartActivity(this, new ExpressListActivity.ExpressCallBack() {
                    @Override
                    public void onAddress(ExpressListAdapter.ExpressBean bean) {
                        ((TextView) (company.getChildAt(0))).setText(bean.name);
                        ((TextView) (company.getChildAt(0))).setTextColor(getResources().getColor(R.color.text_black));
                        // The label shows the courier's name while the request carries its code.
                        refundCommitGet.tracking = bean.code;
                    }
                });
                break;
        }
    }

    private RefundCommitGet refundCommitGet = new RefundCommitGet(new AsyCallBack<RefundCommitGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object object, RefundCommitGet.Info info) throws Exception {
            // The server toast is shown for every response, but only code 200 notifies and closes.
            UtilToast.show(toast);
            if (info.code == 200) {
                // If no callback is registered or it throws, the exception is ignored and the
                // screen still finishes.
                try {
                    ChangRefundDetailsActivity.CallBack refundCallBack =
                            BaseApplication.INSTANCE.getAppCallBack(ChangRefundDetailsActivity.class);
                    refundCallBack.onUpdateExpress(refundCommitGet.tracking, refundCommitGet.tracking_number);
                } catch (Exception ignored) {
                }
                finish();
            }
        }
    });
}
