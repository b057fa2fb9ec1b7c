/*
 * Lists the user's saved addresses and lets each row set a default, delete after a confirmation
 * dialog, or open an edit screen. The adapter owns two shared request objects. A row click writes
 * the address id into one of them, then executes it with the row's AreaItem as the item handed
 * back to the success callback. That callback updates the list and asks the manage-address
 * activity to refresh. Subclasses implement onListChange to learn which item was added or removed.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.AddEditAddressActivity;
import com.lc.dxalg.activity.ManageAddressActivity;
import com.lc.dxalg.conn.MemberAddressDestroyGet;
import com.lc.dxalg.conn.MemberAddressSetDefaultGet;
import com.lc.dxalg.dialog.AffirmDialog;
import com.lc.dxalg.view.CheckView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.Serializable;

public abstract class ManageAddressAdapter extends AppRecyclerAdapter {

    /**
     * Both request objects are shared by every row, and id is overwritten just before each
     * execute, so the id sent is whatever the last clicked row wrote.
     */
    public MemberAddressDestroyGet memberAddressDestroyGet;
    public MemberAddressSetDefaultGet memberAddressSetDefaultGet;

    public ManageAddressAdapter(Context context) {
        super(context);
        memberAddressDestroyGet = new MemberAddressDestroyGet(new AsyCallBack<MemberAddressDestroyGet.Info>() {
            @Override
            public void onSuccess(String toast, int type, Object item, MemberAddressDestroyGet.Info info) throws Exception {
                // Only code 200 counts as success; any other code shows the server's toast and
                // leaves the list untouched.
                if (info.code == 200) {
                    UtilToast.show("删除成功");
                    // The item is the AreaItem passed to execute by the delete click, so the
                    // removed row is the one the user confirmed.
                    AreaItem areaItem = (AreaItem) item;
                    remove(areaItem);
                    // Any failure while looking up or casting the registered ManageAddressActivity
                    // callback is swallowed, so onListChange still runs after the removal.
                    try {
                        ((ManageAddressActivity.ManagerCallBack) BaseApplication.INSTANCE.getAppCallBack(ManageAddressActivity.class)).onRefresh();
                    } catch (Exception e) {

                    }
                    onListChange(null, areaItem);
                } else {
                    UtilToast.show(toast);
                }
            }
        });
        // On success no local AreaItem status is changed here, so the check marks change only
        // through what the activity's onRefresh does.
        memberAddressSetDefaultGet = new MemberAddressSetDefaultGet(new AsyCallBack<MemberAddressSetDefaultGet.Info>() {
            @Override
            public void onSuccess(String toast, int type, Object item, MemberAddressSetDefaultGet.Info info) throws Exception {
                if (info.code == 200) {
                    UtilToast.show("设置默认地址成功");
                    try {
                        ((ManageAddressActivity.ManagerCallBack) BaseApplication.INSTANCE.getAppCallBack(ManageAddressActivity.class)).onRefresh();
                    } catch (Exception e) {

                    }
                } else {
                    UtilToast.show(toast);
                }
            }
        });
        addItemHolder(AreaItem.class, AreaView.class);
    }

    /**
     * Called with (null, removed) after a delete and with (edited, null) after an edit, so an
     * implementation always sees exactly one non-null argument.
     */
    public abstract void onListChange(AreaItem add, AreaItem remove);

    public static class AreaView extends ViewHolder<AreaItem> {
        @BoundView(R.id.manage_address_name_phone)
        private TextView namePhone;

        @BoundView(R.id.manage_address_address)
        private TextView address;

        @BoundView(R.id.manage_address_check_view)
        private CheckView check;

        @BoundView(R.id.manage_address_edit)
        private View edit;

        @BoundView(R.id.manage_address_delete)
        private View delete;

        @BoundView(R.id.manage_address_default)
        private View defaults;

        public ManageAddressAdapter manageAddressAdapter;


        public AreaView(AppRecyclerAdapter _Adapter, Context context, View itemView) {
            super(_Adapter, context, itemView);
            // The cast requires every AreaView to be created by a ManageAddressAdapter, which
            // gives the click handlers access to the shared request objects.
            manageAddressAdapter = (ManageAddressAdapter) _Adapter;
        }

        @Override
        public void load(int position, final AreaItem item) {
            namePhone.setText(item.name + " " + item.phone);
            address.setText(item.area_info + " " + item.address);
            // Status "1" marks the default address; any other value leaves the check cleared.
            check.setCheck(item.status.equals("1"));
            // Listeners are reassigned on every load because holders are reused; the final item
            // captured here is the row currently bound.
            defaults.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    manageAddressAdapter.memberAddressSetDefaultGet.id = item.id;
                    manageAddressAdapter.memberAddressSetDefaultGet.execute(context, item);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request is sent only after the user confirms in the dialog.
                    new AffirmDialog(context, "确认要删除该地址吗?") {
                        @Override
                        public void onAffirm() {
                            manageAddressAdapter.memberAddressDestroyGet.id = item.id;
                            manageAddressAdapter.memberAddressDestroyGet.execute(context, item);
                        }
                    }.show();
                }
            });
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit screen reports back through this callback. onEdit copies the new
                    // values into the same AreaItem instance and onDelete removes it from the
                    // list, and each is followed by notifyDataSetChanged to redraw.
                    AddEditAddressActivity.StartEditActivity(context, item, new AddEditAddressActivity.OnEditCallBack() {
                        @Override
                        public void onEdit(String name, String phone, String area_id, String area_info, String address, String status) {
                            item.name = name;
                            item.phone = phone;
                            item.area_id = area_id;
                            item.area_info = area_info;
                            item.address = address;
                            item.status = status;
                            manageAddressAdapter.onListChange(item, null);
                            manageAddressAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onDelete() {
                            manageAddressAdapter.remove(item);
                            manageAddressAdapter.onListChange(null, item);
                            manageAddressAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_manage_address;
        }
    }

    public static class AreaItem extends Item implements Serializable {
        public String id;
        public String name;
        public String phone;
        public String area_id;
        public String area_info;
        public String address;
        public String template_id;
        public String status;
    }
}
