/*
 * Submits a review for an ordered goods item as a form with text fields and the picture files in
 * picArr, using a raised write timeout. parser stores the message in TOAST and returns an empty
 * string on code 200, otherwise null, so callers test for null.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpTimeout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 评价提交订单
 */
@HttpFinish(true)
@HttpTimeout(write = 100)
@HttpInlet("shop_goods_evaluate/goods_evaluate")
public class ShopGoodsEvaluateGoodsEvaluatePost extends BaseAsyPostForm {
    public String user_id;
    public String shop_id;
    public String goods_id;
    public String attr;
    public String content;
    public String grade;
    public String thumb_img;
    public String title;
    public String order_number;//订单编号

    public List<File> picArr = new ArrayList<>();	// 晒图文件

    public ShopGoodsEvaluateGoodsEvaluatePost(AsyCallBack back) {
        super(back);
        // The user id is taken from preferences when the request is built.
        user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Object parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            return "";
        }
        return null;
    }

    /**
     * The key name is ignored and only the index is returned as text. For example, index 2 gives
     * "2".
     */
    @Override
    protected String fieldKey(String key, int index) {
        return index + "";
    }

}
