/*
 * Bottom-sheet dialog for choosing a product's attribute values and quantity, then either adding
 * the product to the cart or going straight to order confirmation. addData fills the title, price,
 * image, attribute groups and minimum quantity. Each selection change rebuilds a comma-joined
 * attribute string, which is copied into the lookup, cart-create and cart-update requests; a full
 * selection triggers a lookup that stores price and stock in currentInfo. The quantity stepper,
 * the buy button and the add-to-cart path all read currentInfo as the stock cap, and buying first
 * fetches the balance, whose success handler builds the order and opens the confirm screen.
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
import com.lc.dxalg.activity.DzjyConfirmOrderActivity;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.adapter.CarAdapter;
import com.lc.dxalg.adapter.ConfirmOrderAdapter;
import com.lc.dxalg.adapter.GoodAttributeAdapter;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.conn.MemberShoppingCartCartCreateGet;
import com.lc.dxalg.conn.MemberShoppingCartCartUpdateGet;
import com.lc.dxalg.conn.MyBalanceGet;
import com.lc.dxalg.conn.ShopGoodsAttrGainGet;
import com.lc.dxalg.conn.ShopGoodsComboListGet;
import com.lc.dxalg.entity.GoodAttributeEntity;
import com.lc.dxalg.fragment.CarFragment;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.recycler.item.OrderBottomItem;
import com.lc.dxalg.recycler.item.OrderConsigneeItem;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.view.CalculateView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品属性控制器(商品详情界面弹窗)
 * 添加商品属性  先添加Title和Image  然后添加 Attribute
 * addData(GoodDetailsAdapter.TitleItem, String, List<GoodAttributeEntity>, Integer)
 */
public class GoodAttributeDialog2 extends BaseDialog implements View.OnClickListener {

    /**
     * Set only by addData. It supplies the goods id, title, price, isFixation flag and shop fields
     * used by the lookup handler, the add-to-cart path and order building, and those paths
     * dereference it, so a TitleItem must be passed before a purchase.
     */
    private GoodDetailsAdapter.TitleItem currentTitleItem;
    /**
     * currentImage is set by the image string given to addData and replaced by a non-empty image
     * from the lookup; it becomes the thumbnail of the edited cart item and of the order item.
     */
    private String currentAttr, currentImage;
    @BoundView(R.id.good_attribute_attribute)
    private TextView attribute;
    @BoundView(R.id.good_attribute_calculate)
    private CalculateView calculate;
    @BoundView(R.id.good_attribute_list_view)
    private ListView listView;
    @BoundView(R.id.good_attribute_buy)
    private View buy;
    @BoundView(R.id.good_attribute_close)
    private View close;

    @BoundView(R.id.good_attribute_image)
    private ImageView image;
    @BoundView(R.id.good_attribute_title)
    private TextView title;
    @BoundView(R.id.good_attribute_price)
    private TextView price;
    @BoundView(R.id.good_attribute_calculate_layout)
    private View calculateLayout;

    /**
     * 商品属性适配器
     */
    private GoodAttributeAdapter goodAttributeAdapter;

    public GoodAttributeDialog2(Context context) {
        super(context);
        setContentView(R.layout.dialog_good_attribute2);
        // The adapter calls onSelected after a value is picked; the handler rebuilds the selection
        // string in doHandler and applies it in doComplete.
        goodAttributeAdapter = new GoodAttributeAdapter<GoodAttributeEntity, GoodAttributeAdapter.ViewHolder>(getContext()) {
            @Override
            public void onSelected() {
                new UtilAsyHandler<String>() {
                    @Override
                    protected String doHandler() {
                        // Only the first selected value of each group is taken, and groups with
                        // nothing selected add nothing; with color "red" and material "cotton"
                        // picked but no size, this yields "red,cotton,".
                        String attr = "";
                        for (int i = 0; i < goodAttributeAdapter.getCount(); i++) {
                            GoodAttributeEntity goodAttributeEntity = (GoodAttributeEntity) goodAttributeAdapter.getItem(i);
                            for (int j = 0; j < goodAttributeEntity.list.size(); j++) {
                                GoodAttributeEntity.Attribute attribute = goodAttributeEntity.list.get(j);
                                if (attribute.isSelect) {
                                    attr += attribute.attribute + ",";
                                    break;
                                }
                            }
                        }
                        // Drops the trailing comma, so "red,cotton," becomes "red,cotton"; an
                        // empty selection stays "" and fails both request checks below.
                        if (attr.length() > 1)
                            attr = attr.substring(0, attr.length() - 1);
                        return attr;
                    }

                    @Override
                    protected void doComplete(String attr) {
                        Log.e("onSelected: ", "已选 " + attr + attr.split(",").length + goodAttributeAdapter.getCount());
                        attribute.setText("已选 " + attr);
                        if (currentOrdeGoodItem != null)
                            currentAttr = attr;
                        // The first branch covers a single group whose value has no comma; the
                        // second covers any group count. Both require a non-empty string.
                        if (!TextUtils.isEmpty(attr) && !attr.contains(",") && goodAttributeAdapter.getCount() == 1) {
                            // A lookup runs only when there is one selected value per group.
                            // With 3 groups, "red,L" gives 2 values and
                            // sends nothing, while "red,L,cotton" gives 3 and fetches price and
                            // stock. The same string goes to the update, create and lookup
                            // requests, so a later cart edit or add sends the combination that was
                            // priced.
                            memberShoppingCartCartUpdateGet.attr = memberShoppingCartCartCreateGet.attr = shopGoodsAttrGainGet.attr = attr;
                            // The lookup's onStart clears currentInfo, so until the response
                            // arrives the buy and add-to-cart checks treat the product as having
                            // no selection.
                            shopGoodsAttrGainGet.execute(context);
                        } else if (!TextUtils.isEmpty(attr) && attr.split(",").length == goodAttributeAdapter.getCount()) {
                            memberShoppingCartCartUpdateGet.attr = memberShoppingCartCartCreateGet.attr = shopGoodsAttrGainGet.attr = attr;
                            shopGoodsAttrGainGet.execute(context);
                        }
                    }
                };
            }
        };
        listView.setAdapter(goodAttributeAdapter);
        // The stepper reports the current number; these handlers decide the next value and enable
        // or disable the plus and minus buttons.
        calculate.setOnCalculateCallBack(new CalculateView.OnCalculateCallBack() {
            @Override
            public void addNum(int num) {
                // Any increase makes a decrease possible again, so the minus button is re-enabled
                // first.
                calculate.setOnDelClickListener();
                // With no attribute groups there is no stock lookup, so the number grows without a
                // cap.
                if (goodAttributeAdapter.getCount() > 0) {
                    // With inventory 5: number 4 becomes 5; number 5 shows the limit toast and
                    // disables plus; number 7 is pulled back to 5 and plus is disabled.
                    if (currentInfo != null && num < currentInfo.inventory) {
                        calculate.setNumber(num + 1 + "");
                    } else if (currentInfo != null && num == currentInfo.inventory) {
                        UtilToast.show("已达到该商品最大数量");
                        calculate.setOnAddClickNull();
                    } else if (currentInfo != null && num > currentInfo.inventory) {
                        UtilToast.show("已超过该商品最大数量");
                        calculate.setNumber(currentInfo.inventory + "");
                        calculate.setOnAddClickNull();
                    } else if (currentInfo == null) {
                        calculate.setNumber(num + 1 + "");
                    }
                } else
                    calculate.setNumber(num + 1 + "");
            }

            @Override
            public void delNum(int num) {
                // Any decrease makes an increase possible again, so plus is re-enabled first.
                calculate.setOnAddClickListener();
                // minNumber is the floor: with minNumber 2 and number 2 the value stays 2, a toast
                // is shown and minus is disabled.
                if (num <= minNumber) {
                    calculate.setNumber(minNumber + "");
                    UtilToast.show("数量不能再减少了");
                    calculate.setOnDelClickNull();
                    return;
                }
                // Above the floor, a number within stock and greater than 1 is decremented.
                // Numbers 0 or 1 are refused. Anything else, such as number 5 with inventory 3 or
                // no lookup result, still drops by one, to 4 in that example.
                if (currentInfo != null && currentInfo.inventory != 0 && num <= currentInfo.inventory && num != 0 && num != 1) {
                    calculate.setNumber(num - 1 + "");
                } else if (num <= 1) {
                    UtilToast.show("数量不能再减少了");
                    calculate.setOnDelClickNull();
                } else
                    calculate.setNumber(num - 1 + "");
            }
        });
        buy.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    /**
     * Each argument is dispatched by its runtime type: a TitleItem, a String image URL, a List of
     * attribute groups, or an Integer minimum. The quantity is reset to minNumber at the end of
     * every call, even when no Integer is passed, and the List branch reads the title-independent
     * cart item fields, so those must be set beforehand.
     */
    public void addData(Object... s) {
        for (int i = 0; i < s.length; i++) {
            Object object = s[i];
            Log.e("addData: ", object + "ooo");
            if (object instanceof GoodDetailsAdapter.TitleItem) {
                Log.e("addData: ", "TitleItem");
                currentTitleItem = (GoodDetailsAdapter.TitleItem) object;
                // The goods id goes both to the cart-create request and to the attribute lookup.
                memberShoppingCartCartCreateGet.id = shopGoodsAttrGainGet.goods_id = currentTitleItem.id;
                title.setText(currentTitleItem.title);
                // The base price is shown and also stored as the cart-create price until a lookup
                // replaces it.
                price.setText("¥" + (memberShoppingCartCartCreateGet.price = currentTitleItem.price));
            } else if (object instanceof String) {
                try {
                    Log.e("addData: ", "String");
                    // currentImage is assigned while the argument is evaluated, before the loader
                    // runs, so it keeps the URL even if loading throws and the exception is
                    // ignored.
                    GlideLoader.getInstance().get(getContext(), currentImage = (String) object, image);
                } catch (Exception e) {
                }
            } else if (object instanceof List) {
                // Cleared and refilled so the adapter shows only the latest groups.
                firstList.clear();
                Log.e("addData: ", "List----------------------------------------");
                List<GoodAttributeEntity> list = (List<GoodAttributeEntity>) object;
                // Preselection uses the stored attr of an order item first, otherwise of a cart
                // item. If that attr is null the split throws, the catch ends the loop, and the
                // flags arrive as given.
                try {
                    String[] strings = new String[0];
                    if (currentOrdeGoodItem != null)
                        strings = currentOrdeGoodItem.attr.split(",");
                    else if (currentGoodItem != null)
                        strings = currentGoodItem.attr.split(",");
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        GoodAttributeEntity temp = list.get(i1);
                        for (int i2 = 0; i2 < temp.list.size(); i2++) {
                            GoodAttributeEntity.Attribute attribute = temp.list.get(i2);
                            for (int i3 = 0; i3 < strings.length; i3++) {
                                // The assignment sets the flag on every comparison and stops at
                                // the first match, so it ends true only when the value equals one
                                // stored string; with ["red","L"], value "L" is set false on "red"
                                // and then true on "L".
                                if (attribute.isSelect = strings[i3].equals(attribute.attribute))
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                firstList.addAll(list);
                goodAttributeAdapter.setList(firstList);
            } else if (object instanceof Integer) {
                // Recorded here and applied to the stepper at the end of the call.
                minNumber = (int) object;
            }
        }
        calculate.setNumber(minNumber + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the dialog to the bottom of the window.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 记录最小数量
     */
    private int minNumber = 0;

    /**
     * 保存第一页的属性集合
     */
    private List<GoodAttributeEntity> firstList = new ArrayList<>();

    /**
     * 商品属性接口，根据选择的属性获取商品价格、库存和图片
     */
    private ShopGoodsAttrGainGet shopGoodsAttrGainGet = new ShopGoodsAttrGainGet(new AsyCallBack<ShopGoodsAttrGainGet.Info>() {
        // Clearing here stops a pending request from leaving an old combination's stock in force.
        @Override
        public void onStart(int what) throws Exception {
            currentInfo = null;
        }

        @Override
        public void onSuccess(String toast, int what, ShopGoodsAttrGainGet.Info info) throws Exception {
            // Kept as the stock cap for the stepper, the buy button and the add-to-cart check.
            currentInfo = info;
            if (!TextUtils.isEmpty(info.images))
                GlideLoader.getInstance().get(getContext(), currentImage = info.images, image);
            // The quantity is read back from the stepper text; with inventory 3 and "5" shown, it
            // is clamped to 3.
            if (currentTitleItem == null || memberShoppingCartCartUpdateGet == null) {
                price.setText("¥" + (memberShoppingCartCartCreateGet.price = info.price));
                if (info.inventory < Integer.parseInt(calculate.getNubmer()))
                    calculate.setNumber(info.inventory + "");
            } else {
                // Keeps the update request on the combination that was just priced.
                memberShoppingCartCartUpdateGet.attr = shopGoodsAttrGainGet.attr;
                // Non-fixed items take the looked-up price, re-enable plus and clamp to stock;
                // fixed items keep their price and reset the quantity to 1.
                if (!currentTitleItem.isFixation) {
                    price.setText("¥" + (memberShoppingCartCartCreateGet.price = info.price));
                    calculate.setOnAddClickListener();
                    if (info.inventory < Integer.parseInt(calculate.getNubmer()))
                        calculate.setNumber(info.inventory + "");
                } else {
                    calculate.setNumber("1");
                }
            }
        }
    });
    /**
     * 购物车属性修改接口
     */
    private MemberShoppingCartCartUpdateGet memberShoppingCartCartUpdateGet = new MemberShoppingCartCartUpdateGet(new AsyCallBack<MemberShoppingCartCartUpdateGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberShoppingCartCartUpdateGet.Info info) throws Exception {
            if (info.code == 200) {
                // The looked-up attribute, price and image are written back into the cart item and
                // the caller is notified. Exceptions, such as a missing cart item, lookup result
                // or callback, are swallowed, so the dismiss and toast still happen.
                try {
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

    private MemberShoppingCartCartCreateGet memberShoppingCartCartCreateGet = new MemberShoppingCartCartCreateGet(new AsyCallBack<MemberShoppingCartCartCreateGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberShoppingCartCartCreateGet.Info info) throws Exception {
            // On code 200 the dialog closes and the cart screen is asked to reload for the stored
            // user id; a failure of that refresh is only printed.
            if (info.code == 200) {
                dismiss();
                try {
                    BaseApplication.INSTANCE.<CarFragment.CarCallBack>getAppCallBack(CarFragment.class).onRefresh(BaseApplication.BasePreferences.readUid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UtilToast.show("加入购物车成功");
            } else {
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String fail, int what) throws Exception {
            // Network or request failure only shows the message; the dialog stays open.
            UtilToast.show(fail);
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.good_attribute_buy:
                // With a lookup result the quantity must be between 1 and inventory. Inventory 4
                // with 6 chosen resets to 4 and stops; zero stock resets to 0 and stops.
                if (currentInfo != null) {
                    calculate.setOnAddClickListener();
                    //如果购买数量大于该商品最大数量 那么设置为最大数量
                    if (Integer.parseInt(calculate.getNubmer()) > currentInfo.inventory || currentInfo.inventory == 0) {
                        calculate.setNumber(currentInfo.inventory + "");
                        UtilToast.show("该商品数量不足");
                        return;
                    }
                    if (Integer.parseInt(calculate.getNubmer()) == 0) {
                        UtilToast.show("请选择商品数量");
                        return;
                    }
                } else if (currentInfo == null && goodAttributeAdapter.getCount() > 0) {
                    UtilToast.show("请选择属性");
                    return;
                } else if (currentInfo == null && goodAttributeAdapter.getCount() == 0) {//没有属性判断数量是不是0
                    if (Integer.parseInt(calculate.getNubmer()) == 0) {
                        UtilToast.show("请选择商品数量");
                        return;
                    }
                } else {
                    return;
                }
                // After login is confirmed, the string passed to login becomes the user id of the
                // balance and both cart requests; the balance request's success handler then
                // builds the order and opens the confirm screen.
                LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String toast) {
                        myBalanceGet.user_id = memberShoppingCartCartUpdateGet.user_id = memberShoppingCartCartCreateGet.user_id = toast;

                        myBalanceGet.execute(getContext(), false);

                        try {
                            // Any exception from this lookup or call is ignored so the purchase
                            // flow continues.
                            BaseApplication.INSTANCE.<MyFragment.CallBakc>getAppCallBack(MyFragment.class).onMyCollectionGoods();
                        } catch (Exception e) {
                        }
                    }
                });
                break;

            case R.id.good_attribute_add_car:
                // Plus is re-enabled before checking, because a later stock clamp may disable it
                // again.
                calculate.setOnAddClickListener();
                LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String toast) {
                        myBalanceGet.user_id = memberShoppingCartCartUpdateGet.user_id = memberShoppingCartCartCreateGet.user_id = toast;
                        new UtilAsyHandler<String>() {

                            @Override
                            protected String doHandler() {
                                // Returns the first failing message or null. The order of checks
                                // is missing lookup, quantity over stock, zero quantity, then each
                                // group must have a selected value, naming the first group that
                                // has none.
                                if (goodAttributeAdapter.getCount() > 0) {
                                    if (currentInfo == null) {
                                        return "请选择属性";
                                    } else if (Integer.parseInt(calculate.getNubmer()) > currentInfo.inventory) {
                                        return "该商品数量不足";
                                    } else if (Integer.parseInt(calculate.getNubmer()) == 0) {
                                        return "请选择商品数量";
                                    } else {
                                        for (int i = 0; i < goodAttributeAdapter.getCount(); i++) {
                                            GoodAttributeEntity goodAttributeEntity = (GoodAttributeEntity) goodAttributeAdapter.getItem(i);
                                            boolean isSelect = false;
                                            for (int j = 0; j < goodAttributeEntity.list.size(); j++) {
                                                GoodAttributeEntity.Attribute attribute = goodAttributeEntity.list.get(j);
                                                if (attribute.isSelect)
                                                    isSelect = attribute.isSelect;
                                            }
                                            if (isSelect == false)
                                                return "请选择" + goodAttributeEntity.title;
                                        }
                                    }
                                }
                                return null;
                            }

                            @Override
                            protected void doComplete(String result) {
                                if (result == null) {
                                    if (Integer.parseInt(calculate.getNubmer()) == 0) {
                                        UtilToast.show("请选择商品数量");
                                        return;
                                    }
                                    // The cart request uses the stored user id, replacing the
                                    // value set from the login callback just above.
                                    memberShoppingCartCartCreateGet.user_id = BaseApplication.BasePreferences.readUid();
                                    // Fixed-price items are sent with limited_status "1", others
                                    // with "0"; the quantity is sent as the stepper text.
                                    memberShoppingCartCartCreateGet.limited_status = currentTitleItem.isFixation ? "1" : "0";
                                    memberShoppingCartCartCreateGet.number = calculate.getNubmer();
                                    memberShoppingCartCartCreateGet.execute(getContext());
                                } else {
                                    // A stock shortfall also clamps the stepper to the looked-up
                                    // inventory before the toast.
                                    if (result.equals("该商品数量不足")) {
                                        calculate.setNumber(currentInfo.inventory + "");
                                        UtilToast.show(result);
                                    } else
                                        UtilToast.show(result);
                                }
                            }

                        };

                        try {
                            BaseApplication.INSTANCE.<MyFragment.CallBakc>getAppCallBack(MyFragment.class).onMyCollectionGoods();
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            case R.id.good_attribute_close:
                dismiss();
                break;
        }
    }

    /**
     * Null until a lookup succeeds and reset at the start of each lookup.
     */
    private ShopGoodsAttrGainGet.Info currentInfo;

    /**
     * onStart shows the shared progress indicator and onEnd hides it, so it covers the whole
     * request.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(getContext());
        }

        @Override
        public void onSuccess(String toast, int what, MyBalanceGet.Info info) throws Exception {
            new ConfirmOrderAdapter.OrderPublicItem().balance = Float.valueOf(info.balance);

            new UtilAsyHandler() {

                private ShopGoodsComboListGet.Info orderInfo;

                // The order list is built as consignee, shop header, goods item, bottom summary;
                // the goods and bottom items are tied to the same shop item, which is marked
                // selected.
                @Override
                protected Object doHandler() {
                    orderInfo = new ShopGoodsComboListGet.Info();
                    OrderConsigneeItem orderConsigneeItem = new OrderConsigneeItem();
                    orderConsigneeItem.address = currentTitleItem.selfAddress;
                    orderConsigneeItem.phone = currentTitleItem.phone;
                    orderInfo.list.add(orderConsigneeItem);

                    orderInfo.list.add(orderInfo.orderShopItem);
                    orderInfo.orderShopItem.isSelect = true;
                    orderInfo.orderShopItem.title = currentTitleItem.shop_title;
                    orderInfo.orderShopItem.shop_id = currentTitleItem.member_id;

                    OrderGoodItem orderGoodItem = new OrderGoodItem(orderInfo.orderShopItem);
                    orderGoodItem.isSelect = true;
                    orderGoodItem.title = currentTitleItem.title;
                    orderGoodItem.goods_id = currentTitleItem.id;
                    orderGoodItem.charges = currentTitleItem.charges;
                    orderGoodItem.number = Integer.parseInt(calculate.getNubmer());
                    // The price is parsed from the displayed text, so "¥12.5" gives 12.5; without
                    // the sign the field keeps its default.
                    if (price.getText().toString().contains("¥"))
                        orderGoodItem.price = Float.valueOf(price.getText().toString().replace("¥", ""));
                    orderGoodItem.thumb_img = currentImage;
                    orderGoodItem.rebate_percentage = currentTitleItem.rebate_percentage;
                    orderGoodItem.freight = 0;
                    // Taken from the cart-create request, which holds the last combination sent to
                    // the lookup.
                    orderGoodItem.attr = memberShoppingCartCartCreateGet.attr;
                    orderGoodItem.limited_status = 0;
                    orderInfo.list.add(orderGoodItem);

                    OrderBottomItem orderBottomItem = new OrderBottomItem(orderInfo.orderShopItem);
                    orderBottomItem.isPrivilege = true;
                    orderBottomItem.freight = 0;
                    orderInfo.list.add(orderBottomItem);
                    return null;
                }

                @Override
                protected void doComplete(Object result) {
                    // Passes the built order and the shop id to the confirmation screen.
                    getContext().startActivity(new Intent(getContext(), DzjyConfirmOrderActivity.class)
                            .putExtra("MemberOrderOrderAffirmGet.Info", orderInfo)
                            .putExtra("shop_id", currentTitleItem.member_id));
                }

            };
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            Http.getInstance().dismiss();
        }
    });

    /**
     * Notified after a cart item's attributes were changed successfully.
     */
    public interface OnEditCallBack {
        public void onEdit();
    }

    private OnEditCallBack onEditCallBack;

    /**
     * The callback must be stored before showing; with a plain show it stays null and the edit
     * path skips notifying the caller.
     */
    public void show(OnEditCallBack onEditCallBack) {
        this.onEditCallBack = onEditCallBack;
        super.show();
    }

    /**
     * When set, its attr seeds preselection in addData ahead of the cart item, and selection
     * changes are copied into currentAttr.
     */
    private OrderGoodItem currentOrdeGoodItem;

    /**
     * When set, its attr seeds preselection, and a successful update writes the new attribute,
     * price and image back into it.
     */
    private CarAdapter.GoodItem currentGoodItem;

    @Override
    public void dismiss() {
        super.dismiss();
        // Plus is re-enabled so a later showing does not start with it disabled from a stock
        // limit.
        calculate.setOnAddClickListener();
    }

}
