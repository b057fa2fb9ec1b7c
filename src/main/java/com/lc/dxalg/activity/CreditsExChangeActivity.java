/*
 * Exchanges points for one goods item. The intent supplies addressBena, which carries both the
 * user's point balance and the saved delivery address, and intergalBean, which holds the goods and
 * its point price. The address card is filled from addressBena, and picking a new address writes
 * the choice back into addressBena as well as into the card. On exchange, the balance is compared
 * with the price and the request is built from the card and addressBena; on a 200 reply, two other
 * screens are notified before this one closes.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ManageAddressAdapter;
import com.lc.dxalg.conn.IntegralConversionAsyPost;
import com.lc.dxalg.conn.IntergalGet;
import com.lc.dxalg.fragment.MyFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class CreditsExChangeActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.creditsexchange_myintrrgal)
    private TextView myintrrgal;//我的积分

    @BoundView(R.id.creditsexchange_consumeintrrgal)
    private TextView consumeintrrgal;//消耗积分

    @BoundView(isClick = true, value = R.id.creditsexchange_noaddress)
    private ViewGroup noaddress;

    @BoundView(isClick = true, value = R.id.creditsexchange_address)
    private ViewGroup address;

    @BoundView(R.id.creditsexchange_gooddetails)
    private ViewGroup gooddetails;

    @BoundView(isClick = true, value = R.id.creditsexchange_exchange)
    private TextView exchange;

    /**
     * Goods being exchanged; its price string is both shown and compared with the balance.
     */
    private IntergalGet.Info.DateBean.IntergalBean intergalBean;

    /**
     * Holds the balance in myIntergal and the address fields that are sent with the exchange.
     */
    private IntergalGet.Info.AddressBean addressBena;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_credits_ex_change);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("兑换商品");
        addressBena = (IntergalGet.Info.AddressBean) getIntent().getSerializableExtra("AddressBena");
        myintrrgal.setText(addressBena.myIntergal);
        intergalBean = (IntergalGet.Info.DateBean.IntergalBean) getIntent().getSerializableExtra("IntergalBean");
        consumeintrrgal.setText("消耗积分:" + intergalBean.price);
        // Appending "" turns a null picUrl into the text "null" instead of passing null to the
        // loader.
        GlideLoader.getInstance().get(context, intergalBean.picUrl + "", (ImageView) gooddetails.getChildAt(0));
        ((TextView) gooddetails.getChildAt(1)).setText(intergalBean.title);
        ((TextView) gooddetails.getChildAt(2)).setText("积分:" + intergalBean.price);

        // The card layout is used by index: child 1 is a group holding name then phone, and child
        // 2 shows area_info followed by address.
        if (TextUtils.isEmpty(addressBena.address)){
            noaddress.setVisibility(View.VISIBLE);
            address.setVisibility(View.GONE);
        }else {
            noaddress.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            ((TextView)((ViewGroup)address.getChildAt(1)).getChildAt(0)).setText(addressBena.name);
            ((TextView)((ViewGroup)address.getChildAt(1)).getChildAt(1)).setText(addressBena.phone);
            ((TextView) address.getChildAt(2)).setText(addressBena.area_info+addressBena.address);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.creditsexchange_noaddress:
            case R.id.creditsexchange_address:
                // Both the empty prompt and the filled card open the same address picker.
                AddressSelectionActivity.StartActivity(context, new AddressSelectionActivity.AddressCallBack() {
                    @Override
                    public void onAddress(ManageAddressAdapter.AreaItem item, ManageAddressAdapter.AreaItem city, ManageAddressAdapter.AreaItem area) {
                        // A non-null item updates the card and addressBena in one step through the
                        // chained assignments; a null item shows the empty prompt again.
                        if (item!=null){
                            noaddress.setVisibility(View.GONE);
                            address.setVisibility(View.VISIBLE);
                            ((TextView)((ViewGroup)address.getChildAt(1)).getChildAt(0)).setText(addressBena.name=item.name);
                            ((TextView)((ViewGroup)address.getChildAt(1)).getChildAt(1)).setText(addressBena.phone=item.phone);
                            ((TextView) address.getChildAt(2)).setText((addressBena.area_info=item.area_info)+(addressBena.address=item.address));
                        }else {
                            noaddress.setVisibility(View.VISIBLE);
                            address.setVisibility(View.GONE);
                        }


                    }
                });
                break;
            case R.id.creditsexchange_exchange:

                // Balance and price are parsed as doubles, so 500 points against a price of 300
                // goes ahead, while 200 against 300 shows the shortfall message; a string that is
                // not a number throws NumberFormatException.
                if (Double.parseDouble(addressBena.myIntergal) >=Double.parseDouble( intergalBean.price)) {
                    IntegralConversionAsyPost integralConversionAsyPost = new IntegralConversionAsyPost(new AsyCallBack<IntegralConversionAsyPost.Info>() {
                        @Override
                        public void onSuccess(String toast, int type, Object t, IntegralConversionAsyPost.Info datas) throws Exception {
                            // The server toast is shown for every successful response, even when
                            // the code is not 200.
                            UtilToast.show(toast);
                            if (datas.code == 200) {
                                // Each callback sits in its own try, so a missing or failing
                                // listener does not stop the other one or the finish.
                                try {
                                    ((IntegraActivity.IntergalChangeCallBack) getAppCallBack(IntegraActivity.class)).integralCallBack();
                                } catch (Exception e) {
                                }
                                try {
                                    ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                                } catch (Exception e) {
                                }
                                finish();
                            }
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            // Any failure is reported as a connection problem, whatever its cause.
                            UtilToast.show("请检查网络连接");
                        }
                    });


                            // Name and phone are read back from the card views. Area and
                            // address are sent separately from addressBena.
                            integralConversionAsyPost.name=((TextView)((ViewGroup)address.getChildAt(1)).getChildAt(0)).getText().toString().trim();
                            integralConversionAsyPost.phone=((TextView)((ViewGroup)address.getChildAt(1)).getChildAt(1)).getText().toString().trim();
                            integralConversionAsyPost.area_info=addressBena.area_info;
                            integralConversionAsyPost.address=addressBena.address;
                            integralConversionAsyPost.goods_id = intergalBean.id;
                            integralConversionAsyPost.title =intergalBean.title;
                            // One unit is exchanged per request.
                            integralConversionAsyPost.number = "1";
                    integralConversionAsyPost.picUrl =  intergalBean.picUrl;
                    // All four delivery fields must be non-empty, with name and phone trimmed;
                    // otherwise nothing is sent and the user is asked to add an address.
                    if (!TextUtils.isEmpty(integralConversionAsyPost.name) && !TextUtils.isEmpty(integralConversionAsyPost.phone) && !TextUtils.isEmpty( integralConversionAsyPost.area_info) && !TextUtils.isEmpty( integralConversionAsyPost.address)){
                        integralConversionAsyPost.execute(this);
                    }else {
                        UtilToast.show("请添加收货人和收货地址");
                    }




                } else {
                    UtilToast.show("积分不足,无法兑换");
                }
                break;
        }
    }
}
