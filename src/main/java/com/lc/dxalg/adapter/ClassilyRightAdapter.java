/*
 * Feeds the right-hand pane of the category screen, mixing five row kinds: an advert banner, a
 * section title, a subcategory tile, an empty-state row and a goods card, each chosen by the class
 * of the item added. Taps lead elsewhere: the banner by its skip_type, a tile to the goods list
 * and a goods card to its detail page. The cart button on a goods card first fetches the goods
 * detail and shop with ShopGoodsViewGet2, then opens the attribute dialog unless the stored
 * username equals the shop's phone. The nested ClassilyItem here is a separate class from the
 * recycler.item ClassilyItem used by the other category adapters.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.GoodListActivity;
import com.lc.dxalg.activity.HelpCenterWebActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.conn.ShopGoodsViewGet2;
import com.lc.dxalg.dialog.GoodAttributeDialog;
import com.lc.dxalg.entity.EmptyText;
import com.lc.dxalg.entity.NewGoodsListBean;
import com.lc.dxalg.recycler.view.EmptyView2;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

import java.io.Serializable;

public class ClassilyRightAdapter extends AppRecyclerAdapter
{
    public ClassilyRightAdapter( Context context )
    {
        super(context);
        addItemHolder(AdverItem.class,AdverView.class);
        addItemHolder(TitleItem.class,TitleView.class);
        addItemHolder(ClassilyItem.class,ClassilyView.class);
        addItemHolder(EmptyText.class, EmptyView2.class);
        addItemHolder(NewGoodsListBean.class, NewGoodsListView.class);

    }

    /**
     * 广告
     */
    public static class AdverItem extends Item
    {
        /**
         * skip_type picks the target in AdverView, and linkUrl is passed on as that target's id,
         * whether it is a web page, a shop or a goods item.
         */
        public String ad_img;
        public String skip_type;
        public String linkUrl;
    }

    public static class AdverView extends ViewHolder<AdverItem>
    {
        @BoundView(R.id.item_classily_right_adver)
        private ImageView adver;

        public AdverView( AppRecyclerAdapter adapter, Context context, View convertView )
        {
            super(adapter, context, convertView);
        }

        @Override
        public void load( int position, final AdverItem adverItem )
        {
            GlideLoader.getInstance().get(context,adverItem.ad_img,adver);

            adver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // skip_type must be non-null, since a switch on a null String throws
                    // NullPointerException; any value other than url, shop or goods makes the tap
                    // do nothing.
                    switch (adverItem.skip_type) {
                        case "url"://跳转url

                            // The link travels under the "id" extra, together with a fixed title
                            // for the web screen.
                            context.startActivity(new Intent(context, HelpCenterWebActivity.class).putExtra("id", adverItem.linkUrl).putExtra("title", "详情介绍"));
                            break;
                        case "shop"://跳转店铺

                            ShopDetailsActivity.StartActivity(context, adverItem.linkUrl);
                            break;
                        case "goods":

                            NormalGoodDetailsActivity.StartActivity(context, adverItem.linkUrl);
                            break;
                    }
                }
            });
        }

        @Override
        public int resourceId()
        {
            return R.layout.item_classily_right_adver;
        }

        @Override
        public boolean reuse()
        {
            return false;
        }
    }

    /**
     * 标题
     */
    public static class TitleItem extends Item
    {
        public String title;
        public String picUrl;
        public String id;
        public String parenTid;
    }

    public static class TitleView extends ViewHolder<TitleItem>
    {
        @BoundView(R.id.item_classily_right_title)
        private TextView title;

        public TitleView( AppRecyclerAdapter adapter, Context context, View convertView )
        {
            super(adapter, context, convertView);
        }

        @Override
        public void load( int position, final TitleItem titleItem )
        {
            title.setText(titleItem.title);
        }

        @Override
        public int resourceId()
        {
            return R.layout.item_classily_right_title;
        }
    }

    /**
     * 分类
     */
    public static class ClassilyItem extends Item implements Serializable
    {
        public String title;
        public String picUrl;
        public String id;
        public String parenTid;
        /**
         * The tile shows title and picUrl, and a tap passes id and classfi_id on to the goods
         * list.
         */
        public String classfi_id;
    }

    public static class ClassilyView extends ViewHolder<ClassilyItem>
    {
        @BoundView(R.id.item_classily_right_classily_name)
        private TextView name;

        @BoundView(R.id.item_classily_right_classily_image)
        private ImageView image;

        public ClassilyView( AppRecyclerAdapter adapter, Context context, View convertView )
        {
            super(adapter, context, convertView);
        }

        @Override
        public void load( int position, final ClassilyItem classilyItem )
        {
            name.setText(classilyItem.title);
            GlideLoader.getInstance().get(object,classilyItem.picUrl,image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the goods list with the tile's id, an empty second argument and
                    // classfi_id.
                    GoodListActivity.StartActivity(context, classilyItem.id, "", classilyItem.classfi_id);
                }
            });
        }

        @Override
        public int resourceId()
        {
            return R.layout.item_classily_right_classily;
        }
    }

    /**
     * Renders one NewGoodsListBean card; the price gets a fullwidth yen prefix and the sales count
     * a fixed label, and both strings are shown as they arrive.
     */
    public static class NewGoodsListView extends ViewHolder<NewGoodsListBean> {
        @BoundView(R.id.goods_container)
        private RelativeLayout goods_container;
        @BoundView(R.id.goods_image)
        private ImageView goods_image;
        @BoundView(R.id.goods_title)
        private TextView goods_title;
        @BoundView(R.id.goods_price)
        private TextView goods_price;
        @BoundView(R.id.goods_num)
        private TextView goods_num;
        @BoundView(R.id.add_cart)
        private ImageView addCart;

        public NewGoodsListView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public void load(int position, final NewGoodsListBean item) {
            GlideLoader.getInstance().get(context, item.thumb_img, goods_image);
            goods_title.setText(item.title);
            goods_price.setText("￥"+item.price);
            goods_num.setText("销量:" + item.sale_number);

            goods_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalGoodDetailsActivity.StartActivity(context, item.id);
                }
            });

            // Each cart tap starts a new request; the goods id and the city read from preferences
            // are set before execute(true) is called.
            addCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopGoodsViewGet2 shopGoodsViewGet = new ShopGoodsViewGet2(new AsyCallBack<ShopGoodsViewGet2.Info>() {
                        @Override
                        public void onSuccess(String toast, int type, final ShopGoodsViewGet2.Info info) throws Exception {
                            super.onSuccess(toast, type, info);
                            // A match between the stored username and the shop's phone shows a
                            // refusal toast and opens no dialog; readUsername must return non-null
                            // for the equals call.
                            if (BaseApplication.BasePreferences.readUsername().equals(info.shopItem.phone)) {
                                Toast.makeText(context, "您不能购买自己店铺的商品", Toast.LENGTH_LONG).show();
                            } else {
                                GoodAttributeDialog goodAttributeDialog = new GoodAttributeDialog(context);
                                // Every option in every attribute group is cleared before the
                                // dialog gets the data, so the dialog opens with nothing chosen.
                                for (int j = 0; j < info.attrs.size(); j++) {
                                    for (int k = 0; k < info.attrs.get(j).list.size(); k++) {
                                        info.attrs.get(j).list.get(k).isSelect = false;
                                    }
                                }
                                goodAttributeDialog.addData(info.titleItem, info.attrs, info.tj_img, info.rushItem);
                                goodAttributeDialog.show();
                            }
                        }
                    });
                    shopGoodsViewGet.id = item.id;
                    shopGoodsViewGet.city = BaseApplication.BasePreferences.readCity();
                    shopGoodsViewGet.execute(true);
                }
            });

        }

        @Override
        public int resourceId() {
            return R.layout.item_goods_list;
        }
    }

}
