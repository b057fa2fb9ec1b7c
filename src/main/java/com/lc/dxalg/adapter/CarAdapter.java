/*
 * Shopping-cart list adapter that draws shop headers, cart rows, an empty placeholder, an overflow
 * row and goods rows, each item class paired with its own view holder. Cart rows switch between a
 * browse layout and an edit layout that has quantity buttons and an attribute editor. Quantity and
 * attribute changes go through two request objects held by the adapter. Row holders reach them by
 * casting their adapter, set the request fields, then execute with the row attached. The callbacks
 * change row data only after a reply and then redraw the list, and an attribute edit that makes a
 * row match a sibling merges the two.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.conn.MemberShoppingCartCartAttrGet;
import com.lc.dxalg.conn.MemberShoppingCartCartReduceGet;
import com.lc.dxalg.dialog.GoodAttributeDialog;
import com.lc.dxalg.entity.GoodAttributeEntity;
import com.lc.dxalg.recycler.item.GoodsItem;
import com.lc.dxalg.recycler.view.GoodsView;
import com.lc.dxalg.view.CheckView;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class CarAdapter extends AppCarAdapter {

    private static long lastClickTime;

    /**
     * Each registration pairs an item class with the holder that draws it, so an item of one of
     * these five classes put in the list is shown by its paired view.
     */
    public CarAdapter(Context context) {
        super(context);
        addItemHolder(EmptyItem.class, EmptyView.class);
        addItemHolder(ShopItem.class, ShopView.class);
        addItemHolder(GoodItem.class, GoodView.class);
        addItemHolder(OverflowItem.class, OverflowView.class);
        addItemHolder(GoodsItem.class, GoodsView.class);
    }

    /**
     * Shop header data: title is displayed and also compared against the one title that does not
     * open a shop page, and shop_id is what the shop page is opened with.
     */
    public static class ShopItem extends AppCarAdapter.ShopItem {
        public String title;
        public String shop_id;
    }

    /**
     * Cart row data. number, price, isSelect, isDelete and shopItem come from the base class. id
     * is the product id used for the details page and the attribute lookup, while cart_id
     * identifies the cart line for quantity changes.
     */
    public static class GoodItem extends AppCarAdapter.GoodItem {

        public String attr;
        public String cart_id;
        public String goods_id;
        public String title;
        public String thumb_img;
        public String spread;
        public String rebate_percentage;
        public String id;
        public String discount = "100";
        public String discount_price = "0";
        //VIP
        public String member_id;
        public int is_vip ;
        public GoodItem(AppCarAdapter.ShopItem shopItem) {
            super(shopItem);
        }
    }

    public static class ShopView extends ShopViewHolder<ShopItem> {

        @BoundView(R.id.car_shop_check_layout)
        private View layout;

        @BoundView(R.id.car_shop_check)
        private CheckView check;

        @BoundView(R.id.car_shop_name)
        private TextView name;

        @Override
        public void load(final Context context, final AppCarAdapter carAdapter, final ShopItem shopItem, boolean isEdit) {
            name.setText(shopItem.title);

            // The box is toggled first, so isCheck() already returns the new state that is passed
            // to shopSelect.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check.setCheck(!check.isCheck());
                    carAdapter.shopSelect(shopItem, check.isCheck());
                }
            });

            // The header box follows isDelete while editing and isSelect otherwise, so the two
            // modes keep separate selections.
            check.setCheck(isEdit ? shopItem.isDelete : shopItem.isSelect, false);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A header whose title is exactly "大宗交易" does nothing on tap; every other
                    // title opens shop details with shop_id.
                    if (shopItem.title.equals("大宗交易")) {
                    } else {
                        ShopDetailsActivity.StartActivity(context,  shopItem.shop_id );
                    }
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_car_shop;
        }

        public ShopView(AppRecyclerAdapter appRecyclerAdapter, Context context, View itemView) {
            super(appRecyclerAdapter, context, itemView);
        }
    }

    public static class GoodView extends GoodViewHolder<GoodItem> {

        @BoundView(R.id.car_good_check_layout)
        private View layout;

        @BoundView(R.id.car_good_check)
        private CheckView check;

        @BoundView(R.id.car_good_image)
        private ImageView image;
        @BoundView(R.id.car_good_name)
        private TextView name;
        @BoundView(R.id.car_good_content)
        private TextView content;
        @BoundView(R.id.car_good_number)
        private TextView number;
        @BoundView(R.id.car_good_price)
        private TextView price;

        @BoundView(R.id.car_good_title)
        private TextView title;
        @BoundView(R.id.car_good_info)
        private View info;

        @BoundView(R.id.car_good_calculate)
        private View calculate;
        @BoundView(isClick = true, value = R.id.car_good_calculate_minus)
        private TextView minus;
        @BoundView(R.id.car_good_calculate_number)
        private TextView numbers;
        @BoundView(R.id.car_good_calculate_add)
        private View add;
        @BoundView(R.id.car_good_calculate_attribute)
        private TextView attribute;
        @BoundView(R.id.car_good_calculate_attribute_edit)
        private View edit;
        @BoundView(R.id.car_good_jj_price)
        private TextView spread;
        private CarAdapter carAdapter;

        @Override
        public void load(final Context context, final AppCarAdapter appCarAdapter, final GoodItem goodItem, boolean isEdit) {
            final GoodItem goodModel = goodItem;
            if (isEdit) {
                info.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);

                check.setCheck(goodItem.isDelete);
                calculate.setVisibility(View.VISIBLE);

                title.setText(goodItem.title );
                numbers.setText(goodItem.number + "");
                attribute.setText(goodItem.attr);

                minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A request is sent only while the quantity is at least 2: with number 1,
                        // 1 - 1 = 0 fails the test and nothing happens, so the stepper never goes
                        // below 1. The shown count changes later, in the reply callback, not here.
                        if ((goodItem.number - 1) > 0) {
                            // The type is passed along with the row, so onSuccess applies the
                            // change that matches this request.
                            carAdapter.memberShoppingCartCartReduceGet.type = "2";//减数量
                            carAdapter.memberShoppingCartCartReduceGet.id = goodModel.cart_id;
                            carAdapter.memberShoppingCartCartReduceGet.execute(context, new Object[]{goodItem, "2"});
                        }

                    }
                });

                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Increase has no upper limit here; number is bumped only when the reply's
                        // code is 200.
                        carAdapter.memberShoppingCartCartReduceGet.type = "1";//加数量
                        carAdapter.memberShoppingCartCartReduceGet.id = goodItem.cart_id;
                        carAdapter.memberShoppingCartCartReduceGet.execute(context, new Object[]{goodItem, "1"});
                    }
                });

                // Rows whose attr is exactly "无属性" get no edit listener. The attribute lookup is
                // keyed by the product id rather than cart_id, and the row itself is passed as the
                // request object so the reply callback knows which row to edit.
                edit.setOnClickListener(goodItem.attr.equals("无属性") ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carAdapter.memberShoppingCartCartAttrGet.id = goodItem.id;
                        carAdapter.memberShoppingCartCartAttrGet.execute(context, goodItem);
                    }
                });

                // Clears a details listener left by an earlier browse-mode bind of this holder, so
                // tapping an edit-mode row does nothing.
                itemView.setOnClickListener(null);
            } else {

                title.setVisibility(View.GONE);
                info.setVisibility(View.VISIBLE);

                check.setCheck(goodItem.isSelect);
                calculate.setVisibility(View.GONE);

                name.setText(goodItem.title );
                content.setText(goodItem.attr);
                number.setText("x" + goodItem.number);

                // price must parse as a float; for example "12.5" is run through formatPrice,
                // prefixed with the yuan sign, and the result is passed to
                // MoneyUtils.setMoneyAndSymbol.
                price.setText(MoneyUtils.setMoneyAndSymbol( "¥" +
                        UtilFormat.getInstance().formatPrice(Float.valueOf(goodItem.price))));

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        NormalGoodDetailsActivity.StartActivity(context, goodItem.id);
                    }
                });
            }

            GlideLoader.getInstance().get(object, goodItem.thumb_img, image);


            // Same toggle-then-report order as the shop header, passing the new state to
            // goodSelect.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check.setCheck(!check.isCheck());
                    appCarAdapter.goodSelect(goodItem, check.isCheck());
                }
            });


            // Runs after both branches and their listeners, so this call decides what the box
            // finally shows: isDelete in edit mode, isSelect otherwise.
            check.setCheck(isEdit ? goodItem.isDelete : goodItem.isSelect, false);

            // The markup label is hidden only for the exact string "0.00"; any other value,
            // including "0", leaves it visible.
            spread.setVisibility( "0.00".equals(goodItem.spread) ? View.GONE : View.VISIBLE );
        }

        @Override
        public int resourceId() {
            return R.layout.item_car_good;
        }

        public GoodView(AppRecyclerAdapter appRecyclerAdapter, Context context, View itemView) {
            super(appRecyclerAdapter, context, itemView);
            // The cast ties this holder to CarAdapter, because its click handlers use the
            // adapter's shared request objects.
            carAdapter = (CarAdapter) appRecyclerAdapter;
        }
    }

    public static class EmptyItem extends AppRecyclerAdapter.Item {
    }

    public static class EmptyView extends AppRecyclerAdapter.ViewHolder<EmptyItem> {

        /**
         * The empty placeholder binds no data; only its fixed layout is shown.
         */
        @Override
        public void load(int i, EmptyItem emptyItem) {

        }

        @Override
        public int resourceId() {
            return R.layout.view_asy_car_nothing;
        }

        public EmptyView(AppRecyclerAdapter appRecyclerAdapter, Context context, View itemView) {
            super(appRecyclerAdapter, context, itemView);
        }
    }

    //region 扩展-商品属性 ========================================================================================================
    public MemberShoppingCartCartAttrGet memberShoppingCartCartAttrGet = new MemberShoppingCartCartAttrGet(new AsyCallBack<List<GoodAttributeEntity>>() {

        // On a successful lookup, a new attribute dialog is built for the row that was passed as
        // the request object, and it is stored in goodAttributeDialog.
        @Override
        public void onSuccess(String toast, int type,final Object object, List<GoodAttributeEntity> list) throws Exception {

            final GoodItem goodItem = (GoodItem) object;

            goodAttributeDialog = new GoodAttributeDialog(context);
            goodAttributeDialog.addData(object, list);
            goodAttributeDialog.show(new GoodAttributeDialog.OnEditCallBack() {
                @Override
                public void onEdit() {

                    // After an edit, the same shop's rows are searched for a different row with
                    // the same product id and the edited row's current attr. Example: rows A (id
                    // 5, attr red, 2) and B (id 5, attr blue, 1); if B's attr reads red when this
                    // runs, A becomes 3 and B is deleted. With no match, the list is only redrawn.
                    new UtilAsyHandler<Boolean>() {
                        @Override
                        protected Boolean doHandler() {

                            List<AppCarAdapter.GoodItem> goodItems = goodItem.shopItem.goods;
                            for (int index = 0; index < goodItems.size(); index++) {
                                GoodItem next = (GoodItem) goodItems.get(index);

                                // equals skips the edited row itself; the first match receives the
                                // whole quantity, and the search stops there.
                                if (!goodItem.equals(next) && next.id.equals(goodItem.id) && next.attr.equals(goodItem.attr)) {
                                    next.number += goodItem.number;

                                    return true;
                                }
                            }

                            return false;
                        }
                        @Override
                        protected void doComplete(Boolean result) {

                            if (result) {

                                deleteGood(goodItem);
                            } else {

                                notifyDataSetChanged();
                            }
                        }
                    };
                }
            });
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // A failed attribute lookup only shows the server message.
            UtilToast.show(toast);
        }
    });

    /**
     * Holds the most recently opened attribute dialog; each successful lookup replaces it.
     */
    public GoodAttributeDialog goodAttributeDialog;
    //endregion ========================================================================================================
    //region 扩展-购物车减数量 ========================================================================================================
    public MemberShoppingCartCartReduceGet memberShoppingCartCartReduceGet = new MemberShoppingCartCartReduceGet(new AsyCallBack<MemberShoppingCartCartReduceGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object object, MemberShoppingCartCartReduceGet.Info info) throws Exception {
            // Local state changes only on code 200: type "1" adds one, any other type removes one,
            // and then the whole list is redrawn.
            if (info.code == 200) {
                Object[] request = (Object[]) object;
                if (request[1].equals("1")) {
                    ((GoodItem) request[0]).number++;
                } else {
                    ((GoodItem) request[0]).number--;
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // The server message is shown from onEnd, apart from the code check in onSuccess.
            UtilToast.show(toast);
        }
    });
    //endregion

    public static class OverflowItem extends AppRecyclerAdapter.Item {
    }

    public static class OverflowView extends AppRecyclerAdapter.ViewHolder<OverflowItem> {

        /**
         * Overflow rows carry no data; the holder only inflates its layout.
         */
        @Override
        public void load(int i, OverflowItem overflowItem) {

        }

        @Override
        public int resourceId() {
            return R.layout.item_car_details_overflow;
        }

        public OverflowView(AppRecyclerAdapter appRecyclerAdapter, Context context, View itemView) {
            super(appRecyclerAdapter, context, itemView);
        }
    }


}
