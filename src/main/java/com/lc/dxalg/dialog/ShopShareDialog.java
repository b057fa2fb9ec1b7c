/*
 * Shows a bottom-aligned grid of share targets and acts on the tapped position. The constructors
 * only store the content: link, image, title, description and item id. onCreate builds one
 * ShareParams object, and each click reuses it. If an external SharediaOnItemClick was given,
 * every tap is forwarded to it. Otherwise, positions 0 and 1 share to WeChat, 2 shows a toast, 5
 * checks login and fetches a QR image to open in ShopQrShareDialog, and 6 copies the link to the
 * clipboard.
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
import com.lc.dxalg.conn.ShopQrGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppAdaptGrid;

public class ShopShareDialog extends BaseDialog {

	@BoundView(R.id.share_grid_view)
	private AppAdaptGrid gridView;

	@BoundView(R.id.share_cancel)
	private TextView cancel;

	/**
	 * Empty-string defaults stay in place for constructors that skip them. good_id has no default,
	 * so it is null unless the six-argument constructor was used.
	 */
	private String url = "";
	private String imageUrl="";
	private String title="";
	private String price="0.00";
	private String shopdescription="";
	private String good_id;

	/**
	 * Created in onCreate and shared by every click. Cases 0 and 1 overwrite its title, text and
	 * image each time before sharing.
	 */
	private Platform.ShareParams sp;
	private Platform qzone;

	public ShopShareDialog(Context context) {
		super(context);
	}

	public ShopShareDialog(Context context, String url) {
		super(context);

		this.url = url;
	}

	public ShopShareDialog(Context context,String url,String imageUrl,String title,String shopdescription,String good_id){
		super(context);

		this.url = url;
		this.imageUrl = imageUrl;
		this.title = title;
		this.shopdescription = shopdescription;
		this.good_id=good_id;
	}

	/**
	 * Read at click time, not in onCreate, so it can be set at any point before the user taps a
	 * platform.
	 */
	private PlatformActionListener platformActionListener;

	public void setPlatformActionListener(
			PlatformActionListener platformActionListener) {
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
		gridView.setAdapter(new ShareAdapter(getContext(), true));
		sp = new Platform.ShareParams();
		sp.setShareType(1);
		// The second call replaces the first, so 4 is the share type that reaches the platform.
		sp.setShareType(4);
		// These default title and text values are replaced in cases 0 and 1 before any share is
		// sent.
		sp.setTitle(getContext().getResources().getString(R.string.app_name));
		sp.setText("这是一款购物类的APP");
		sp.setUrl(url);

		Log.e("onCreate: ","url:"+url+"title:"+title+"imageUrl:"+imageUrl);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A supplied SharediaOnItemClick takes every tap. The built-in handling, including
				// dismiss(), is then skipped, so the caller must close the dialog itself.
				if (sharediaOnItemClick != null) {
					sharediaOnItemClick.onItemClick(position);
					return;
				}
				// Positions 3, 4 and any others fall to default, which does nothing and leaves the
				// dialog open.
				switch (position) {
				case 0:
					sp.setTitle(title);
					sp.setText(shopdescription);
					sp.setImageUrl(imageUrl);
					qzone = ShareSDK.getPlatform(Wechat.NAME);
					qzone.setPlatformActionListener(platformActionListener);
					qzone.share(sp);
					dismiss();
					break;
				case 1:
					sp.setTitle(title);
					sp.setText(shopdescription);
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
				case 5:
					// dismiss() runs right after CheckLoginStartActivity returns. The QR request
					// is only sent from the login callback, which receives the user id.
					LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
						@Override
						public void login(String user_id) {
							ShopQrGet get = new ShopQrGet(new AsyCallBack<ShopQrGet.Info>() {
								@Override
								public void onSuccess(String toast, int type, Object act, ShopQrGet.Info info) throws Exception {
									// On code 200, info.data is passed to ShopQrShareDialog as the
									// image URL to load. Any other code shows the server's message
									// instead.
									if (info.code == 200) {
										ShopQrShareDialog shopQrShareDialog = new ShopQrShareDialog(getContext(), info.data);
										shopQrShareDialog.show();
									} else {
										UtilToast.show(info.message);
									}
								}
							});
							get.user_id = user_id;
							// The item id is sent as shop_id. It is null when the dialog was built
							// with a constructor other than the six-argument one.
							get.shop_id=good_id;
							get.execute(getContext(), true);
						}
					});
					dismiss();
					break;
				case 6:
					// Puts the share url on the system clipboard as plain text.
					ClipboardManager manager = (ClipboardManager) getContext()
							.getSystemService(Context.CLIPBOARD_SERVICE);
					manager.setText(url);
					UtilToast.show("复制成功，可以发给朋友们了。");
					Http.getInstance().dismiss();
					dismiss();
					break;
				default:
					break;
				}
			}

		});
	}

	/**
	 * Callback for callers that want to handle grid taps themselves. It receives the raw grid
	 * position.
	 */
	public 	interface  SharediaOnItemClick{
		public void onItemClick(int position);
	}
	private  SharediaOnItemClick sharediaOnItemClick;

	/**
	 * With this constructor, url and the other content fields keep their defaults, since every tap
	 * goes to click.
	 */
	public ShopShareDialog(Context context,SharediaOnItemClick click) {
		super(context);
		this.sharediaOnItemClick=click;
	}

}
