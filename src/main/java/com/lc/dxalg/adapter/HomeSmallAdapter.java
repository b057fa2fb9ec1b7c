/*
 * Binds home-page shortcut rows, each showing up to two tiles taken from entries 0 and 1 of a
 * NewHomeSmallBean's list; those entries must be NewHomeBannerBean objects. A tile's picurl is
 * parsed as an integer drawable resource, and its name is shown as the caption. Tapping a tile
 * passes its entry to onclick, which matches the name against fixed labels and starts the matching
 * activity. Many labels first go through LoginRegisterActivity.CheckLoginStartActivity, whose
 * callback supplies the user id, and two of them also store that id and open web pages.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.CommisionActivity;
import com.lc.dxalg.activity.FindShopActivity;
import com.lc.dxalg.activity.GoodsRootsListActivity;
import com.lc.dxalg.activity.IntegraActivity;
import com.lc.dxalg.activity.LocationStoreActivity;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.MyDistuborActivity;
import com.lc.dxalg.activity.MyQRcodeActivity;
import com.lc.dxalg.activity.NewMyWalletActivity;
import com.lc.dxalg.activity.NewTogooActivity;
import com.lc.dxalg.activity.NewsCenterActivity;
import com.lc.dxalg.activity.OfflineStoreActivity;
import com.lc.dxalg.activity.RecommendListActivity;
import com.lc.dxalg.activity.RedPacketActivity;
import com.lc.dxalg.activity.ShopRuZhuActivity;
import com.lc.dxalg.activity.SignInActivity;
import com.lc.dxalg.activity.TravelActivity;
import com.lc.dxalg.activity.VideoCenterActivity;
import com.lc.dxalg.activity.WebActivity2;
import com.lc.dxalg.activity.WebActivity3;
import com.lc.dxalg.conn.MyBalanceGet;
import com.lc.dxalg.entity.NewHomeBannerBean;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HomeSmallAdapter extends AppRecyclerAdapter {
    /**
     * Registers RushView as the holder for NewHomeSmallBean, the one item type this adapter binds.
     */
    public HomeSmallAdapter(Context context) {
        super(context);
        addItemHolder(NewHomeSmallBean.class, RushView.class);
    }

    /**
     * Holder for one two-tile row. The bound fields come in pairs: those ending in 1 serve the
     * first list entry and those ending in 2 the second.
     */
    public static class RushView extends AppRecyclerAdapter.ViewHolder<NewHomeSmallBean> {
        @BoundView(R.id.home_smallbanner_rl1)
        private RelativeLayout rl1;

        @BoundView(R.id.home_smallbanner_rl2)
        private RelativeLayout rl2;

        @BoundView(R.id.home_smallbanner_iv_pic1)
        private ImageView pic1;

        @BoundView(R.id.home_smallbanner_iv_pic2)
        private ImageView pic2;

        @BoundView(R.id.home_smallbanner_iv_new1)
        private ImageView new1;

        @BoundView(R.id.home_smallbanner_iv_new2)
        private ImageView new2;

        @BoundView(R.id.home_smallbanner_tv_name1)
        private TextView name1;

        @BoundView(R.id.home_smallbanner_tv_name2)
        private TextView name2;


        public RushView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, NewHomeSmallBean rushItem) {
            // Each tile is bound in its own try block, so a failure on the first tile does not
            // stop the second. Any exception hides the tile, such as a missing list entry, an
            // entry that is not a NewHomeBannerBean, or a picurl that is not a whole number.
            try {
                final NewHomeBannerBean newHomeBannerBean = (NewHomeBannerBean) rushItem.list.get(0);
                // Integer.valueOf turns picurl into a resource id. A fresh random signature on
                // every bind gives Glide a new cache key, so the image is never served from
                // Glide's cache. If loading fails, the logo image is shown instead.
                Glide.with(context).load(Integer.valueOf(newHomeBannerBean.picurl))
                        .signature(new StringSignature(UUID.randomUUID().toString())).error(R.mipmap.dxanl_logo).into(pic1);
                name1.setText(newHomeBannerBean.name);
                // Visibility is reset on each successful bind because a recycled holder may have
                // hidden this tile for an earlier row.
                rl1.setVisibility(View.VISIBLE);
                rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onclick(newHomeBannerBean);
                    }
                });
            } catch (Exception e) {
                // The tile stays hidden until a later bind of this holder succeeds.
                rl1.setVisibility(View.GONE);
            }

            // With a one-entry list, get(1) throws IndexOutOfBoundsException, so the row shows the
            // first tile alone; an empty list hides both tiles.
            try {
                final NewHomeBannerBean newHomeBannerBean = (NewHomeBannerBean) rushItem.list.get(1);
                Glide.with(context).load(Integer.valueOf(newHomeBannerBean.picurl))
                        .signature(new StringSignature(UUID.randomUUID().toString())).error(R.mipmap.dxanl_logo).into(pic2);
                name2.setText(newHomeBannerBean.name);
                rl2.setVisibility(View.VISIBLE);
                rl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onclick(newHomeBannerBean);
                    }
                });
            } catch (Exception e) {
                rl2.setVisibility(View.GONE);
            }

        }

        /**
         * Dispatches on the exact name string. A name matching no case does nothing, and a null
         * name makes the String switch throw NullPointerException inside the click handler.
         */
        private void onclick(NewHomeBannerBean newHomeBannerBean) {
            switch (newHomeBannerBean.name) {
                // Cases without a login check open their activity directly, whatever the login
                // state.
                case "地方馆": {
                    context.startActivity(new Intent(context, LocationStoreActivity.class));
                    break;
                }
                case "领券中心": {

                    // The target activity is started from the login callback, so it opens only
                    // when CheckLoginStartActivity calls login with a user id. When that call
                    // happens is decided inside LoginRegisterActivity.
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            context.startActivity(new Intent(context, NewTogooActivity.class));

                        }
                    });


                    break;
                }

                case "产品推荐": {
                    context.startActivity(new Intent(context, RecommendListActivity.class));
                    break;
                }

                case "产品溯源": {
                    context.startActivity(new Intent(context, GoodsRootsListActivity.class));
                    break;
                }

                case "商家入驻": {
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            context.startActivity(new Intent(context, ShopRuZhuActivity.class));
                        }
                    });

                    break;
                }
                case "店铺街": {
                    context.startActivity(new Intent(context, FindShopActivity.class));
                    break;
                }

                case "积分商城": {
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            context.startActivity(new Intent(context, IntegraActivity.class));
                        }
                    });
                    break;
                }
                case "分销商": {
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            context.startActivity(new Intent(context, MyDistuborActivity.class));
                        }
                    });
                    break;
                }
                case "推广": {
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            context.startActivity(new Intent(context, MyQRcodeActivity.class));
                        }
                    });

                    break;
                }

                // This case and a few others have no braces, but each still ends with break, so no
                // case falls through to the next.
                case "佣金":
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            context.startActivity(new Intent(context, CommisionActivity.class));

                        }
                    });
                    break;
                case "新闻中心":
                    context.startActivity(new Intent(context, NewsCenterActivity.class));
                    break;

                case "视频中心": {
                    context.startActivity(new Intent(context, VideoCenterActivity.class));
                    break;
                }


                case "拍卖": {
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            // The user id from the login callback is stored in
                            // BaseApplication.BasePreferences before the web page opens. This
                            // page's address carries no user id, unlike the case that fetches a
                            // balance.
                            BaseApplication.BasePreferences.saveUid(user_id);
                            // WebActivity2 receives the page address and title as the url and
                            // title extras.
                            context.startActivity(new Intent(context, WebActivity2.class)
                                    .putExtra("url", "https://mall.example/index.php/interfaces/auction/index")
                                    .putExtra("title", "拍卖"));
                        }
                    });

                    break;
                }
                case "红包": {
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            context.startActivity(new Intent(context, RedPacketActivity.class));
                        }
                    });

                    break;
                }
                // This case chains two asynchronous steps: the login check, then the balance
                // request. The activity starts from inside the second callback.
                case "抽奖":
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            BaseApplication.BasePreferences.saveUid(user_id);
                            // The web page opens only after MyBalanceGet returns, because its
                            // address needs the user's integral value. On failure a toast is shown
                            // and nothing opens.
                            new MyBalanceGet(user_id, new AsyCallBack<MyBalanceGet.Info>() {
                                @Override
                                public void onSuccess(String toast, int s, Object s2, MyBalanceGet.Info info) throws Exception {
                                    // The id and integral are appended as plain query values, e.g.
                                    // user id 12 and integral 300 give a query ending
                                    // user_id=12&balance=300.
                                    context.startActivity(new Intent(context, WebActivity3.class)
                                            .putExtra("url", "https://mall.example/index.php/interfaces/draw/index?user_id=" + user_id + "&balance=" + info.integral)
                                            .putExtra("title", "抽奖"));
                                }

                                @Override
                                public void onFail(String toast, int s) throws Exception {
                                    UtilToast.show("请检查网络连接");
                                }
                            }).execute(context, true);
                        }
                    });
                    break;
                case "旅游":
                    context.startActivity(new Intent(context, TravelActivity.class));
                    break;
                case "钱包": {
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            context.startActivity(new Intent(context, NewMyWalletActivity.class));
                        }
                    });
                    break;
                }

                case "签到": {
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            context.startActivity(new Intent(context, SignInActivity.class));

                        }
                    });

                    break;
                }


                case "线下体验店": {
                    context.startActivity(new Intent(context, OfflineStoreActivity.class));
                    break;
                }


            }
        }

        /**
         * Row layout holding the two tile groups bound above.
         */
        @Override
        public int resourceId() {
            return R.layout.item_new_home_small_banner;
        }
    }

    /**
     * Holds one row's entries as generic items. Only the first two are read, and each must be a
     * NewHomeBannerBean.
     */
    public static class NewHomeSmallBean extends AppRecyclerAdapter.Item {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
