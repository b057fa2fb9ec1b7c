/*
 * Bottom dialog for choosing a product's attribute combination and quantity, then adding it to the
 * cart, buying it directly, or editing an existing cart or order line. Callers pass items through
 * addData, and each item's runtime type selects the mode: product header, image URL, flash-sale
 * item, cart line, order line, or the list of attribute groups. When the number of chosen values
 * matches the number of groups, the values are joined into one comma string and copied into the
 * attribute-query, cart-create and cart-update requests. The query's result then sets the price,
 * stock and image, and that stock limits the quantity. Buying first fetches the balance, builds
 * the confirm-order model from the current state, and opens the confirmation screen.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.ConfirmOrderActivity;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.adapter.CarAdapter;
import com.lc.dxalg.adapter.ConfirmOrderAdapter;
import com.lc.dxalg.adapter.GoodAttributeAdapter;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.conn.MemberAddressObtainGet;
import com.lc.dxalg.conn.MemberShoppingCartCartCreateGet;
import com.lc.dxalg.conn.MemberShoppingCartCartUpdateGet;
import com.lc.dxalg.conn.MyBalanceGet;
import com.lc.dxalg.conn.ShopGoodsAttrGainGet;
import com.lc.dxalg.conn.ShopGoodsComboListGet;
import com.lc.dxalg.entity.GoodAttributeEntity;
import com.lc.dxalg.eventbus.CopyCouponDataEvent;
import com.lc.dxalg.fragment.CarFragment;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.recycler.item.OrderBottomItem;
import com.lc.dxalg.recycler.item.OrderConsigneeItem;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.recycler.item.RushItem;
import com.lc.dxalg.view.CalculateView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The dialog is the click listener for its five action views. Its request objects are fields
 * shared by every mode, so a value that addData or the selection callback writes into one stays
 * there until it is overwritten.
 */
public class GoodAttributeDialog extends BaseDialog implements View.OnClickListener {

    /**
     * One row per attribute group, backed by goodAttributeAdapter.
     */
    @BoundView(R.id.good_attribute_list_view)
    private ListView listView;
    @BoundView(R.id.good_attribute_image)
    private ImageView image;
    @BoundView(R.id.good_attribute_title)
    private TextView title;
    @BoundView(R.id.good_attribute_price)
    private TextView price;
    @BoundView(R.id.good_attribute_close)
    private View close;
    /**
     * Shows the selected attribute values after a selected-label prefix.
     */
    @BoundView(R.id.good_attribute_attribute)
    private TextView attribute;
    /**
     * Quantity stepper. Every button handler reads the quantity from its text and parses it with
     * Integer.parseInt.
     */
    @BoundView(R.id.good_attribute_calculate)
    private CalculateView calculate;
    /**
     * Hidden for flash-sale items and order lines, so the quantity cannot be changed in those
     * modes.
     */
    @BoundView(R.id.good_attribute_calculate_layout)
    private View calculateLayout;
    /**
     * addData hides add and buy and shows either rush, for a flash-sale item, or confirm, for a
     * cart or order line.
     */
    @BoundView(R.id.good_attribute_add_car)
    private View add;
    @BoundView(R.id.good_attribute_buy)
    private View buy;
    @BoundView(R.id.good_attribute_confirm)
    private View confirm;
    @BoundView(R.id.good_attribute_rush)
    private View rush;
    @BoundView(R.id.good_unit_tv)
    private TextView unitTv;

    /**
     * Image URL currently shown. It is replaced by a String argument or by a query result with
     * images, and it is copied into the edited cart line and the new order item.
     */
    private String currentImage;
    /**
     * Non-null marks a flash-sale purchase: the order item gets limited_status 1 and the bottom
     * item gets isPrivilege false.
     */
    private RushItem currentRushItem;
    /**
     * Set in product-detail mode. The balance callback reads it without a null check, so the buy
     * flow depends on it.
     */
    private GoodDetailsAdapter.TitleItem currentTitleItem;
    /**
     * Cart line being edited. While it is set, a query result does not reset the quantity, and
     * confirm writes the quantity back into it.
     */
    private CarAdapter.GoodItem currentGoodItem;
    /**
     * Order line being edited. Confirm only writes currentAttr into it and notifies the caller; no
     * request is sent.
     */
    private OrderGoodItem currentOrdeGoodItem;
    /**
     * Result of the latest attribute query. It is cleared when a query starts, so the buttons
     * treat the selection as unconfirmed until a success arrives.
     */
    private ShopGoodsAttrGainGet.Info currentInfo;
    /**
     * Attribute string kept for an order-line edit and written into that line on confirm.
     */
    private String currentAttr;

    private GoodAttributeAdapter goodAttributeAdapter;
    /**
     * Starts from the header's stock and is replaced by each query result. Outside product-detail
     * mode it is the limit used to clamp the quantity.
     */
    private int inventory;//库存
    /**
     * discount is used as a percentage kept: the VIP saving is price × (100 − discount) / 100.
     */
    public int is_vip,discount;//1为vip用户
    /**
     * Set by show(OnEditCallBack). Called after a successful cart update or a confirmed order-line
     * edit; both calls are inside try blocks.
     */
    private OnEditCallBack onEditCallBack;
    /**
     * When set, its id and price become the coupon on the bottom order item, with coupon type 1.
     */
    private CopyCouponDataEvent couponDataEvent;
    /**
     * VIP saving computed in the buy flow and passed to the confirm screen as an intent extra.
     */
    private float total_discount_price;

    /**
     * Set this before the user buys, because the coupon is read only when the balance result
     * arrives.
     */
    public void setCouponDataEvent(CopyCouponDataEvent couponDataEvent) {
        this.couponDataEvent = couponDataEvent;
    }

    /**
     * Handles each argument by its runtime type, so the order of arguments matters. A cart or
     * order line must come before the attribute list, because the list branch pre-selects values
     * from whichever line is already set. A header only stores fields and starts no query.
     */
    public void addData(Object... objs) {
        for (int i = 0; i < objs.length; i++) {
            Object obj = objs[i];
            Log.e("addData: ",obj + "ooo");
            if (obj instanceof GoodDetailsAdapter.TitleItem) {
                currentTitleItem = (GoodDetailsAdapter.TitleItem) obj;
                Log.e("addData: ", "TitleItem");
                inventory = this.currentTitleItem.inventory;
                // The header id becomes the goods id for both the cart-create request and the
                // attribute query.
                memberShoppingCartCartCreateGet.id = shopGoodsAttrGainGet.goods_id = this.currentTitleItem.id;
                title.setText(this.currentTitleItem.title);
                discount = currentTitleItem.discount;
                Log.e("titleItem:isvip=",currentTitleItem.is_vip+"-------");
                Log.e("titleItem:discount=",currentTitleItem.discount+"-------");
                is_vip = currentTitleItem.is_vip;
                goods_id = currentTitleItem.id;
                shop_id = currentTitleItem.member_id;
                goods_weight = currentTitleItem.goods_weight;
                freight_id = currentTitleItem.freight_id;
//              商品详情中商品属性为空时显示单位
                if(currentTitleItem.goods_attr_size == 0){
                    if(!TextUtils.isEmpty(currentTitleItem.goods_unit)){
                        unitTv.setText("/"+currentTitleItem.goods_unit);
                    }
                 }

                // The assignment inside the concatenation stores the header price string in the
                // cart-create request and also shows it after the currency sign.
                price.setText("¥" + (memberShoppingCartCartCreateGet.price = currentTitleItem.price));
            } else if (obj instanceof String) {
                // The catch sits inside the loop, so a failed image load does not stop the
                // remaining arguments from being handled.
                try {
                    Log.e("addData: ", "String");
                    currentImage = (String) obj;
                    GlideLoader.getInstance().get(obj, currentImage, image);
                } catch (Exception e) {
                }
            } else if (obj instanceof RushItem) {
                try {
                    Log.e("addData: ", "RushItem");
                    // A flash-sale item swaps add and buy for the rush button and hides the
                    // stepper. Its quantity stays at whatever the stepper already held, and a rush
                    // click shares the buy path.
                    currentRushItem = (RushItem) obj;
                    add.setVisibility(View.GONE);
                    buy.setVisibility(View.GONE);
                    rush.setVisibility(View.VISIBLE);
                    calculateLayout.setVisibility(View.GONE);
                    price.setText("¥" + currentRushItem.price);
                } catch (Exception e) {
                }
            } else if (obj instanceof CarAdapter.GoodItem) {
                Log.e("addData: ", "GoodItem");
                currentGoodItem = (CarAdapter.GoodItem) obj;
                // The cart line id feeds all three requests. cart_id and the current attr prime
                // the update, which confirm sends only after the query below has succeeded.
                memberShoppingCartCartCreateGet.id = memberShoppingCartCartUpdateGet.id = shopGoodsAttrGainGet.goods_id = currentGoodItem.id;
                memberShoppingCartCartUpdateGet.cart_id = currentGoodItem.cart_id;
                memberShoppingCartCartUpdateGet.attr = currentGoodItem.attr;
                GlideLoader.getInstance().get(obj, currentGoodItem.thumb_img, image);
                title.setText(currentGoodItem.title);
                price.setText("¥" + currentGoodItem.price);
                attribute.setText("已选 " + currentGoodItem.attr);
                // The quantity is prefilled from the cart line and kept when a query result
                // arrives.
                calculate.setNumber(currentGoodItem.number + "");
                add.setVisibility(View.GONE);
                buy.setVisibility(View.GONE);
                confirm.setVisibility(View.VISIBLE);
                shopGoodsAttrGainGet.attr = currentGoodItem.attr;
                // Querying with the line's existing attr right away loads its stock and price, so
                // the quantity is limited before the user changes anything.
                shopGoodsAttrGainGet.execute(getContext());
            } else if (obj instanceof OrderGoodItem) {
                Log.e("addData: ", "这呢");
                // An order line is edited only in memory: no query starts here, and later
                // selections only change currentAttr.
                currentOrdeGoodItem = (OrderGoodItem) obj;
                currentAttr = currentOrdeGoodItem.attr;
                GlideLoader.getInstance().get(obj, currentOrdeGoodItem.thumb_img, image);
                title.setText(currentOrdeGoodItem.title);
                price.setText("¥" + UtilFormat.getInstance().formatPrice(currentOrdeGoodItem.price));
                attribute.setText("已选 " + currentOrdeGoodItem.attr);
                calculate.setNumber(currentOrdeGoodItem.number + "");
                add.setVisibility(View.GONE);
                buy.setVisibility(View.GONE);
                calculateLayout.setVisibility(View.GONE);
                confirm.setVisibility(View.VISIBLE);
            } else if (obj instanceof List) {
                // firstList is reused, so it is cleared first to keep repeated calls from stacking
                // groups.
                firstList.clear();
                Log.e("addData: ", "List" +
                        "----------------------------------------");
                List<GoodAttributeEntity> list = (List<GoodAttributeEntity>) obj;
                try {
                    // Holds the existing line's attributes split on commas. With neither line set
                    // it stays empty, and the loop below then leaves each isSelect as it arrived.
                    String[] values = new String[0];
                    if (currentOrdeGoodItem != null) {
                        values = currentOrdeGoodItem.attr.split(",");
                    } else if (currentGoodItem != null) {
                        values = currentGoodItem.attr.split(",");
                    }
                    if (list.size() > 0) {
                        for (int j = 0; j < list.size(); j++) {
                            GoodAttributeEntity goodAttributeEntity = list.get(j);
                            for (int k = 0; k < goodAttributeEntity.list.size(); k++) {
                                GoodAttributeEntity.Attribute attribute = goodAttributeEntity.list.get(k);
                                for (int l = 0; l < values.length; l++) {
                                    // The assignment records the match and ends the search. For
                                    // example, a saved 'red,XL' selects 'red' in one group and
                                    // 'XL' in another. With no match, the last comparison leaves
                                    // the attribute unselected.
                                    if (attribute.isSelect = values[l].equals(attribute.attribute)) {
                                        break;
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                }
                firstList.addAll(list);
                // The adapter gets the shared firstList itself, which is why it is cleared and
                // refilled rather than replaced.
                goodAttributeAdapter.setList(firstList);
            }
        }
    }

    /**
     * The layout is set first because listView and the other bound views are used right after it
     * in this constructor.
     */
    public GoodAttributeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_good_attribute);
        goodAttributeAdapter = new GoodAttributeAdapter<GoodAttributeEntity, GoodAttributeAdapter.ViewHolder>(getContext()) {

            @Override
            public void onSelected() {
                new UtilAsyHandler<String>() {

                    @Override
                    protected String doHandler() {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Takes the first selected attribute in each group, in adapter order, and
                        // appends it with a trailing comma. A group with nothing selected adds
                        // nothing.
                        for (int i = 0; i < goodAttributeAdapter.getCount(); i++) {
                            GoodAttributeEntity goodAttributeEntity = (GoodAttributeEntity) goodAttributeAdapter.getItem(i);
                            for (int j = 0; j < goodAttributeEntity.list.size(); j++) {
                                GoodAttributeEntity.Attribute attribute = goodAttributeEntity.list.get(j);
                                if (attribute.isSelect) {
                                    stringBuilder.append(attribute.attribute).append(",");
                                    break;
                                }
                            }
                        }
                        // Drops the trailing comma, so 'red,XL,' becomes 'red,XL'. An empty
                        // builder returns an empty string.
                        return stringBuilder.length()>1? stringBuilder.substring(0, stringBuilder.length() - 1) : stringBuilder.toString();
                    }

                    @Override
                    protected void doComplete(String s) {
                        Log.e("onSelected: ","已选 " + s+s.split(",").length+goodAttributeAdapter.getCount());
                        attribute.setText("已选 " + s);
                        unitTv.setText("/"+s);
                        // In order-line mode the string is only kept locally for confirm.
                        if (currentOrdeGoodItem != null) {
                            currentAttr = s;
                        }
                        if(goodAttributeAdapter.getCount()>0){
                            // A query is sent only when the number of comma parts equals the
                            // number of groups. With three groups and 'red,XL', nothing is sent
                            // and the previous currentInfo stays.
                            if (s.split(",").length == goodAttributeAdapter.getCount()) {
                                memberShoppingCartCartUpdateGet.attr = memberShoppingCartCartCreateGet.attr = shopGoodsAttrGainGet.attr = s;
                                shopGoodsAttrGainGet.execute(context);
                            }
                        }else {
                            // With no attribute groups, the string is written and the query is
                            // sent without any count check.
                            memberShoppingCartCartUpdateGet.attr = memberShoppingCartCartCreateGet.attr = shopGoodsAttrGainGet.attr = s;
                            shopGoodsAttrGainGet.execute(context);
                        }
                    }
                };
            }
        };
        listView.setAdapter(goodAttributeAdapter);

        calculate.setOnCalculateCallBack(new CalculateView.OnCalculateCallBack() {
            @Override
            public void addNum(int num) {
                // Any increase re-enables the minus button, which delNum disables at 1.
                calculate.setOnDelClickListener();

//                 判断有属性和没有属性的计算
                if (goodAttributeAdapter.getCount() > 0) {
                    if (currentInfo != null && num < currentInfo.inventory ) {
                        calculate.setNumber(""+(num+1));
                    } else if(currentInfo != null && num == currentInfo.inventory){
                        UtilToast.show("已达到该商品最大数量");
                        calculate.setOnAddClickNull();
                    }else if(currentInfo != null && num > currentInfo.inventory) {
                        UtilToast.show("已超过该商品最大数量");
                        calculate.setNumber(""+currentInfo.inventory);
                        calculate.setOnAddClickNull();
                    } else if (currentInfo == null) {
                        calculate.setNumber(""+(num+1));
                    }
                } else {
                    // Products without attributes are not capped here; the buy handler checks
                    // stock instead.
                    calculate.setNumber("" + (num + 1));
                }
            }

            @Override
            public void delNum(int num) {
                // Any decrease re-enables plus, undoing the disable set when the stock was
                // reached.
                calculate.setOnAddClickListener();
                // With a known non-zero stock, a number from 2 up to the stock goes down by one.
                // At 1 or below a toast shows and minus is disabled. In every other case the
                // number still goes down by one.
                if (currentInfo != null && currentInfo.inventory != 0 && num <= currentInfo.inventory && num != 0 && num != 1) {
                    calculate.setNumber("" + (num - 1));
                } else if (num <= 1) {
                    UtilToast.show("数量不能再减少了");
                    calculate.setOnDelClickNull();
                } else if(num!=0 || num != 1){
                    calculate.setNumber("" + (num - 1));

                }
            }
        });

        add.setOnClickListener(this);
        buy.setOnClickListener(this);
        close.setOnClickListener(this);
        confirm.setOnClickListener(this);
        rush.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Places the dialog window at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Backing list for the attribute adapter, refilled by addData.
     */
    private List<GoodAttributeEntity> firstList = new ArrayList<>();
    private String freight_id = "";
    private String goods_id="";
    private String shop_id="";
    private String goods_weight = "";

    /**
     * Attribute query. goods_id comes from the header or cart line, and attr from the current
     * selection or the cart line.
     */
    private ShopGoodsAttrGainGet shopGoodsAttrGainGet = new ShopGoodsAttrGainGet(new AsyCallBack<ShopGoodsAttrGainGet.Info>() {
        @Override
        public void onStart(int what) throws Exception {
            // Because this clears currentInfo, a query that is still pending or has failed leaves
            // currentInfo null, so the old stock cannot approve a new combination.
            currentInfo = null;
        }

        @Override
        public void onSuccess(String toast, int what, ShopGoodsAttrGainGet.Info info) throws Exception {
            currentInfo = info;
            inventory = info.inventory;
            // An empty image field keeps the previous picture.
            if (!TextUtils.isEmpty(info.images)) {
                GlideLoader.getInstance().get(getContext(), currentImage = info.images, image);
            }
            // The quantity is reset to 1 on every result unless a cart line is being edited, which
            // keeps its quantity. The clamps below lower it to the stock, and the buttons reject a
            // quantity of 0.
            if (currentGoodItem == null) {
                calculate.setNumber("1");
            }
            // In product-detail mode the update request also takes the attr just queried.
            if (currentTitleItem != null && memberShoppingCartCartUpdateGet != null) {
                memberShoppingCartCartUpdateGet.attr = shopGoodsAttrGainGet.attr;
                // When isFixation is off, the price follows the result and the quantity is clamped
                // to its stock, so stock 3 with 5 chosen becomes 3. When isFixation is on, the
                // header price stays and the quantity resets to 1.
                if (!currentTitleItem.isFixation) {
                    price.setText("¥" + (memberShoppingCartCartCreateGet.price = info.price));
                    calculate.setOnAddClickListener();
                    if (info.inventory < Integer.parseInt(calculate.getNubmer())) {
                        calculate.setNumber("" + (info.inventory));
                    }
                } else{
                    calculate.setNumber("1");
                }
            } else {
                // Without a header, the price always follows the result, and inventory, just taken
                // from this result, does the clamping.
                price.setText("¥" + (memberShoppingCartCartCreateGet.price = info.price));
                if (inventory < Integer.parseInt(calculate.getNubmer())) {
                    calculate.setNumber("" + (inventory));
                }
            }
        }
    });

    /**
     * Cart update sending cart_id, attr and number. On code 200 the caller's cart line is changed
     * in place before the dialog closes.
     */
    private MemberShoppingCartCartUpdateGet memberShoppingCartCartUpdateGet = new MemberShoppingCartCartUpdateGet(new AsyCallBack<MemberShoppingCartCartUpdateGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberShoppingCartCartUpdateGet.Info info) throws Exception {
            if (info.code == 200) {
                try {
                    // The line gets the attr that was sent, the last result's price and the
                    // current image, and onEdit lets the caller redraw. If this block throws, the
                    // dialog still closes and shows the success toast.
                    currentGoodItem.attr = memberShoppingCartCartUpdateGet.attr;
                    currentGoodItem.price = Float.valueOf(currentInfo.price);
                    currentGoodItem.thumb_img = currentImage;
                    onEditCallBack.onEdit();
                } catch (Exception e) {
                }
                dismiss();
                UtilToast.show("修改成功");
            } else {
                UtilToast.show(toast);
            }
        }
    });

    /**
     * Cart create. On code 200 the dialog closes and the cart screen's registered callback is
     * asked to reload for the stored uid.
     */
    private MemberShoppingCartCartCreateGet memberShoppingCartCartCreateGet = new MemberShoppingCartCartCreateGet(new AsyCallBack<MemberShoppingCartCartCreateGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberShoppingCartCartCreateGet.Info info) throws Exception {
            if (info.code == 200) {
                dismiss();
                // If looking up or casting the cart callback fails, the error is only logged, and
                // the success toast still shows.
                try {

                    ((CarFragment.CarCallBack) BaseApplication.INSTANCE.getAppCallBack(CarFragment.class)).onRefresh(BaseApplication.BasePreferences.readUid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UtilToast.show("加入购物车成功");
            } else {
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });

    /**
     * Address request. Its user_id is set by the login callbacks, its onEnd hides the shared
     * loading indicator, and its onSuccess is empty.
     */
    public MemberAddressObtainGet memberAddressObtainGet = new MemberAddressObtainGet(new AsyCallBack<OrderConsigneeItem>() {
        @Override
        public void onEnd(String toast, int what) throws Exception {
            Http.getInstance().dismiss();
        }

        @Override
        public void onSuccess(String toast, int what, Object info, OrderConsigneeItem orderConsigneeItem) throws Exception {
        }
    });

    //源订单商品数据页
    private OrderGoodItem orderGoodItem = null;
    //余额请求接口
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        // A loading indicator is shown for the whole balance request and hidden in onEnd.
        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(getContext());
        }


        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            Http.getInstance().dismiss();
        }

        @Override
        public void onSuccess(String toast, int what, MyBalanceGet.Info info) throws Exception {
            // The balance result starts the order build. Float.valueOf throws if the balance is
            // not numeric.
            ConfirmOrderAdapter.OrderPublicItem orderPublicItem = new ConfirmOrderAdapter.OrderPublicItem();
            //余额
            orderPublicItem.balance = Float.valueOf(info.balance);

            new UtilAsyHandler() {
                //提交的数据
                private ShopGoodsComboListGet.Info currentInfo;
                @Override
                protected Object doHandler() {
                    //源订单数据页
                    currentInfo = new ShopGoodsComboListGet.Info();
                    //订单的收货人页
                    OrderConsigneeItem orderConsigneeItem = new OrderConsigneeItem();
                    // Without a chosen address, the consignee item is added with only its
                    // defaults.
                    if(currentTitleItem.addressChooseItem != null){
                        orderConsigneeItem.id = currentTitleItem.addressChooseItem.id;
                        orderConsigneeItem.name = currentTitleItem.addressChooseItem.name;
                        orderConsigneeItem.phone = currentTitleItem.addressChooseItem.phone;
                        orderConsigneeItem.address = currentTitleItem.addressChooseItem.address;
                        orderConsigneeItem.area_info = currentTitleItem.addressChooseItem.area_info;
                        orderConsigneeItem.shop_id = currentTitleItem.member_id;
                    }
                    currentInfo.list.add(orderConsigneeItem);
                    //订单的店铺页
                    currentInfo.list.add(currentInfo.orderShopItem);
                    currentInfo.orderShopItem.isSelect = true;
                    currentInfo.orderShopItem.title = currentTitleItem.shop_title;
                    currentInfo.orderShopItem.shop_id =currentTitleItem.member_id;

                    //订单的商品页
                    orderGoodItem = new OrderGoodItem(currentInfo.orderShopItem);
                    orderGoodItem.isSelect = true;
                    orderGoodItem.title = currentTitleItem.title;
                    orderGoodItem.goods_id = currentTitleItem.id;
                    // The weight string from the header is parsed with Float.valueOf, so a value
                    // that is not numeric throws here.
                    orderGoodItem.goods_weight = Float.valueOf(currentTitleItem.goods_weight);
                    orderGoodItem.charges = currentTitleItem.charges;
                    orderGoodItem.number = Integer.parseInt(calculate.getNubmer());
                    // The unit price is read back from the price label by removing the currency
                    // sign, so it reflects the latest attribute result rather than the header. For
                    // example, '¥19.9' gives 19.9.
                    if(price.getText().toString().contains("¥")){
                        orderGoodItem.price = Float.valueOf(price.getText().toString().replace("¥",""));
                    }
                    orderGoodItem.thumb_img = currentImage;
                    orderGoodItem.rebate_percentage = currentTitleItem.rebate_percentage;
                    orderGoodItem.discount = currentTitleItem.discount;
                    // The header price is kept separately as the original price.
                    orderGoodItem.original_price = Float.valueOf(currentTitleItem.price);
                    orderGoodItem.freight = Float.valueOf(currentTitleItem.freight);
                    // The attr comes from the cart-create request, which onSelected keeps equal to
                    // the last selection whose count matched the groups.
                    orderGoodItem.attr = memberShoppingCartCartCreateGet.attr;
                    // 1 marks a flash-sale order.
                    orderGoodItem.limited_status = currentRushItem!=null?1:0;
                    orderGoodItem.is_vip = is_vip;
                    orderGoodItem.discount = discount;

                    currentInfo.list.add(orderGoodItem);
                    //底部页
                    OrderBottomItem orderBottomItem = new OrderBottomItem(currentInfo.orderShopItem);
                    if(couponDataEvent != null){
                        orderBottomItem.couponItem.id = couponDataEvent.id;
                        orderBottomItem.couponItem.actual_price = couponDataEvent.price;
                        orderBottomItem.couponItem.is_coupon_type = 1;
                    }
                    // Privileges are off only for a flash-sale purchase.
                    orderBottomItem.isPrivilege = currentRushItem != null ? false : true;
                    orderBottomItem.freight = 0f;
                    orderBottomItem.goods_weight = Float.valueOf(currentTitleItem.goods_weight);
                    Log.e("商品id",orderGoodItem.goods_id);
                    orderBottomItem.goods_id = orderGoodItem.goods_id;
                    orderBottomItem.is_vip = is_vip;
                    orderBottomItem.discount = discount;
                    // VIP saving = unit price × (100 − discount) × 0.01 × quantity, rounded
                    // half-up to two decimals. For example, price 20, discount 95 and quantity 3
                    // give 20 × 0.05 × 3 = 3.00. Non-VIP users get 0.
                    if(is_vip==1){
                        Log.e("商品价格：", orderGoodItem.price+"------------------------");
                        Log.e("折扣：", discount+"------------------------");
                        Log.e("折扣值：", (100-discount)+"------------------------");
                        float discount_price = orderGoodItem.price * (100-discount)*0.01f * orderGoodItem.number;
                        BigDecimal b = new BigDecimal(discount_price);
                        orderBottomItem.discount_price = b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
                        Log.e("折扣价格：", (orderBottomItem.discount_price)+"------------------------");
                    }else {
                        orderBottomItem.discount_price = 0;
                    }
                    // Kept on the dialog so doComplete can pass it as an extra.
                    total_discount_price = orderBottomItem.discount_price;
                    currentInfo.list.add(orderBottomItem);
                    return null;
                }

                @Override
                protected void doComplete(Object o) {
                    // The dialog closes before the confirm activity starts. The model, header ids,
                    // quantity, unit price, saving and weight are passed as extras.
                    dismiss();
                    getContext().startActivity(new Intent(getContext(), ConfirmOrderActivity.class)
                            .putExtra("MemberOrderOrderAffirmGet.Info", currentInfo)
                            .putExtra("shop_id",currentTitleItem.member_id)
                            .putExtra("goods_id",currentTitleItem.id)
                            .putExtra("freight_id",currentTitleItem.freight_id)
                            .putExtra("number",orderGoodItem.number)
                            .putExtra("price",orderGoodItem.price)
                            .putExtra("total_discount_price",total_discount_price)
                            .putExtra("goods_weight",Float.valueOf(currentTitleItem.goods_weight)));
                }
            };
        }
    });

    /**
     * Read once when the dialog object is built, then replaced by the uid from each buy login
     * callback.
     */
    private String userId = BaseApplication.BasePreferences.readUid();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Login is checked first. Validation runs only inside the login callback, after the
            // uid has been copied into every request.
            case R.id.good_attribute_add_car:
                calculate.setOnAddClickListener();
                LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String uid) {
                        memberAddressObtainGet.user_id = memberShoppingCartCartUpdateGet.user_id = memberShoppingCartCartCreateGet.user_id = myBalanceGet.user_id = uid;
                        new UtilAsyHandler<String>() {
                            @Override
                            protected String doHandler() {
                                //判断是否有属性
                                if (goodAttributeAdapter.getCount() > 0) {
                                    //如果info为空，请选择属性
                                    if (currentInfo == null) {
                                        return "请选择属性";
                                    }
                                    //如果大于库存,该商品数量不足
                                    if (Integer.parseInt(calculate.getNubmer()) > currentInfo.inventory) {
                                        return "该商品数量不足";
                                    } else if (Integer.parseInt(calculate.getNubmer()) == 0) {
                                        return "请选择商品数量";
                                    }

                                    // Each group needs a selected attribute. The first group
                                    // without one names itself in the message. This check runs
                                    // after the result, stock and zero checks.
                                    for (int i = 0; i < goodAttributeAdapter.getCount(); i++) {
                                        GoodAttributeEntity entity = (GoodAttributeEntity) goodAttributeAdapter.getItem(i);
                                        boolean isSelect = false;
                                        for (int j = 0; j < entity.list.size(); j++) {
                                            GoodAttributeEntity.Attribute attribute = entity.list.get(j);
                                            if (attribute.isSelect) {
                                                isSelect = attribute.isSelect;
                                            }
                                        }
                                        if (isSelect == false) {
                                            return "请选择" + entity.title;
                                        }
                                    }
                                }
                                // null means the checks passed.
                                return null;
                            }

                            @Override
                            protected void doComplete(String s) {

                                //如果状态为空
                                if (s == null) {
                                    // The zero check repeats here because the handler's checks all
                                    // sit inside the attributes branch, so products without
                                    // attributes reach this point unchecked.
                                    if (Integer.parseInt(calculate.getNubmer()) == 0) {
                                        UtilToast.show("请选择商品数量");
                                    } else {
                                        memberShoppingCartCartCreateGet.user_id = BaseApplication.BasePreferences.readUid();
                                        // isFixation maps to limited_status "1"; otherwise it is
                                        // "0".
                                        memberShoppingCartCartCreateGet.limited_status = currentTitleItem.isFixation ? "1" : "0";
                                        memberShoppingCartCartCreateGet.number = calculate.getNubmer();
                                        memberShoppingCartCartCreateGet.execute(getContext());
                                    }
                                } else if (s.equals("该商品数量不足")) {
                                    // On insufficient stock, the quantity is lowered to the stock
                                    // before the toast, so 7 requested with stock 4 shows 4.
                                    calculate.setNumber(currentInfo.inventory + "");
                                    UtilToast.show(s);
                                } else {
                                    UtilToast.show(s);
                                }
                            }
                        };
                        // A failure in the registered collection callback is ignored and does not
                        // affect adding to the cart.
                        try {
                            ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                        } catch (Exception e) {
                        }

                    }
                });
                break;
            case R.id.good_attribute_buy:
            case R.id.good_attribute_rush:
                // With a result, a quantity above the stock, or a stock of zero, snaps the
                // quantity to the stock and stops. A quantity of zero also stops. Otherwise the
                // user logs in and the balance fetch starts the order flow.
                if (currentInfo != null) {
                    calculate.setOnAddClickListener();
                    if (Integer.parseInt(calculate.getNubmer()) > currentInfo.inventory||currentInfo.inventory ==0) {
                        calculate.setNumber(currentInfo.inventory+"");
                        UtilToast.show("该商品数量不足");
                    } else {
                        if (Integer.parseInt(calculate.getNubmer()) == 0) {
                            UtilToast.show("请选择商品数量");
                        } else {
                            LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
                                @Override
                                public void login(String uid) {
                                    userId = uid;
                                    memberAddressObtainGet.user_id = memberShoppingCartCartUpdateGet.user_id = memberShoppingCartCartCreateGet.user_id = userId;
                                    myBalanceGet.user_id = userId;
                                    myBalanceGet.execute(getContext(), false);
                                }
                            });
                        }
                    }

                } else {
                    // Without a result, a product that has groups needs a selection first. A
                    // product with no groups can be bought at once, using the header price and no
                    // stock check.
                    if (currentInfo == null && goodAttributeAdapter.getCount() > 0) {
                        UtilToast.show("请选择属性");
                    } else if (currentInfo == null && goodAttributeAdapter.getCount() == 0) {
                        if (Integer.parseInt(calculate.getNubmer()) == 0) {
                            UtilToast.show("请选择商品数量");
                        } else {
                            LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
                                @Override
                                public void login(String uid) {
                                    userId = uid;
                                    memberAddressObtainGet.user_id = memberShoppingCartCartUpdateGet.user_id = memberShoppingCartCartCreateGet.user_id = userId;
                                    memberAddressObtainGet.user_id = memberShoppingCartCartUpdateGet.user_id = memberShoppingCartCartCreateGet.user_id = myBalanceGet.user_id = uid;
                                    myBalanceGet.execute(getContext(),false);
                                    try {
                                        ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.good_attribute_close:
                // Closes the dialog without sending anything.
                dismiss();
                break;
            // Confirm covers three edit modes. An order line takes currentAttr and notifies the
            // caller. A cart line with no result only closes. A cart line with a result sends the
            // update after a stock check.
            case R.id.good_attribute_confirm:
                if (Integer.parseInt(calculate.getNubmer()) == 0) {
                    UtilToast.show("请选择商品数量");
                } else {
                    Log.e("onClick: ", "calculate.getNubmer()" + calculate.getNubmer());
                    if (currentOrdeGoodItem != null) {
                        try {
                            Log.e("onClick: ", "1111111");
                            currentOrdeGoodItem.attr = currentAttr;
                            onEditCallBack.onEdit();
                            dismiss();
                        } catch (Exception e) {
                        }
                    } else if (currentInfo == null) {
                        Log.e("onClick: ", "33333");

                        dismiss();
                    } else {
                        // The quantity is checked against the last result's stock before the
                        // update is sent.
                        if (Integer.parseInt(calculate.getNubmer()) > currentInfo.inventory) {
                            UtilToast.show("改属性商品数量不足");

                        } else {
                            Log.e("onClick: ", "222222");
                            if(currentGoodItem != null)
                            {
                                // The quantity is written into the cart item only when the update
                                // is sent.
                                currentGoodItem.number = Integer.parseInt(calculate.getNubmer());
                            }
                            // The quantity is sent as the stepper's text.
                            memberShoppingCartCartUpdateGet.number = calculate.getNubmer();
                            memberShoppingCartCartUpdateGet.execute(getContext());
                        }
                    }
                    // The collection callback runs for each confirm that has a non-zero quantity,
                    // whichever branch above was taken; its failures are ignored.
                    try {

                        ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    /**
     * Stores the callback before showing, so confirm and a successful update can call it.
     */
    public void show(OnEditCallBack onEditCallBack) {
        this.onEditCallBack = onEditCallBack;
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Re-enables plus on every close, clearing any disable left from reaching the stock.
        calculate.setOnAddClickListener();
    }

    /**
     * Implemented by callers to redraw after the dialog changes a cart line or an order line in
     * place.
     */
    public interface OnEditCallBack {
        void onEdit();
    }

}
