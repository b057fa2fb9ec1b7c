/*
 * Lets the user fill in a delivery address and save it, either as a new address or as an update to
 * an existing one. A launch through StartEditActivity sets edit mode and stores a static callback.
 * onAsyLayoutInit reads the mode and the item id, and the area picker fills the area text and area
 * id through CallBack.onArea. onRightClick then checks the form and sends the create or update
 * request. Each request's success handler informs other screens or the edit callback before
 * closing the activity.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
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

public class AddAddressLocationActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.add_edit_address_name)
    private EditText name;

    @BoundView(R.id.add_edit_address_phone)
    private EditText phone;

    @BoundView(R.id.add_edit_address_area)
    private TextView area;

    @BoundView(R.id.add_edit_address_address)
    private EditText address;


    @BoundView(R.id.add_edit_address_default)
    private CheckView defaults;

    @BoundView(R.id.add_edit_address_default_layout)
    private CheckView defaultsLayout;

    @BoundView(R.id.add_edit_address_delete)
    private View delete;


    /**
     * Decides which request receives the form fields on save and which request receives the area
     * id from onArea.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_add_edit_address);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Only StartEditActivity sets this extra. Any other launch defaults to false, which means
        // add mode.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            // The update names the address being edited by the id of the item passed in.
            memberAddressUpdatePost.id = ((ManageAddressAdapter.AreaItem) getIntent().getSerializableExtra("ManageAddressAdapter.AreaItem")).id;
        }
        setEditText(name);
        setTitleName("添加新地址");
        setRightName("保存");
        delete.setVisibility(View.GONE);


        // Registers CallBack so the area picker can hand its choice back through onArea.
        setAppCallBack(new CallBack());
    }

    @Override
    public void onRightClick(View v) {
        // The checks below run in a fixed order: name, phone present, phone format, area, detailed
        // address. The first one that fails shows its toast and stops the save.
        String nameS = name.getText().toString().trim();
        String phoneS = phone.getText().toString().trim();
        String areaS = area.getText().toString().trim();
        String addressS = address.getText().toString().trim();

        if (TextUtils.isEmpty(nameS)) {
            UtilToast.show("请输入收货人姓名");
            return;
        }

        if (TextUtils.isEmpty(phoneS)) {
            UtilToast.show("请输入联系号码");
            return;
        }

        if (!UtilMatches.checkMobile(phoneS)) {
            UtilToast.show("手机号验证失败");
            return;
        }

        if (TextUtils.isEmpty(areaS)) {
            UtilToast.show("请选择区域");
            return;
        }

        if (TextUtils.isEmpty(addressS)) {
            UtilToast.show("请输入详细地址");
            return;
        }

        // area_id is not set here; it was stored on the matching request earlier by onArea.
        if (isEdit) {
            memberAddressUpdatePost.name = nameS;
            memberAddressUpdatePost.phone = phoneS;
            memberAddressUpdatePost.area_info = areaS;
            memberAddressUpdatePost.address = addressS;
            // The default checkbox is sent as "1" when checked and "0" otherwise.
            memberAddressUpdatePost.status = defaults.isCheck() ? "1" : "0";
            memberAddressUpdatePost.execute(this);

        } else {
            memberAddressCreatePost.name = nameS;
            memberAddressCreatePost.phone = phoneS;
            memberAddressCreatePost.area_info = areaS;
            memberAddressCreatePost.address = addressS;
            memberAddressCreatePost.status = defaults.isCheck() ? "1" : "0";
            memberAddressCreatePost.execute(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_edit_address_setting:
                // The chosen area comes back later through CallBack.onArea, not as an activity
                // result.
                startVerifyActivity(ProvinceListActivity.class);
                break;
            case R.id.add_edit_address_default_layout:
                defaults.setCheck(!defaults.isCheck());
                break;
            case R.id.add_edit_address_delete:

                AffirmDialog affirmDialog = new AffirmDialog(this, "确认要删除改地址吗?") {
                    @Override
                    public void onAffirm() {
                        // The delete request runs only after the user confirms in the dialog.
                        memberAddressDestroyGet.execute(AddAddressLocationActivity.this.context);
                    }
                };
                affirmDialog.show();
                break;

        }
    }

    public class CallBack implements AppCallBack {

        /**
         * The three names are joined with spaces; for example, province "A", city "B" and area "C"
         * give "A B C". Only the lowest-level area id is kept for the request.
         */
        void onArea(AreaProvinceListGet.Info info, AreaCityListGet.Info info2, AreaAreaListGet.Info info3) {
            area.setText(info.area_name + " " + info2.area_name + " " + info3.area_name);

            if (isEdit) {
                memberAddressUpdatePost.area_id = info3.area_id;
            } else {
                memberAddressCreatePost.area_id = info3.area_id;
            }
        }

    }


    /**
     * On code 200, each of the three other screens is notified inside its own try block. A screen
     * with no registered callback throws, and that exception is swallowed, so the remaining
     * screens are still notified. Any other code shows the server's toast and keeps the form open.
     */
    private MemberAddressCreatePost memberAddressCreatePost = new MemberAddressCreatePost(new AsyCallBack<MemberAddressCreatePost.Info>() {
        @Override
        public void onSuccess(String toast, int stats, MemberAddressCreatePost.Info info) throws Exception {
            if (info.code == 200) {
                UtilToast.show("收货地址添加成功");
                try {
                    ManageAddressActivity.ManagerCallBack managerCallBack = getAppCallBack(ManageAddressActivity.class);
                    managerCallBack.onRefresh();
                } catch (Exception e) {

                }


                try {
                    AddressSelectionActivity.AddressSelectionCallBack addressSelectionCallBack
                            = getAppCallBack(AddressSelectionActivity.class);
                    addressSelectionCallBack.onAddressChange();
                } catch (Exception e) {

                }


                try {
                    NormalGoodDetailsActivity.GoodCollCallBack goodCollCallBack
                            = BaseApplication.INSTANCE.getAppCallBack(NormalGoodDetailsActivity.class);
                    // The current user id is read from preferences and passed along so that screen
                    // can refresh for this user.
                    goodCollCallBack.onRefresh(BaseApplication.BasePreferences.readUid());
                } catch (Exception e) {

                }

                finish();

            } else {
                UtilToast.show(toast);
            }
        }
    });

    /**
     * No reply code is checked here. The values held on the request are reported to the static
     * edit callback, and the activity then closes. If no callback was stored, the resulting
     * exception is swallowed.
     */
    private MemberAddressUpdatePost memberAddressUpdatePost = new MemberAddressUpdatePost(new AsyCallBack<MemberAddressUpdatePost.Info>() {
        @Override
        public void onSuccess(String toast, int stats, MemberAddressUpdatePost.Info info) throws Exception {
            try {
                OnEditCallBack.onEdit(memberAddressUpdatePost.name
                        ,memberAddressUpdatePost.phone
                        ,memberAddressUpdatePost.area_id
                        ,memberAddressUpdatePost.area_info
                        ,memberAddressUpdatePost.address
                        ,memberAddressUpdatePost.status
                );
            } catch (Exception e) {

            }
            finish();

        }
    });

    private MemberAddressDestroyGet memberAddressDestroyGet = new MemberAddressDestroyGet(new AsyCallBack<MemberAddressDestroyGet.Info>() {
        @Override
        public void onSuccess(String toast, int stats, MemberAddressDestroyGet.Info info) throws Exception {
            // Like the create handler, only code 200 reports the delete and closes the activity;
            // any other code shows the server's toast.
            if (info.code == 200) {
                UtilToast.show("删除成功");

                try {
                    OnEditCallBack.onDelete();
                } catch (Exception e) {

                }
                finish();
            } else {
                UtilToast.show(toast);
            }
        }
    });

    /**
     * This field is static, so it outlives the activity instance. StartEditActivity sets it before
     * launch, and onDestroy clears it once the activity is really finishing.
     */
    private static OnEditCallBack OnEditCallBack;
    public interface OnEditCallBack {

         void onEdit(
                 String name,
                 String phone,
                 String areaId,
                 String areaInfo,
                 String address,
                 String status);

        void onDelete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing happens only when the activity is finishing, so a recreated instance, such as
        // after rotation, still reaches the callback.
        if (isFinishing()) {
            OnEditCallBack = null;
        }
    }

    /**
     * Stores the callback, then launches in edit mode with the item as a Serializable extra. The
     * extra's key must match the one read in onAsyLayoutInit.
     */
    public static void StartEditActivity(Context context, ManageAddressAdapter.AreaItem data,OnEditCallBack onEditCallBack) {
        OnEditCallBack = onEditCallBack;
        context.startActivity(new Intent(context,AddAddressLocationActivity.class)
        .putExtra("isEdit",true)
        .putExtra("ManageAddressAdapter.AreaItem",data));
    }
}
