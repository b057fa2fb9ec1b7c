/*
 * Shows a shop's profile from a ShopDetailsAdapter.TitleItem passed in the intent and lets a
 * logged-in user collect or uncollect the shop. StartActivity stores the caller's
 * OnCollectCallBack in a static field and starts this screen with the caller's own intent, so
 * extras such as "shop_id" travel along. After the async layout is ready, onAsyLayoutInit fills
 * the views. Tapping the collect icon passes through a login check, then sends a create or delete
 * request. On success the icon, the count and titleItem.collect_state are updated, a
 * CollectStateEvent is posted on EventBus, and the static callback and the CollectShopFragment
 * callback are notified.
 */
package com.lc.dxalg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ShopDetailsAdapter;
import com.lc.dxalg.conn.MemberCollectCollectCreatePost;
import com.lc.dxalg.conn.ShopCollectDelGet;
import com.lc.dxalg.eventbus.CollectStateEvent;
import com.lc.dxalg.fragment.CollectShopFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import org.greenrobot.eventbus.EventBus;

public class ShopIntroActivity extends BaseActivity implements View.OnClickListener{

    @BoundView(R.id.shop_intro_banner)
    private ImageView banner;
    @BoundView(R.id.shop_intro_logo)
    private ImageView logo;
    @BoundView(R.id.shop_intro_type)
    private TextView type;
    @BoundView(R.id.shop_intro_title)
    private TextView title;
    @BoundView(R.id.shop_intro_description)
    private TextView description;
    @BoundView(R.id.shop_intro_collect_image)
    private ImageView image;
    @BoundView(R.id.shop_intro_collect_number)
    private TextView number;
    @BoundView(R.id.shop_intro_name)
    private TextView name;
    @BoundView(R.id.shop_intro_phone)
    private TextView phone;
    @BoundView(R.id.shop_intro_create_time)
    private TextView createTime;
    @BoundView(value = R.id.shop_info_business_licence_layout,isClick = true)
    private LinearLayout businessLayout;
    @BoundView(value = R.id.shop_info_trading_permit_layout,isClick = true)
    private LinearLayout permitLayout;

    /**
     * Read from the "TitleItem" extra; its collect_state and collect_number are changed in place
     * on each successful toggle.
     */
    private ShopDetailsAdapter.TitleItem titleItem;
    /**
     * A single event object is reused for every post; its collect_state is set to match
     * titleItem.collect_state after each successful toggle.
     */
    private CollectStateEvent stateEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_intro);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("店铺简介");

        titleItem = (ShopDetailsAdapter.TitleItem) getIntent().getSerializableExtra("TitleItem");

        stateEvent = new CollectStateEvent();
        // An empty collect_state means not collected and any other value means collected; this
        // also picks the starting icon below.
        stateEvent.collect_state = titleItem.collect_state;

        GlideLoader.getInstance().get(this,titleItem.banner, banner);
        GlideLoader.getInstance().get(this,titleItem.logo,logo);

        // Type "1" shows the type badge and the plain title. Any other type hides the badge and
        // wraps the title, so "Tea" becomes "- Tea -".
        type.setVisibility(titleItem.type.equals("1")?View.VISIBLE:View.GONE);
        title.setText(titleItem.type.equals("1")?titleItem.title:"- "+titleItem.title+" -");
        description.setText(titleItem.description);

        number.setText(titleItem.collect_number+"人收藏");

        name.setText(titleItem.name);
        phone.setText(titleItem.phone);
        createTime.setText(titleItem.create_time);

        image.setImageResource(titleItem.collect_state.equals("")?R.mipmap.shop_details_collect_off:R.mipmap.shop_details_collect_on);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only after CheckLoginStartActivity reports a logged-in
                // member through this callback.
                LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String memberUuid) {
                        // Branches on the current state, so each tap toggles: an empty state sends
                        // a create request, anything else sends a delete request.
                        if(titleItem.collect_state.equals("")) {
                            MemberCollectCollectCreatePost memberCollectCollectCreatePost = new MemberCollectCollectCreatePost(getIntent().getStringExtra("shop_id"), "2", new AsyCallBack<MemberCollectCollectCreatePost.Info>() {
                                @Override
                                public void onSuccess(String toast, int type, MemberCollectCollectCreatePost.Info info) throws Exception {
                                    if (info.code == 200) {
                                        UtilToast.show("收藏成功");

                                        image.setImageResource(R.mipmap.shop_details_collect_on);
                                        // The pre-increment updates the stored count before it is
                                        // shown, e.g. 7 becomes 8 in both titleItem and the label.
                                        number.setText(++titleItem.collect_number+"人收藏");
                                        titleItem.collect_state = "1";
                                        stateEvent.collect_state = "1";

                                        EventBus.getDefault().post(stateEvent);

                                        // The empty catches skip a missing static callback or an
                                        // unregistered fragment callback without stopping the rest
                                        // of the update.
                                        try{
                                            OnCollectCallBack.onCollect(titleItem.collect_state);
                                        }catch (Exception e){}

                                        try {
                                            ((CollectShopFragment.CollectShopCallBack)getAppCallBack(CollectShopFragment.class)).refresh();
                                        }catch (Exception e){}
                                    } else
                                        UtilToast.show(toast);

                                }
                            });

                            memberCollectCollectCreatePost.execute(context);
                        }else{
                            new ShopCollectDelGet(getIntent().getStringExtra("shop_id"), new AsyCallBack<ShopCollectDelGet.Info>() {
                                @Override
                                public void onSuccess(String toast, int type, ShopCollectDelGet.Info info) throws Exception {
                                    if (info.code == 200){
                                        image.setImageResource(R.mipmap.shop_details_collect_off);
                                        // Mirrors the create path: the count drops by one, e.g. 8
                                        // to 7, and collect_state goes back to empty.
                                        number.setText(--titleItem.collect_number + "人收藏");
                                        titleItem.collect_state = "";
                                        stateEvent.collect_state = "";

                                        EventBus.getDefault().post(stateEvent);

                                        try {
                                            OnCollectCallBack.onCollect(titleItem.collect_state);
                                        } catch (Exception e) {
                                        }

                                        try {
                                            ((CollectShopFragment.CollectShopCallBack) getAppCallBack(CollectShopFragment.class)).refresh();
                                        } catch (Exception e) {
                                        }

                                        UtilToast.show("取消收藏");
                                    }else
                                        UtilToast.show(toast);
                                }
                            }).execute(context);
                        }
                    }
                });
            }
        });
    }

    /**
     * Set by StartActivity before the screen starts and read when a toggle succeeds. Because it is
     * static, it outlives the instance that uses it.
     */
    private static OnCollectCallBack OnCollectCallBack;

    public interface OnCollectCallBack {
        void onCollect(String collect_state);
    }

    @Override
    protected void onDestroy() {
        // Cleared only when the activity is really finishing, so a recreation after a
        // configuration change keeps the callback registered.
        if (isFinishing()) {
            OnCollectCallBack = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both layouts open ShopInfoImgActivity with a heading and the matching image field from
        // titleItem.
        switch (v.getId()){
            case R.id.shop_info_business_licence_layout:
                startActivity(new Intent(context, ShopInfoImgActivity.class).putExtra("title","营业执照").putExtra("img",titleItem.business_licence));
                break;
            case R.id.shop_info_trading_permit_layout:
                startActivity(new Intent(context, ShopInfoImgActivity.class).putExtra("title","食品经营许可证").putExtra("img",titleItem.trading_permit));
                break;
        }
    }

    public static void StartActivity(Activity activity, ShopDetailsAdapter.TitleItem titleItem, OnCollectCallBack onCollectCallBack){
        ShopIntroActivity.OnCollectCallBack = onCollectCallBack;
        // Reuses the calling activity's own intent object, changing its target class and adding
        // the TitleItem extra. Every extra that intent already carried therefore reaches this
        // screen.
        activity.startActivity(activity.getIntent().setClass(activity, ShopIntroActivity.class).putExtra("TitleItem",titleItem));
    }
}
