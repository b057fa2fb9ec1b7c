/*
 * A bottom sheet of share targets from ShareAdapter, where the tapped position picks the action:
 * WeChat friends or Moments through ShareSDK, a not-yet-available notice, a goods QR code, or
 * copying the link. The constructors only store the url, image, title, price, goods id and QR
 * flag. onCreate builds one shared ShareParams, which each share branch overwrites before sharing.
 * When a SharediaOnItemClick is given, it takes over every tap instead.
 */
package com.lc.dxalg.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.adapter.ShareAdapter;
import com.lc.dxalg.conn.GoodQrGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppAdaptGrid;

public class ShareDialog extends BaseDialog {
    /**
     * Defaults to empty strings and "0.00", so constructors that omit these fields still leave
     * non-null values.
     */
    private String url = "";
    private String imageUrl = "";
    private String title = "";
    private String price = "0.00";

    /**
     * Passed to ShareAdapter, and it decides whether position 5 builds a goods QR code or copies
     * the link.
     */
    public boolean isShowQr = false;

    /**
     * Set from outside and attached to each platform before sharing, so the caller receives the
     * share result.
     */
    private PlatformActionListener platformActionListener;

    private Platform qzone;
    /**
     * A single ShareParams for the dialog's lifetime; each branch sets the title, text and image
     * it needs before calling share.
     */
    private Platform.ShareParams sp;

    private SharediaOnItemClick sharediaOnItemClick;

    @BoundView(R.id.share_cancel)
    private TextView cancel;

    @BoundView(R.id.share_grid_view)
    private AppAdaptGrid gridView;

    private String good_id;

    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, SharediaOnItemClick sharediaOnItemClick) {
        super(context);
        this.sharediaOnItemClick = sharediaOnItemClick;
    }

    public ShareDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    public ShareDialog(Context context, String url, String imageUrl, String title, String price, String good_id, boolean isShowQr) {
        super(context);
        this.url = url;
        this.imageUrl = imageUrl;
        this.title = title;
        this.price = price;
        this.isShowQr = isShowQr;
        this.good_id = good_id;
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
        // The adapter gets the same isShowQr flag that the position 5 branch reads, so the grid
        // and the tap handling stay in step.
        gridView.setAdapter(new ShareAdapter(this.getContext(), isShowQr));
        sp = new Platform.ShareParams();


        sp.setShareType(1);
        sp.setShareType(4);
        // Defaults are the app name as title, a fixed description and the link; cases 0 and 1
        // replace title, text and image.
        sp.setTitle(getContext().getResources().getString(R.string.app_name));
        sp.setText("这是一款购物类的APP");
        sp.setUrl(url);
        Log.e("onCreate: ", "url:" + url + "title:" + title + "imageUrl:" + imageUrl);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An external handler receives every position; the dialog then neither shares nor
                // dismisses itself.
                if (sharediaOnItemClick != null) {
                    sharediaOnItemClick.onItemClick(position);
                    return;
                }
                switch (position) {
                    // WeChat friends: the app name becomes the text and the goods title becomes
                    // the title.
                    case 0:
                        //分享至微信好友
                        sp.setText(getContext().getResources().getString(R.string.app_name));
                        sp.setTitle(title);
                        sp.setImageUrl(imageUrl);
                        qzone = ShareSDK.getPlatform(Wechat.NAME);
                        qzone.setPlatformActionListener(platformActionListener);
                        qzone.share(sp);
                        dismiss();
                        break;
                    // Moments: the goods title is used for both title and text.
                    case 1:
                        //分享至微信朋友圈
                        sp.setTitle(title);
                        sp.setText(title);
                        sp.setImageUrl(imageUrl);
                        qzone = ShareSDK.getPlatform(WechatMoments.NAME);
                        qzone.setPlatformActionListener(platformActionListener);
                        qzone.share(sp);
                        dismiss();
                        break;
                    case 2:
                        Http.getInstance().dismiss();
                        UtilToast.show("该功能尚未开通，敬请期待");
                        dismiss();
                        break;
                    // With isShowQr, login is required first; GoodQrGet then fetches the QR data
                    // for this user and goods. Code 200 opens GoodShareDialog with the image,
                    // title, price and returned data; any other code shows the server message.
                    // Without the flag, position 5 copies the link like position 6.
                    case 5:
                        if (isShowQr) {
                            //商品分享二维码
                            LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
                                @Override
                                public void login(String user_id) {
                                    GoodQrGet get = new GoodQrGet(new AsyCallBack<GoodQrGet.Info>() {
                                        @Override
                                        public void onSuccess(String toast, int type, Object o, GoodQrGet.Info info) throws Exception {
                                            if (info.code == 200) {
                                                new GoodShareDialog(getContext(), imageUrl, title, price, info.data).show();
                                            } else {
                                                UtilToast.show(info.message);
                                            }
                                        }
                                    });
                                    get.user_id = user_id;
                                    get.goods_id = good_id;
                                    get.execute(getContext(), true);
                                }
                            });
                        } else {
                            //获取系统剪贴板
                            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            //把链接设置到剪贴板
                            clipboard.setText(url);
                            UtilToast.show("复制成功，可以发给朋友们了。");
                            Http.getInstance().dismiss();
                        }
                        // This dialog closes right away; GoodShareDialog appears later, from the
                        // request callback.
                        dismiss();
                        break;
                    // Copies url to the clipboard through the older ClipboardManager.setText.
                    case 6:
                        //获取系统剪贴板
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        //把链接设置到剪贴板
                        clipboard.setText(url);
                        UtilToast.show("复制成功，可以发给朋友们了。");
                        Http.getInstance().dismiss();
                        dismiss();
                        break;
                    // Positions 3, 4 and any others do nothing and leave the dialog open.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Lets a caller handle grid taps by position, replacing the built-in share actions.
     */
    public interface SharediaOnItemClick {
        void onItemClick(int position);
    }
}
