/*
 * Lets the user review one ordered product with a star grade, text, up to six photos and an
 * anonymity toggle. StartActivity stores the caller's callback in a static field and passes the
 * product as a serializable extra. onAsyLayoutInit then copies the order, shop and product fields
 * into one shared request object. The star listener, the photo grid, the selector result and the
 * submit click all fill that same request, which is sent only when the text is not blank. On
 * success the request callback notifies the order list, the profile screen and then the caller's
 * callback before finishing.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.MyOrderAdapter;
import com.lc.dxalg.adapter.PictureAdapter;
import com.lc.dxalg.conn.ShopGoodsEvaluateGoodsEvaluatePost;
import com.lc.dxalg.dialog.AffirmDialog;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.recycler.item.OrderShopItem;
import com.lc.dxalg.view.CheckView;
import com.lc.dxalg.view.EvaluateStartSetView;
import com.module.selector.MultiImageSelectorActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppAdaptRecycler;
import com.zcx.helper.view.AppStart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GoodEvaluateActivity extends BaseActivity {

    @BoundView(R.id.good_evaluate_content)
    private EditText content;

    @BoundView(R.id.good_evaluate_anonymity)
    private CheckView anonymity;


    @BoundView(R.id.good_evaluate_start)
    private EvaluateStartSetView evaluateStartSetView;

    @BoundView(R.id.good_evaluate_image)
    private ImageView image;

    @BoundView(R.id.good_evaluate_phones)
    private AppAdaptRecycler recycler;
    private static final int REQUEST_IMAGE = 200;

    private PictureAdapter pictureAdapter;
    /**
     * A single request object serves every submit. Its fields are filled by onAsyLayoutInit, the
     * star listener and onClick, and picArr is cleared at the start of each submit so a retry does
     * not send the photos twice.
     */
    private ShopGoodsEvaluateGoodsEvaluatePost shopGoodsEvaluateGoodsEvaluatePost = new ShopGoodsEvaluateGoodsEvaluatePost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object cnnic) throws Exception {

            // Each notification has its own try, so a failure in one, such as a missing or
            // mismatched callback, does not stop the next one or the finish below.
            try {
                MyOrderActivity.CallBakc callBakc = (MyOrderActivity.CallBakc) getAppCallBack(MyOrderActivity.class);
                callBakc.onDateChange();
            } catch (Exception e) {
            }
            try {
                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                callBakc.onMyCollectionGoods();
            } catch (Exception e) {
            }
            // The caller's callback, if still held, runs before finish().
            if (OnEvaluateCallBack != null) {
                OnEvaluateCallBack.onSuccess();
            }
            finish();

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Shows the message the request ends with.
            UtilToast.show(toast);
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_good_evaluate);
    }


    private OrderGoodItem orderGoodItem;

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("发表评论");

        // Requires the extra put by StartActivity, because the lines below read the item's fields
        // straight away.
        orderGoodItem = ((OrderGoodItem) getIntent().getSerializableExtra("OrderGoodItem"));

        // Order number, shop id and title come from whichever of the two shop item types the
        // product holds. With any other type those three keep the request's earlier values, while
        // the fields below are copied in every case.
        if (orderGoodItem.shopItem instanceof MyOrderAdapter.OrderShopItem) {
            MyOrderAdapter.OrderShopItem shopItem = (MyOrderAdapter.OrderShopItem) orderGoodItem.shopItem;
            shopGoodsEvaluateGoodsEvaluatePost.order_number = shopItem.shop_order_number;
            shopGoodsEvaluateGoodsEvaluatePost.shop_id = shopItem.shop_id;
            shopGoodsEvaluateGoodsEvaluatePost.title = orderGoodItem.title;
        } else if (orderGoodItem.shopItem instanceof OrderShopItem) {
            OrderShopItem shopItem = (OrderShopItem) orderGoodItem.shopItem;
            shopGoodsEvaluateGoodsEvaluatePost.order_number = shopItem.shop_order_number;
            shopGoodsEvaluateGoodsEvaluatePost.shop_id = shopItem.shop_id;
            shopGoodsEvaluateGoodsEvaluatePost.title = orderGoodItem.title;
        }
        shopGoodsEvaluateGoodsEvaluatePost.goods_id = orderGoodItem.goods_id;
        shopGoodsEvaluateGoodsEvaluatePost.attr = orderGoodItem.attr;
        shopGoodsEvaluateGoodsEvaluatePost.thumb_img = orderGoodItem.thumb_img;
        GlideLoader.getInstance().get(content, orderGoodItem.thumb_img, image);
        evaluateStartSetView.setOnItemSelectListener(new AppStart.OnItemSelectListener() {
            @Override
            public void onItemSelect(int index) {
                // The star index is zero-based, so index 0 sends grade "1" and index 4 sends "5".
                // Until a star is picked, grade keeps the request's initial value.
                shopGoodsEvaluateGoodsEvaluatePost.grade = "" + (index + 1);
            }
        });
        recycler.setAdapter(pictureAdapter = new PictureAdapter(context) {
            @Override
            public int getItemCount() {
                // Caps the grid at six cells. getNewList puts the add button last, so six photos
                // plus the button make seven items and the button is the one left out.
                int size = super.getItemCount();
                return size > 6 ? 6 : size;
            }

            @Override
            public void onPhone() {
                // Counts the current photo items so the selector allows only the rest of the six.
                // For example, with two photos already chosen, max_select_count is 4.
                pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                    @Override
                    public void onItemList(List<PictureAdapter.PhoneItem> phoneItems) {
                        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                        // 是否显示拍摄图片
                        intent.putExtra("show_camera", true);
                        // 最大可选择图片数量
                        intent.putExtra("max_select_count", 6 - phoneItems.size());
                        // 选择模式
                        intent.putExtra("select_count_mode", 1);
                        startActivityForResult(intent, REQUEST_IMAGE);
                    }
                });
            }
        });
        recycler.setLayoutManager(pictureAdapter.gridLayoutManager(context, 4));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed selection from the request started in onPhone is handled, so a
        // cancelled selector leaves the grid as it was.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // 获取选择器返回的数据
            final List<String> path = data.getStringArrayListExtra("select_result");
            // Rebuilds the adapter list. The keep callback names the photo item class to keep, and
            // the new list holds one photo item per returned path followed by a single add button.
            pictureAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {


                @Override
                public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                    //保存已经编辑的
                    return new Class[]{PictureAdapter.PhoneItem.class};
                }

                @Override
                public List<AppRecyclerAdapter.Item> getNewList() {
                    List<AppRecyclerAdapter.Item> items = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        PictureAdapter.PhoneItem pictureItem = new PictureAdapter.PhoneItem();
                        pictureItem.path = path.get(i);
                        items.add(pictureItem);
                    }

                    items.add(new PictureAdapter.ButtonItem());

                    return items;
                }
            });
            // The delete listener is registered once photos have come back. It removes the item at
            // that position from the adapter's list and redraws the whole grid.
            pictureAdapter.setOnItemDeleteListener(new PictureAdapter.onItemDeleteListener() {
                @Override
                public void onItemDelete(int position) {
                    pictureAdapter.getList().remove(position);
                    pictureAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.good_evaluate_evaluate:
                //发表评论
                shopGoodsEvaluateGoodsEvaluatePost.picArr.clear();
                // Photo paths become files in grid order, and then the text is read. Blank or
                // whitespace-only text shows a prompt and stops before execute; the photos already
                // gathered stay in picArr until the next click clears them.
                pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                    @Override
                    public void onItemList(List<PictureAdapter.PhoneItem> phoneItems) {
                        for (int i = 0; i < phoneItems.size(); i++) {
                            shopGoodsEvaluateGoodsEvaluatePost.picArr.add(new File(phoneItems.get(i).path));
                        }
                        shopGoodsEvaluateGoodsEvaluatePost.content = content.getEditableText().toString();
                        if (shopGoodsEvaluateGoodsEvaluatePost.content.trim().length() == 0) {
                            UtilToast.show("请输入评价内容");
                            return;
                        }
                        shopGoodsEvaluateGoodsEvaluatePost.execute(context);
                    }
                });
                break;
            case R.id.good_evaluate_anonymity_layout:
                //是否匿名
                anonymity.setCheck(!anonymity.isCheck());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static callback so it does not keep holding the launching screen after this
        // one is gone. A recreated screen (e.g. after rotation) keeps it.
        if (isFinishing()) {
            OnEvaluateCallBack = null;
        }
        super.onDestroy();
    }

    /**
     * Static because StartActivity runs before any instance exists. The new instance reads it in
     * onSuccess, and a later StartActivity call replaces it.
     */
    private static OnEvaluateCallBack OnEvaluateCallBack;

    public interface OnEvaluateCallBack {
        void onSuccess();
    }

    /**
     * Takes the product to review and the callback to run after a successful submit.
     */
    public static void StartActivity(Context context, OrderGoodItem orderGoodItem, OnEvaluateCallBack callBack) {
        OnEvaluateCallBack = callBack;
        context.startActivity(new Intent(context, GoodEvaluateActivity.class).putExtra("OrderGoodItem", orderGoodItem));
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; leaving needs the dialog's confirm. That confirm closes the
        // keyboard, ignoring any failure there, and then asks the application object to finish.
        new AffirmDialog(context, "亲 , 评论还未完成 , \n 您确定离开 ?") {
            @Override
            public void onAffirm() {
                try {
                    UtilKeyBoard.closeKeybord(content);
                } catch (Exception e) {
                }
                BaseApplication.INSTANCE.finishActivity();
            }
        }.show();
    }
}
