/*
 * Builds the apply-for-refund or return form for one order. ChangRefundActivity.type picks which
 * tab is active, and that choice sets the request type. The amount comes from the activity's
 * intent and is shown read-only. Up to three photos are added through an image picker and edited
 * in a grid. On submit the fields are checked in order, the photo files are attached and the post
 * is sent. On success the record list is refreshed and the refund hooks are notified, and the
 * activity is closed whether the server accepts the request or not.
 */
package com.lc.dxalg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.ChangRefundActivity;
import com.lc.dxalg.adapter.PictureAdapter;
import com.lc.dxalg.conn.MemberOrderOrderRefundPost;
import com.module.selector.MultiImageSelectorActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChangRefundApplyFragment extends AppV4Fragment implements View.OnClickListener {

    @BoundView(R.id.chang_refund_apply_refund)
    private TextView refund;
    @BoundView(R.id.chang_refund_apply_return)
    private TextView retrun;
    @BoundView(R.id.chang_refund_apply_recycler_view)
    private RecyclerView recyclerView;
    @BoundView(R.id.chang_refund_apply_cause)
    private EditText cause;
    @BoundView(R.id.chang_refund_apply_amountc)
    private EditText amount;
    @BoundView(R.id.chang_refund_apply_explain)
    private EditText explain;
    @BoundView(isClick = true, value = R.id.chang_refund_apply_submit)
    private TextView submint;
    private PictureAdapter pictureAdapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_chang_refund_apply;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Type "0" makes the refund tab active; any other value makes the return tab active.
        if (ChangRefundActivity.type.equals("0")) {
            setType(refund, retrun);
        } else {
            setType(retrun, refund);
        }

        recyclerView.setAdapter(pictureAdapter = new PictureAdapter(getActivity()){
            @Override
            public int getItemCount() {
                int itemCount = super.getItemCount();
                // Caps the grid at three cells, so extra items never show, e.g. four items display
                // as three.
                return itemCount > 3 ? 3 : itemCount;
            }

            @Override
            public void onPhone() {
                pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                    @Override
                    public void onItemList(List<PictureAdapter.PhoneItem> list) {
                        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                        // 是否显示拍摄图片
                        intent.putExtra("show_camera", true);
                        // 最大可选择图片数量
                        intent.putExtra("max_select_count", 3 - list.size());
                        // 选择模式
                        intent.putExtra("select_count_mode", 1);
                        ChangRefundApplyFragment.this.startActivityForResult(intent, REQUEST_IMAGE);
                    }
                });
            }
        });
        recyclerView.setLayoutManager(pictureAdapter.gridLayoutManager(getActivity(),3));
        try {
            // Order data is read from the activity's intent through its registered callback; if
            // that lookup fails, price stays 0 and no order number is set.
            Intent intent = ((ChangRefundActivity.ChangRefundCallBack) getAppCallBack(ChangRefundActivity.class)).getIntent();
            price = intent.getFloatExtra("price", 0f);
            memberOrderOrderRefundPost.order_number = intent.getStringExtra("shop_order_number");
            memberOrderOrderRefundPost.tracking_number = "";
        } catch (Exception e) {
        }
        amount.setText(String.valueOf(price));
        // The amount is fixed to the paid price, so the filter below only matters if the field is
        // re-enabled.
        amount.setEnabled(false);

        amount.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Typing "." into an empty field yields "0.".
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // Measures the dot and the digits after it: for "12.50" the length is 3, so
                    // further input is rejected, keeping at most two decimals.
                    int i = dest.toString().substring(index).length();
                    if (i == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});
    }

    private void setType(TextView select, TextView other) {
        setTab(select, true);
        setTab(other, false);
        // Only the active tab keeps a click listener, so the user cannot switch between refund and
        // return here.
        onClick(select);
        select.setOnClickListener(this);
        other.setOnClickListener(null);
        // Refund maps to "1" and return to "2" in the request.
        memberOrderOrderRefundPost.type = select.getId() == R.id.chang_refund_apply_refund ? "1" : "2";

    }

    private static final int REQUEST_IMAGE = 200;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // 获取返回的图片列表
            final List<String> path = data.getStringArrayListExtra("select_result");

            // PhoneItem is the item class to keep, and the new list is the picked paths followed
            // by a ButtonItem for adding more.
            pictureAdapter. keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                @Override
                public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                    return new Class[]{PictureAdapter.PhoneItem.class};
                }

                @Override
                public List<AppRecyclerAdapter.Item> getNewList() {
                    List<AppRecyclerAdapter.Item> list1 = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        PictureAdapter.PhoneItem item = new PictureAdapter.PhoneItem();
                        item.path = path.get(i);
                        list1.add(item);
                    }
                    list1.add(new PictureAdapter.ButtonItem());
                    return list1;
                }
            });
            // The delete listener is static on PictureAdapter; removing at the tapped position and
            // refreshing updates the grid.
            PictureAdapter.setOnItemDeleteListener(new PictureAdapter.onItemDeleteListener() {
                @Override
                public void onItemDelete(int tag) {
                    pictureAdapter.getList().remove(tag);
                    pictureAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static listener so it no longer points at this fragment once it is destroyed.
        PictureAdapter.setOnItemDeleteListener(null);
        super.onDestroy();
    }

    private void setTab(TextView view, boolean isSelect) {
        if (isSelect) {
            view.setTextColor(getResources().getColor(R.color.main_color));
            view.setBackgroundResource(R.mipmap.chang_refund_on);
        } else {
            view.setTextColor(getResources().getColor(R.color.s72));
            view.setBackgroundResource(R.mipmap.chang_refund_off);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chang_refund_apply_submit:
                memberOrderOrderRefundPost.cause = cause.getText().toString().trim();
                memberOrderOrderRefundPost.amount = amount.getText().toString().trim();
                memberOrderOrderRefundPost.explain = explain.getText().toString().trim();
                // Checks run in order and stop at the first failure; empty fields show their own
                // hint as the message.
                if (memberOrderOrderRefundPost.cause.equals("")) {
                    UtilToast.show(cause.getHint().toString());
                } else if (memberOrderOrderRefundPost.amount.equals("")) {
                    UtilToast.show(amount.getHint().toString());
                } else if (memberOrderOrderRefundPost.amount.endsWith(".")) {
                    UtilToast.show("退款金额输入有误");
                } else if (Float.valueOf(memberOrderOrderRefundPost.amount) > price) {
                    UtilToast.show("退款金额不能大于支付金额");
                } else if (memberOrderOrderRefundPost.explain.equals("")) {
                    UtilToast.show(explain.getHint().toString());
                } else {
                    pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                        @Override
                        public void onItemList(List<PictureAdapter.PhoneItem> list) {
                            // The photo list is cleared first so a second submit does not send the
                            // same files twice.
                            memberOrderOrderRefundPost.picArr.clear();
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    memberOrderOrderRefundPost.picArr.add(new File(list.get(i).path));
                                }
                            }
                            memberOrderOrderRefundPost.execute(getActivity());
                        }
                    });
                }
                break;
        }
    }

    private float price = 0;
    private MemberOrderOrderRefundPost memberOrderOrderRefundPost = new MemberOrderOrderRefundPost(new AsyCallBack<MemberOrderOrderRefundPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderOrderRefundPost.Info info) throws Exception {
            if (info.code == 200) {
                // Each hook is wrapped on its own, so a missing record screen or unset refund hook
                // does not stop the activity from closing.
                try {
                    ((ChangRefundRecordFragment.ChangRefundRecordCallBack) getAppCallBack(ChangRefundRecordFragment.class)).refresh();
                } catch (Exception e) {
                }
                try {
                    ChangRefundActivity.RefundCallBack.onRefund();
                } catch (Exception e) {
                }
                BaseApplication.INSTANCE.finishActivity(ChangRefundActivity.class);
                UtilToast.show("申请提交成功");
            } else {
                UtilToast.show(toast);
                // On a non-200 code the server message is shown and the form is closed as well.
                BaseApplication.INSTANCE.finishActivity(ChangRefundActivity.class);
            }
        }
    });

}
