/*
 * Builds a shop-details screen as one recycler list of mixed rows. The constructor pairs each row
 * item class with the view holder that renders it, and callers fill the list with items such as a
 * shop header, a coupon strip, an image block, divider text and goods rows. The header holder
 * toggles whether the shop is collected by sending network requests for the adapter's shared id.
 * It then updates its own item in place and pings callbacks registered by other screens. The
 * coupon holder picks a nested adapter and layout from the item's type string.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.conn.MemberCollectCollectCreatePost;
import com.lc.dxalg.conn.ShopCollectDelGet;
import com.lc.dxalg.fragment.CollectShopFragment;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.interfaces.OnItemViewClickCallBack;
import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.GoodsItem;
import com.lc.dxalg.recycler.item.LocationScreenOneItem;
import com.lc.dxalg.recycler.item.LocationStoreImgItem;
import com.lc.dxalg.recycler.item.NewRecommenTitleItem;
import com.lc.dxalg.recycler.item.NewStoreGoodsListItem;
import com.lc.dxalg.recycler.item.NewStoreRecommendGoodsItem;
import com.lc.dxalg.recycler.item.RecommenTitleItem;
import com.lc.dxalg.recycler.item.ShopRecommendGoodsItem;
import com.lc.dxalg.recycler.view.GoodView;
import com.lc.dxalg.recycler.view.GoodsView;
import com.lc.dxalg.recycler.view.LocationScreenOneView;
import com.lc.dxalg.recycler.view.LocationStoreImgView;
import com.lc.dxalg.recycler.view.NewRecommenTitleView;
import com.lc.dxalg.recycler.view.NewStoreGoodsListView;
import com.lc.dxalg.recycler.view.NewStoreRecommendGoodsView;
import com.lc.dxalg.recycler.view.RecommenTitleView;
import com.lc.dxalg.recycler.view.ShopRecommendGoodsView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

/**店铺详情*/
public class ShopDetailsAdapter extends AppRecyclerAdapter<BaseArrayList> {
    /**
     * Click callback supplied by the host screen, kept on the adapter so row holders can reach it
     * through their adapter reference.
     */
    public OnItemViewClickCallBack itemCallBack;
    /**
     * Shop id that both the collect and the uncollect request in TitleView read when the icon is
     * tapped. It must be set before the header can be toggled.
     */
    public String id;    //店铺id

    /**
     * Each addItemHolder call maps an item class to the holder that draws it. Any item type put in
     * the list needs a matching registration here.
     */
    public ShopDetailsAdapter(Context context, OnItemViewClickCallBack itemCallBack) {
        super(context);
        this.itemCallBack = itemCallBack;
        addItemHolder(TitleItem.class, TitleView.class);
        addItemHolder(TabItem.class, TabView.class);
        addItemHolder(CouponItem.class, CouponView.class);
        addItemHolder(ImagesItem.class, ImagesView.class);
        addItemHolder(ShopRecommendGoodsItem.class, ShopRecommendGoodsView.class);
        addItemHolder(NewStoreRecommendGoodsItem.class, NewStoreRecommendGoodsView.class);
        addItemHolder(GoodsItem.class, GoodsView.class);
        addItemHolder(GoodItem.class, GoodView.class);
        addItemHolder(OverflowItem.class, OverflowView.class);
        addItemHolder(LineItem.class,LineView.class);
        addItemHolder(LocationStoreImgItem.class,LocationStoreImgView.class);
        addItemHolder(LocationScreenOneItem.class,LocationScreenOneView.class);
        addItemHolder(RecommenTitleItem.class,RecommenTitleView.class);
        addItemHolder(NewStoreGoodsListItem.class,NewStoreGoodsListView.class);
        addItemHolder(NewRecommenTitleItem.class,NewRecommenTitleView.class);

    }

    /**
     * Header data for the shop. collect_state is empty when the shop is not collected and holds
     * "1" after a successful collect. collect_number is the count shown, and each toggle adjusts
     * it locally.
     */
    public static class TitleItem extends Item {
        public String name;                  //店铺名称
        public String logo = "";                 //logo
        public String banner = "";               //背景图
        public String business_licence = ""; //营业执照
        public String trading_permit = "";   //商业许可证
        public String phone;                 //联系方式
        public String member_id = "";
        public String web_qq;                //qq
        public String title;                 //副标题
        public String description;           //公司描述
        public String create_time;           //创建时间
        public int collect_number;          //收藏数
        public String collect_state;         //收藏状态

        public String top_banner = "";
        public String type = "";
        public String banner_id = "";
        public String template_id = "";
        public String right_img_two = "";
        public String left_img = "";
        public String right_img_one = "";
        public String right_one_id = "";
    }

    /**
     * Header row: banner, logo, title, description, collect count and a collect icon that toggles
     * collection for the adapter's shop id.
     */
    public static class TitleView extends ViewHolder<TitleItem> {
        @BoundView(R.id.shop_details_banner)
        private ImageView banner;
        @BoundView(R.id.shop_details_logo)
        private ImageView logo;
        @BoundView(R.id.shop_details_type)
        private TextView type;
        @BoundView(R.id.shop_details_title)
        private TextView title;
        @BoundView(R.id.shop_details_collect_number)
        private TextView number;
        @BoundView(R.id.shop_details_collect_image)
        private ImageView image;
        @BoundView(R.id.shop_details_description)
        private TextView description;

        public TitleView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_title;
        }

        @Override
        public void load(final int position, final TitleItem titleItem) {
            // Loads the banner and logo images into their views from the URLs in the item.
            GlideLoader.getInstance().get(object, titleItem.banner, banner);
            GlideLoader.getInstance().get(object, titleItem.logo, logo);
            // Only type "1" shows the type label and the plain title. Any other type hides the
            // label and wraps the title in dashes, so a title of "Tea" becomes "- Tea -".
            type.setVisibility(titleItem.type.equals("1")?View.VISIBLE:View.GONE);
            title.setText(titleItem.type.equals("1")?titleItem.title:"- " + titleItem.title + " -");
            description.setText(titleItem.description);
            // The count is followed by a fixed suffix, so 12 renders as "12人收藏".
            number.setText(titleItem.collect_number + "人收藏");
            // An empty collect_state shows the off icon and any other value shows the on icon. The
            // field must not be null, because equals is called on it here and again on tap.
            image.setImageResource(titleItem.collect_state.equals("")?R.mipmap.shop_details_collect_off:R.mipmap.shop_details_collect_on);
            // The toggle runs only inside the callback handed to
            // LoginRegisterActivity.CheckLoginStartActivity, which receives a message string.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("onClick: ",titleItem.collect_state.equals("") + "titleItem.collect_state");
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String msg) {
                            // isEmpty already covers the empty string, so this branch means the
                            // shop is currently collected and the tap removes it.
                            if (!TextUtils.isEmpty(titleItem.collect_state) && !titleItem.collect_state.equals("")) {  //取消收藏
                                // The cast assumes this holder sits in a ShopDetailsAdapter, whose
                                // id names the shop to remove.
                                new ShopCollectDelGet(((ShopDetailsAdapter) adapter).id, new AsyCallBack<ShopCollectDelGet.Info>() {
                                    @Override
                                    public void onSuccess(String toast, int type, ShopCollectDelGet.Info info) throws Exception {
                                        // Only code 200 changes anything. The icon switches off,
                                        // the count drops in the item itself (12 becomes 11) so a
                                        // later rebind shows it, and the state is cleared so the
                                        // next tap collects again.
                                        if (info.code == 200) {
                                            image.setImageResource(R.mipmap.shop_details_collect_off);
                                            number.setText(--titleItem.collect_number + "人收藏");
                                            titleItem.collect_state = "";
                                            UtilToast.show("取消收藏");
                                            // Asks the collected-shops list and the My page to
                                            // refresh through their registered callbacks. Any
                                            // exception from the lookup, the cast or the call is
                                            // dropped, so the toggle still completes.
                                            try {
                                                ((CollectShopFragment.CollectShopCallBack) BaseApplication.INSTANCE.getAppCallBack(CollectShopFragment.class)).refresh();
                                            } catch (Exception e) {
                                            }
                                            try {
                                                ((MyFragment.CallBakc)BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            // On a non-200 code the server's message is shown and
                                            // the item stays as it was.
                                            UtilToast.show(toast);
                                        }
                                    }
                                }).execute(TitleView.this.context);
                            } else {   //收藏
                                // Passes the login message to the shop details screen's callback
                                // before the collect request is sent. A failure here is ignored
                                // and does not block the request.
                                try {
                                    ((ShopDetailsActivity.ShopDetailsCallBack) BaseApplication.INSTANCE.getAppCallBack(ShopDetailsActivity.class)).onRefresh(msg);
                                } catch (Exception e) {
                                }
                                // Collect request for the same shop id used by removal, with its
                                // result handled below.
                                new MemberCollectCollectCreatePost(((ShopDetailsAdapter) adapter).id, "2", new AsyCallBack<MemberCollectCollectCreatePost.Info>() {
                                    @Override
                                    public void onSuccess(String toast, int type, MemberCollectCollectCreatePost.Info info) throws Exception {
                                        // Mirrors the removal path. The icon turns on, the count
                                        // rises in the item (12 becomes 13), and the state becomes
                                        // "1" so the next tap removes the shop.
                                        if (info.code == 200) {
                                            UtilToast.show("收藏成功");
                                            image.setImageResource(R.mipmap.shop_details_collect_on);
                                            number.setText(++titleItem.collect_number + "人收藏");
                                            titleItem.collect_state = "1";
                                            try {
                                                ((CollectShopFragment.CollectShopCallBack) BaseApplication.INSTANCE.getAppCallBack(CollectShopFragment.class)).refresh();
                                            } catch (Exception e) {
                                            }
                                            try {
                                                ((MyFragment.CallBakc)BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                                            } catch (Exception e) {
                                            }
                                        } else if (info.code == 402) {
                                            // Code 402 and every other non-200 code only show the
                                            // server's message, leaving icon, count and state
                                            // unchanged.
                                            UtilToast.show(toast);
                                        } else {
                                            UtilToast.show(toast);
                                        }
                                    }
                                }).execute(TitleView.this.context);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Three image slots, each with a goods id. A slot whose id is empty or "0" does nothing when
     * tapped.
     */
    public static class ImagesItem extends Item {
        public String left_img;
        public String right_img_one;
        public String right_img_two;
        public String right_img_three;
        public String left_id;
        public String right_one_id;
        public String right_two_id;
        public String right_three_id;

    }

    public static class ImagesView extends ViewHolder<ImagesItem> {
        @BoundView(R.id.shop_details_images_image_1)
        private ImageView image1;
        @BoundView(R.id.shop_details_images_image_2)
        private ImageView image2;
        @BoundView(R.id.shop_details_images_image_3)
        private ImageView image3;

        public ImagesView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_images;
        }

        /**
         * Slot 1 shows left_img, slot 2 shows right_img_one and slot 3 shows right_img_two. Each
         * slot's tap uses the id of the same position: left_id, right_one_id or right_two_id.
         */
        @Override
        public void load(int position, ImagesItem imageItem) {
            GlideLoader.getInstance().get(object, imageItem.left_img, image1);
            GlideLoader.getInstance().get(object, imageItem.right_img_one, image2);
            GlideLoader.getInstance().get(object, imageItem.right_img_two, image3);

            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goods details open only for a non-empty id other than "0". For example,
                    // left_id "0" leaves the left image inert.
                    if(!TextUtils.isEmpty(imageItem.left_id)&&!imageItem.left_id.equals("0")){
                        NormalGoodDetailsActivity.StartActivity(context,imageItem.left_id);

                    }
                }
            });
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(imageItem.right_one_id)&&!imageItem.right_one_id.equals("0")){
                        NormalGoodDetailsActivity.StartActivity(context,imageItem.right_one_id);

                    }
                }
            });
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(imageItem.right_two_id)&&!imageItem.right_two_id.equals("0")){
                        NormalGoodDetailsActivity.StartActivity(context,imageItem.right_two_id);

                    }
                }
            });

        }
    }

    /**
     * Coupon strip holding its coupon entries. type selects the layout in CouponView and defaults
     * to "1", which takes the horizontal branch.
     */
    public static class CouponItem extends Item {
        public List<Item> list = new ArrayList();

        public static class Coupon extends Item {  //优惠卷
            public String id;
            public String actual_price;             //满
            public String virtual_price;            //减
            public String number;                   //剩余数
            public String receive_status;           //领取状态 1.已领取 2 未领取
        }
        public String type = "1";
    }

    /**
     * Hosts a nested recycler that shows the coupon list of one CouponItem.
     */
    public static class CouponView extends ViewHolder<CouponItem> {
        @BoundView(R.id.item_shop_details_coupon_recycler_view)
        RecyclerView recyclerView;

        public CouponView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_coupon;
        }

        @Override
        public boolean reuse() {
            return false;
        }

        /**
         * Each bind builds a new nested adapter and layout manager, so the strip always reflects
         * the current item's list and type.
         */
        @Override
        public void load(int position, CouponItem couponItem) {
            // Types "4" and "2" each use their own adapter in a three-column grid. Any other
            // value, including the default "1", uses ShopDetailsCouponAdapter in a horizontal row
            // and passes the type along.
            if(couponItem.type.equals("4")){
                NewStore4CouponAdapter adapter = new NewStore4CouponAdapter(context);
                recyclerView.setLayoutManager(new GridLayoutManager(context,3));
                adapter.addList(couponItem.list);
                recyclerView.setAdapter(adapter);
            }else if(couponItem.type.equals("2")){
                NewStore2CouponAdapter adapter = new NewStore2CouponAdapter(context);
                recyclerView.setLayoutManager(new GridLayoutManager(context,3));
                adapter.addList(couponItem.list);
                recyclerView.setAdapter(adapter);
            }else{
                ShopDetailsCouponAdapter adapter = new ShopDetailsCouponAdapter(context,couponItem.type);
                recyclerView.setLayoutManager(adapter.horizontalLayoutManager(context));
                adapter.addList(couponItem.list);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    public static class TabItem extends Item {

    }

    /**
     * Tab row whose content comes entirely from its layout. load binds nothing.
     */
    public static class TabView extends ViewHolder<TabItem> {

        public TabView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_tab;
        }

        @Override
        public void load(int position, TabItem tabItem) {
        }
    }

    public static class OverflowItem extends Item {
    }

    /**
     * Row drawn only from its layout, with no item data bound.
     */
    public static class OverflowView extends ViewHolder<OverflowItem> {

        public OverflowView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_overflow;
        }

        @Override
        public void load(int position, OverflowItem couponItem) {
        }
    }

    /**
     * Divider row whose label is fixed when the item is created.
     */
    public static class LineItem extends Item {
        public String text;

        public LineItem(String text) {
            this.text = text;
        }
    }
    public static class LineView extends ViewHolder<LineItem> {
        @BoundView(R.id.shop_details_line_text)
        private TextView text;

        public LineView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_line;
        }

        /**
         * Shows the label given to the LineItem constructor.
         */
        @Override
        public void load(int position, LineItem lineItem) {
            text.setText(lineItem.text);
        }
    }
}
