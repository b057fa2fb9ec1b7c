/*
 * Loads the order confirmation for an address and a goods or cart selection and builds the
 * confirmation screen as one ordered list. The list starts with a consignee item, then holds, for
 * each shop, a shop item, its goods items and a bottom item with freight and discount totals. It
 * ends with a coupon item that echoes this request's coupon_id and coupon_price. parser checks the
 * envelope itself: code 200 builds the Info, and any other code returns null with the message in
 * TOAST.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.recycler.item.BottomCouponItem;
import com.lc.dxalg.recycler.item.OrderBottomItem;
import com.lc.dxalg.recycler.item.OrderConsigneeItem;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.recycler.item.OrderShopItem;
import com.lc.dxalg.utils.TextUtil;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpEncoder;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/order_affirm")
@HttpFiltration(value = {})
@HttpEncoder(value = false)
public class MemberOrderOrderAffirmGet extends BaseAsyGet<MemberOrderOrderAffirmGet.Info> {

    public MemberOrderOrderAffirmGet(AsyCallBack back) {
        super(back);
    }

    public String address_id;
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String goods_id;
    public String cart_id;
    // coupon_id and coupon_price are not parsed from the response; they are copied as given into
    // the closing BottomCouponItem.
    public String coupon_id = "";
    public float coupon_price;


    @Override
    protected Info parser(JSONObject json) throws Exception {
        TOAST = json.optString("message");
        int code = json.optInt("code");
        if (code == 200) {
            Info info = new Info();
            JSONObject address_bean = json.optJSONObject("address");
            OrderConsigneeItem orderConsigneeItem = new OrderConsigneeItem();
            if (null != address_bean) {
                orderConsigneeItem.id = address_bean.optString("id");
                orderConsigneeItem.name = address_bean.optString("name");
                orderConsigneeItem.phone = address_bean.optString("phone");
                orderConsigneeItem.address = address_bean.optString("address");
                orderConsigneeItem.area_info = address_bean.optString("area_info");
            }
            // The consignee item is always added first; without an address object its fields stay
            // at their defaults.
            info.list.add(orderConsigneeItem);

            JSONArray array = json.optJSONArray("data");
            if (null != array) {
                JSONArray items;
                OrderShopItem item;
                JSONObject temp;
                JSONObject items_json;
                OrderGoodItem item_items;
                for (int i = 0; i < array.length(); i++) {
                    temp = array.optJSONObject(i);
                    item = new OrderShopItem();
                    item.isSelect = true;
                    item.title = temp.optString("title");
                    item.shop_id = temp.optString("shop_id");
                    // A shop's coupon_id is only overwritten when the response has one, so
                    // otherwise the item keeps its default.
                    if (!TextUtil.isNull(temp.optString("coupon_id"))){
                        item.coupon_id = temp.optString("coupon_id");
                    }

                    // Unlike the fields below, coupon_price has no fallback: a missing value gives
                    // "", and Float.valueOf throws, ending parser with that exception.
                    item.coupon_price = Float.valueOf(temp.optString("coupon_price"));
                    // optDouble with a default of 0 is passed through a string, so 12.5 becomes
                    // "12.5" and then 12.5f; a missing value gives 0f.
                    item.subtotal_discount_price = Float.valueOf(""+temp.optDouble("subtotal_discount_price",0));
                    item.sum_goods_price = Float.valueOf(!TextUtil.isNull(temp.optString("sum_goods_price"))?temp.optString("sum_goods_price"):"0.00");
                    info.list.add(item);
                    OrderBottomItem bottomItem = new OrderBottomItem(item);
                    // Freight starts from the shop's own freight and is raised below to the
                    // highest goods freight; for example, a shop freight of 5 with goods freights
                    // of 3 and 8 ends at 8.
                    bottomItem.freight=Float.valueOf(""+temp.optDouble("shop_freight",0));
                    items = temp.optJSONArray("list");
                    if (null != items) {
                        for (int j = 0; j < items.length(); j++) {
                            items_json = items.optJSONObject(j);
                            item_items = new OrderGoodItem(item);
                            item_items.isSelect = true;
                            item_items.cart_id = items_json.optString("cart_id");
                            // Only rows whose dis_type is "3" set dis_type and dis_cause on Info,
                            // and a later such row overwrites an earlier one.
                            if (items_json.optString("dis_type").equals("3")) {
                                info.dis_type = items_json.optString("dis_type");
                                info.dis_cause = items_json.optString("dis_cause");
                            }
                            item_items.member_id = items_json.optString("member_id");
                            item_items.goods_id = items_json.optString("goods_id");
                            item_items.attr = items_json.optString("attr");
                            item_items.number = items_json.optInt("number");
                            item_items.price = Float.valueOf(items_json.optString("price"));
                            item_items.limited_status = items_json.optInt("limited_status");
                            item_items.id = items_json.optString("id");
                            item_items.title = items_json.optString("title");
                            item_items.charges = items_json.optString("charges");
                            item_items.thumb_img = "" + items_json.optString("thumb_img");
                            item_items.rebate_percentage = items_json.optString("rebate_percentage");
                            item_items.freight = Float.valueOf(""+items_json.optDouble("freight",0));
                            // Any failure inside this block, such as a non-numeric discount,
                            // silently skips the remaining assignments. bottomItem then keeps the
                            // values of the last row that parsed fully, while is_vip may already
                            // be set on the row.
                            try{
                                item_items.is_vip = items_json.optInt("is_vip");
                                item_items.discount = Integer.valueOf(items_json.optString("discount"));
                                // discount_price is the unit value times the quantity: "2.5" with
                                // number 3 gives 7.5.
                                item_items.discount_price = Float.valueOf(items_json.optString("discount_price")) * item_items.number;
                                item_items.total_discount_price = Float.valueOf(items_json.optString("total_discount_price"));
                                bottomItem.is_vip = item_items.is_vip;
                                bottomItem.discount = item_items.discount;
                                bottomItem.discount_price = item_items.discount_price;
                                bottomItem.total_discount_price = item_items.total_discount_price;
                            }catch (Exception e){

                            }
                            if (item_items.freight>bottomItem.freight){
                                bottomItem.freight=item_items.freight;
                            }

                             item_items.freight=Float.valueOf(""+items_json.optDouble("freight",0));

                            info.list.add(item_items);
                        }
                    }
                    // The bottom item goes after the shop's goods even when the list array is
                    // missing, so each shop forms a header, goods, bottom group.
                    info.list.add(bottomItem);
                }
            }
            BottomCouponItem couponItem = new BottomCouponItem();
            couponItem.coupon_id = coupon_id;
            couponItem.coupon_price = coupon_price;
            info.list.add(couponItem);
            return info;
        }
        return null;
    }

    // Info is static and Serializable; serialising it also serialises every list item, which must
    // then be Serializable too.
    public static class Info implements Serializable {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        public String dis_type="";
        public String dis_cause="";

    }
}
