/*
 * Turns a decoded QR string into navigation inside the app. Frame size, margin and colour for the
 * scanner base class are supplied here, scaled through the screen helper. onResult vibrates, then
 * tries, in order: a goods-detail link, a shop link, a matching https link that needs a login and
 * an auth token, and finally a JSON payload of type and id. After whichever branch runs, the
 * scanner activity is finished.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.NewTogooActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ScanQRCodeActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.activity.WebActivity4;
import com.lc.dxalg.conn.GetAuth2Post;
import com.lc.dxalg.conn.GetAuthPost;
import com.module.zxing.widget.QRCodeView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQRCodeView extends QRCodeView {

    public ScanQRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Frame geometry values pass through the screen scale helper rather than being used as raw
     * pixels.
     */
    @Override
    protected int marginTop() {
        return ScaleScreenHelperFactory.getInstance().getWidthHeight(280);
    }

    @Override
    protected int scanWidth() {
        return ScaleScreenHelperFactory.getInstance().getWidthHeight(540);
    }

    @Override
    protected int scanHeight() {
        return ScaleScreenHelperFactory.getInstance().getWidthHeight(480);
    }

    @Override
    protected int marginColor() {
        return getResources().getColor(R.color.dark700);
    }
    /**
     * The branches are checked in order and the first match wins, so a string that contains both
     * path markers is treated as a goods link.
     */
    @Override
    protected void onResult(String result) {
        ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        Log.e("onResult`1111: ",result);
        if (result.contains("user_category/goods_details")) {
            try {
                // Takes the text after goods_id= up to the next &; for example
                // "...goods_id=42&x=1" gives 42. With no goods_id= present, split[1] throws and
                // the toast is shown instead.
                String[] split = result.split("goods_id=");
                Log.e("onResult: ",split[1].toString().split("&")[0]);
                getContext().startActivity(new Intent(getContext(), NormalGoodDetailsActivity.class).putExtra("price", "").putExtra("id", split[1].toString().split("&")[0]).putExtra("thumb_img", ""));
            } catch (Exception e) {
                UtilToast.show("不是本应用的二维码");
            }
        }else if (result.contains("user_category/shop_index")){
            try {
                // Same extraction for shop_id=; for example "...shop_id=7" with no later & gives
                // 7.
                String[] split = result.split("shop_id=");
                Log.e("onResult: ",split[1].toString().split("&")[0]);
                ShopDetailsActivity.StartActivity(getContext(), split[1].toString().split("&")[0]);
            } catch (Exception e) {
                UtilToast.show("不是本应用的二维码");
            }
        }else if (result.contains("0457bjzph")
                // The token goes only to the partner's own https pages, the ones MyFragment opens.
                && "https".equals(Uri.parse(result).getScheme())
                && String.valueOf(Uri.parse(result).getHost()).matches("pay1?\\.auction\\.example")){

            // Without a stored user id, the login screen opens and the scanned link is not used.
            if (TextUtils.isEmpty(BaseApplication.BasePreferences.readUid())){
                getContext().startActivity(new Intent(getContext(), LoginRegisterActivity.class));

            }else {
                // Any occurrence of pay1 in the text selects GetAuth2Post; otherwise GetAuthPost
                // is used. Both send the same user fields.
                if (result.contains("pay1")){
                    GetAuth2Post post = new GetAuth2Post(new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String str) throws Exception {
                            super.onSuccess(toast, type, str);
                            // str is the returned token: it is appended to the scanned URL as a
                            // token parameter and also passed separately to the web page.
                            WebActivity4.launchActivity(getContext(),
                                    "详情", result + "&token=" + str, str);
                        }
                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            UtilToast.show(toast);
                        }
                    });
                    post.id = BaseApplication.BasePreferences.readUid();
                    // Falls back to the stored username, which is also sent as mobile, when the
                    // stored name is empty.
                    post.username = BaseApplication.BasePreferences.readname().equals("") ?
                            BaseApplication.BasePreferences.readUsername() : BaseApplication.BasePreferences.readname();
                    post.mobile = BaseApplication.BasePreferences.readUsername();
                    post.lat=BaseApplication.BasePreferences.readLat();
                    post.lon=BaseApplication.BasePreferences.readLng();
                    post.execute(this);
                }else {
                    GetAuthPost post = new GetAuthPost(new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String str) throws Exception {
                            super.onSuccess(toast, type, str);
                            WebActivity4.launchActivity(getContext(),
                                    "详情", result + "&token=" + str, str);
                        }
                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            UtilToast.show(toast);
                        }
                    });
                    post.id = BaseApplication.BasePreferences.readUid();
                    post.username = BaseApplication.BasePreferences.readname().equals("") ?
                            BaseApplication.BasePreferences.readUsername() : BaseApplication.BasePreferences.readname();
                    post.mobile = BaseApplication.BasePreferences.readUsername();
                    post.lat=BaseApplication.BasePreferences.readLat();
                    post.lon=BaseApplication.BasePreferences.readLng();
                    post.execute(this);
                }

            }
        }else {
            try {
                // Any other result must be a JSON object, or a JSONException leads to the toast.
                // Missing keys read as empty strings through optString.
                JSONObject jsonObject = new JSONObject(result);
                Log.e("onResult: ",jsonObject.toString() );
                ResultBean resultBean = new ResultBean();

                    resultBean.type = jsonObject.optString("type");
                    resultBean.id = jsonObject.optString("id");

                Log.e("onResult: ",resultBean.type+resultBean.id );
                // Type "0" opens goods details with the id. For any other type, an id of "0" goes
                // to NewTogooActivity through the login check, and any other id opens that shop.
                if (resultBean.type.equals("0")){
                    getContext().startActivity(new Intent(getContext(), NormalGoodDetailsActivity.class).putExtra("price", "").putExtra("id", resultBean.id).putExtra("thumb_img", ""));

                }else {
                    if (resultBean.id.equals("0")){
                        // NewTogooActivity is started only from the login callback handed to
                        // LoginRegisterActivity.
                        LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
                            @Override
                            public void login(String token) {
                                getContext().startActivity(new Intent(getContext(), NewTogooActivity.class));

                            }
                        });
                    }else {
                        ShopDetailsActivity.StartActivity(getContext(), resultBean.id);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                UtilToast.show("不是本应用的二维码");
            }

        }
        // Runs after every branch, including those that only showed a toast.
        BaseApplication.INSTANCE.finishActivity(ScanQRCodeActivity.class);

    }
    /**
     * Holds the two JSON fields read in the fallback branch. As a non-static inner class, each
     * instance keeps a reference to this view.
     */
    public class ResultBean {
        String type;
        String id;
    }
}
