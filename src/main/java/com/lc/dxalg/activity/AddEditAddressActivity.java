/*
 * Lets the user create a delivery address, or edit or delete an existing one. The isEdit extra
 * picks the mode: in edit mode the passed AreaItem fills the form and supplies the id for the
 * update and delete requests. The save button validates the form and then fills and runs either
 * the create request or the update request. The region is picked through ProvinceListActivity, and
 * AreaListActivity later reports it through the registered CallBack. Results go back to other
 * screens through their app callbacks, or through the static OnEditCallBack set by
 * StartEditActivity.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ManageAddressAdapter;
import com.lc.dxalg.conn.AreaAreaListGet;
import com.lc.dxalg.conn.AreaCityListGet;
import com.lc.dxalg.conn.AreaProvinceListGet;
import com.lc.dxalg.conn.MemberAddressCreatePost;
import com.lc.dxalg.conn.MemberAddressDestroyGet;
import com.lc.dxalg.conn.MemberAddressUpdatePost;
import com.lc.dxalg.dialog.AffirmDialog;
import com.lc.dxalg.view.CheckView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilMatches;
import com.zcx.helper.util.UtilToast;

/**
 * 添加/修改地址
 */
public class AddEditAddressActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.add_edit_address_address)
    private EditText address;
    @BoundView(R.id.add_edit_address_name)
    private EditText name;
    @BoundView(R.id.add_edit_address_phone)
    private EditText phone;
    @BoundView(R.id.add_edit_address_area)
    private TextView area;
    @BoundView(R.id.add_edit_address_delete)
    private View delete;
    @BoundView(R.id.add_edit_address_default)
    private CheckView defaults;
    @BoundView(R.id.add_edit_address_default_layout)
    private CheckView defaultsLayout;

    /**
     * Set once from the isEdit extra; decides which request gets the form values and the picked
     * area_id.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_add_edit_address);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Registers the name field so BaseActivity.onBackPressed closes its keyboard.
        setEditText(name);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        setTitleName(isEdit ? "修改地址" : "添加新地址");
        setRightName("保存");
        delete.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        if (isEdit) {
            // The key must match the one StartEditActivity puts; the item is expected whenever
            // isEdit is true.
            ManageAddressAdapter.AreaItem item = (ManageAddressAdapter.AreaItem) getIntent().getSerializableExtra("ManageAddressAdapter.AreaItem");
            name.setText(item.name);
            phone.setText(item.phone);
            area.setText(item.area_info);
            address.setText(item.address);
            // Status "1" marks the default address; any other value leaves the box unchecked.
            defaults.setCheck(item.status.equals("1"));
            // The update and delete requests target the same id; area_id is kept so an edit that
            // never reopens the picker still sends the old region.
            memberAddressUpdatePost.id = memberAddressDestroyGet.id = item.id;
            memberAddressUpdatePost.area_id = item.area_id;
        }
        // Registers CallBack so AreaListActivity can find it with
        // getAppCallBack(AddEditAddressActivity.class) and deliver the picked region.
        setAppCallBack(new CallBack());
    }

    @Override
    public void onRightClick(View v) {
        String name_ = name.getText().toString().trim();
        String phone_ = phone.getText().toString().trim();
        String area_ = area.getText().toString().trim();
        String address_ = address.getText().toString().trim();
        // Checks run in order, and the first failure shows its toast and stops; a phone that is
        // present but fails UtilMatches.checkMobile is rejected before area and address are
        // checked.
        if (TextUtils.isEmpty(name_)) {
            UtilToast.show("请输入收货人姓名");
        } else if (TextUtils.isEmpty(phone_)) {
            UtilToast.show("请输入联系号码");
        } else if (!UtilMatches.checkMobile(phone_)) {
            UtilToast.show("手机号验证失败");
        } else if (TextUtils.isEmpty(area_)) {
            UtilToast.show("请选择区域");
        } else if (TextUtils.isEmpty(address_)) {
            UtilToast.show("请输入详细地址");
        } else if (!isEdit) {
            memberAddressCreatePost.name = name_;
            memberAddressCreatePost.phone = phone_;
            memberAddressCreatePost.area_info = area_;
            memberAddressCreatePost.address = address_;
            // The default box is sent as "1" when checked and "0" otherwise, the same encoding
            // read in onAsyLayoutInit.
            memberAddressCreatePost.status = defaults.isCheck() ? "1" : "0";
            memberAddressCreatePost.execute(this);
        } else {
            memberAddressUpdatePost.name = name_;
            memberAddressUpdatePost.phone = phone_;
            memberAddressUpdatePost.area_info = area_;
            memberAddressUpdatePost.address = address_;
            memberAddressUpdatePost.status = defaults.isCheck() ? "1" : "0";
            memberAddressUpdatePost.execute(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_edit_address_default_layout:
                defaults.setCheck(!defaults.isCheck());
                break;
            case R.id.add_edit_address_delete:
                // Deletion runs only after the user confirms; the id was set in onAsyLayoutInit,
                // and the delete view is hidden outside edit mode.
                new AffirmDialog(this, "确认要删除该地址吗?") {
                    @Override
                    public void onAffirm() {
                        memberAddressDestroyGet.execute(AddEditAddressActivity.this.context);
                    }
                }.show();
                break;
            case R.id.add_edit_address_setting:
                // Opens the province picker, which leads to AreaListActivity calling
                // CallBack.onArea.
                startVerifyActivity(ProvinceListActivity.class);
                break;
        }
    }

    private MemberAddressCreatePost memberAddressCreatePost = new MemberAddressCreatePost(new AsyCallBack<MemberAddressCreatePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberAddressCreatePost.Info info) throws Exception {
            // Only code 200 counts as success; any other code shows the server's text and keeps
            // the screen open.
            if (info.code == 200) {
                UtilToast.show("收货地址添加成功");
                // Each listener has its own try, so a missing or failing callback neither blocks
                // the other nor stops finish; onAddressChange makes the selection list reload page
                // 1.
                try {
                    ((ManageAddressActivity.ManagerCallBack) getAppCallBack(ManageAddressActivity.class)).onRefresh();
                } catch (Exception ignored) {
                }

                try {
                    ((AddressSelectionActivity.AddressSelectionCallBack) getAppCallBack(AddressSelectionActivity.class)).onAddressChange();
                } catch (Exception ignored) {
                }
                finish();
            } else {
                UtilToast.show(toast);
            }
        }
    });

    private MemberAddressUpdatePost memberAddressUpdatePost = new MemberAddressUpdatePost(new AsyCallBack<MemberAddressUpdatePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberAddressUpdatePost.Info info) throws Exception {
            // Passes back the values just sent, read from the request object; with no
            // OnEditCallBack set the call throws and is ignored.
            try {
                OnEditCallBack.onEdit(memberAddressUpdatePost.name, memberAddressUpdatePost.phone,
                        memberAddressUpdatePost.area_id, memberAddressUpdatePost.area_info,
                        memberAddressUpdatePost.address, memberAddressUpdatePost.status);
            } catch (Exception ignored) {
            }
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    private MemberAddressDestroyGet memberAddressDestroyGet = new MemberAddressDestroyGet(new AsyCallBack<MemberAddressDestroyGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberAddressDestroyGet.Info info) throws Exception {
            // On code 200 the caller is told through onDelete and the screen closes; other codes
            // show the server message.
            if (info.code == 200) {
                UtilToast.show("删除成功");
                try {
                    OnEditCallBack.onDelete();
                } catch (Exception ignored) {
                }
                finish();
            } else {
                UtilToast.show(toast);
            }
        }
    });

    public class CallBack implements AppCallBack {

        void onArea(AreaProvinceListGet.Info info1, AreaCityListGet.Info info2, AreaAreaListGet.Info info3) {
            // Joins the province, city and area names with spaces (A, B and C give "A B C") and
            // stores only the area-level area_id on the request for the current mode.
            area.setText(info1.area_name + " " + info2.area_name + " " + info3.area_name);
            if (isEdit) {
                memberAddressUpdatePost.area_id = info3.area_id;
            } else {
                memberAddressCreatePost.area_id = info3.area_id;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when the screen really finishes, so an instance recreated after a
        // configuration change keeps the caller's callback.
        if (isFinishing()) {
            OnEditCallBack = null;
        }
    }

    /**
     * Static because StartEditActivity sets it before any instance exists.
     */
    private static OnEditCallBack OnEditCallBack;

    /**
     * Stores the callback, then opens the screen in edit mode with the item under the key that
     * onAsyLayoutInit reads.
     */
    public static void StartEditActivity(Context context, ManageAddressAdapter.AreaItem item, OnEditCallBack iDeleteCallBack) {
        AddEditAddressActivity.OnEditCallBack = iDeleteCallBack;
        context.startActivity(new Intent(context, AddEditAddressActivity.class)
                .putExtra("isEdit", true)
                .putExtra("ManageAddressAdapter.AreaItem", item));
    }

    /**
     * onDelete follows a successful delete; onEdit receives the saved name, phone, area_id, area
     * text, address and status "1" or "0".
     */
    public interface OnEditCallBack {
        void onDelete();

        void onEdit(String name, String phone, String area_id, String area_info, String address, String status);
    }
}
