/*
 * Lets the user pick a region in three levels (province, then city, then area), requests a price
 * for a shop, and sends the chosen address and prices to GoodsInfoFragment. One
 * ExpressAddressAdapter lists the current level, and each tap either loads the next level into it
 * or, at the area level, fires the price request. The request objects are fields, so they keep
 * their id parameters between taps, while the address field accumulates names. dismiss resets the
 * picker panels.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ExpressAddressAdapter;
import com.lc.dxalg.adapter.FrightAddressAdapter;
import com.lc.dxalg.conn.AreaAreaExpressListGet;
import com.lc.dxalg.conn.AreaCityExpressListGet;
import com.lc.dxalg.conn.AreaProvinceExpressListGet;
import com.lc.dxalg.conn.ChangeFrightAsyGet;
import com.lc.dxalg.fragment.GoodsInfoFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class FrightDialog extends BaseDialog implements View.OnClickListener {
    public FrightDialog(Context context,String shop_id) {
        super(context);
        setContentView(R.layout.dialog_good_frite);
        // The request fields, though declared below, are initialized before this constructor body
        // runs, so changeFright already exists here.
        changeFright.shop_id=shop_id;
        // item.type gives the level: "1" province, "2" city, "3" area, and any other value is
        // ignored. Picking province A, then city B, then area C builds the address "A>B>C".
        expressAddressAdapter = new ExpressAddressAdapter(context, new ExpressAddressAdapter.AddressItemClick() {
            @Override
            public void onItemClick(ExpressAddressAdapter.ExpressAddressItem item) {
                if (item.type.equals("1")) {
                    ((TextView) express_province.getChildAt(0)).setText(item.name);
                    ((TextView) express_province.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.black));
                    express_province.getChildAt(1).setVisibility(View.GONE);
                    express_city.setVisibility(View.VISIBLE);
                    areaCityExpressListGet.area_id = item.id;
                    address = item.name + ">";
                    areaCityExpressListGet.execute(getContext(), true);
                } else if (item.type.equals("2")) {
                    ((TextView) express_city.getChildAt(0)).setText(item.name);
                    ((TextView) express_city.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.black));
                    express_city.getChildAt(1).setVisibility(View.GONE);
                    express_area.setVisibility(View.VISIBLE);

                    // The chosen city id goes into the area list request and also into the price
                    // request as freight_id.
                    changeFright.freight_id = areaAreaExpressListGet.area_id = item.id;
                    address += item.name + ">";
                    areaAreaExpressListGet.execute(getContext(), true);
                } else if (item.type.equals("3")) {
                    // At the area level no further list is loaded; the price request uses the
                    // shop_id and freight_id set earlier.
                    changeFright.execute(getContext(), true);
                    address += item.name;
                }
            }
        });
        // expresslist has to be bound from the layout set above by this point, since the
        // constructor already uses it.
        expresslist.setAdapter(expressAddressAdapter);
        expresslist.setLayoutManager(expressAddressAdapter.verticalLayoutManager(context));
        areaProvinceExpressListGet.execute(getContext(),true);
    }

    /**
     * Only shop_id is taken and list is never read, so later price requests go to the new shop.
     */
    public void addData(List<FrightAddressAdapter.AddressChooseItem> list,String shop_id){
        changeFright.shop_id = shop_id;
    }

    @BoundView(value = R.id.good_fright_confirm, isClick = true)
    TextView confirm;
    @BoundView(value = R.id.good_fright_close, isClick = true)
    ImageView close;
    @BoundView(R.id.good_fright_rec)
    RecyclerView recyclerView;
    @BoundView(R.id.good_fright_expresslist)
    RecyclerView expresslist;
    @BoundView(R.id.good_fright_express_province)
    RelativeLayout express_province;
    @BoundView(R.id.good_fright_express_city)
    RelativeLayout express_city;
    @BoundView(R.id.good_fright_express_area)
    RelativeLayout express_area;
    @BoundView(R.id.good_fright_myaddress)
    RelativeLayout myaddress;
    /**
     * expressChoose and express are both bound to good_fright_express; the code here only uses
     * expressChoose.
     */
    @BoundView(R.id.good_fright_express)
    LinearLayout expressChoose;
    @BoundView(R.id.good_fright_express)
    LinearLayout express;
    private FrightAddressAdapter frightAddressAdapter;
    private ExpressAddressAdapter expressAddressAdapter;
    /**
     * All three list requests feed the one expressAddressAdapter, so each success replaces
     * whatever level was showing.
     */
    private AreaProvinceExpressListGet areaProvinceExpressListGet = new AreaProvinceExpressListGet(new AsyCallBack<List<ExpressAddressAdapter.ExpressAddressItem>>() {
        @Override
        public void onSuccess(String toast, int type, Object page, List<ExpressAddressAdapter.ExpressAddressItem> all) throws Exception {
            expressAddressAdapter.setList(all);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查网络连接");
        }
    });
    private AreaCityExpressListGet areaCityExpressListGet = new AreaCityExpressListGet(new AsyCallBack<List<ExpressAddressAdapter.ExpressAddressItem>>() {
        @Override
        public void onSuccess(String toast, int type, Object page, List<ExpressAddressAdapter.ExpressAddressItem> all) throws Exception {
            expressAddressAdapter.setList(all);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查网络连接");
        }
    });
    private AreaAreaExpressListGet areaAreaExpressListGet = new AreaAreaExpressListGet(new AsyCallBack<List<ExpressAddressAdapter.ExpressAddressItem>>() {
        @Override
        public void onSuccess(String toast, int type, Object page, List<ExpressAddressAdapter.ExpressAddressItem> all) throws Exception {
            expressAddressAdapter.setList(all);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查网络连接");
        }
    });
    private ChangeFrightAsyGet changeFright = new ChangeFrightAsyGet(new AsyCallBack<ChangeFrightAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object page, ChangeFrightAsyGet.Info info) throws Exception {
            try {
                // Exceptions from setAddress are caught so that dismiss below still runs after a
                // successful price response.
                GoodsInfoFragment.setAddress(address,info.price, info.renew_price);
            } catch (Exception e) {
            }
            dismiss();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查网络连接");
        }
    });
    /**
     * Holds the chosen path as names joined by ">", built up by the item-click handler and read
     * when the price arrives.
     */
    public String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.good_fright_close:
                dismiss();
                break;
            case R.id.good_fright_confirm:
                expressChoose.setVisibility(View.VISIBLE);
                // Confirm reveals the region picker and reloads the province level, so the choice
                // starts again from the top.
                areaProvinceExpressListGet.execute(getContext());
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After closing, the region picker is hidden and the saved-address row shown again, so the
        // next show starts from that state.
        expressChoose.setVisibility(View.GONE);
        myaddress.setVisibility(View.VISIBLE);
    }
}
