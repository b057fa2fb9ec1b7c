/*
 * Loads one page of reviews for a goods item, filtered by grade and the img flag. parser sets
 * TOAST from the message first, then returns null unless code is 200. On success it fills grade
 * counts (page 1 only), paging numbers, and one EvaluateItem per review with its pictures. If the
 * review array is present but empty, a single HomeAdapter.LineItem is added as a placeholder.
 * parserData copies only the paging numbers and builds no list.
 */
package com.lc.dxalg.conn;

import android.text.TextUtils;

import com.lc.dxalg.adapter.BaskAdapter;
import com.lc.dxalg.adapter.EvaluateMoreAdapter;
import com.lc.dxalg.adapter.HomeAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//获取评论列表 对应套餐
@HttpInlet("shop_goods_evaluate/combo_list")
public class ShopGoodsEvaluateComboListGet extends BaseAsyGet<ShopGoodsEvaluateComboListGet.Info> {
    public String goods_id;
    public String grade;// 评价状态
    public String img;//是否为晒图
    public int page = 1;

    public ShopGoodsEvaluateComboListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if(jsonObject.optInt("code") == 200){
            Info info = new Info();
            // The counts are read only for the first page. On later pages they stay 0, so callers
            // keep the values from page 1.
            if(page == 1) {
                JSONObject tatisticsObj = jsonObject.optJSONObject("statistics");
                info.all_count = tatisticsObj.optInt("all_count");
                info.good_count = tatisticsObj.optInt("good_count");
                info.centre_count = tatisticsObj.optInt("centre_count");
                info.bad_count = tatisticsObj.optInt("bad_count");
                info.img_count = tatisticsObj.optInt("img_count");
            }
            // This data object holds the paging numbers and, under the same key again, the review
            // array.
            JSONObject content = jsonObject.optJSONObject("data");
            info.total = content.optInt("total");
            info.per_page = content.optInt("per_page");
            info.current_page = content.optInt("current_page");
            JSONArray array = content.optJSONArray("data");

            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    EvaluateMoreAdapter.EvaluateItem item = new EvaluateMoreAdapter.EvaluateItem();
                    item.content = object.optString("content");
                    item.grade = object.optInt("grade");
                    item.attr = object.optString("attr");
                    item.status = object.optString("status");
                    item.create_time = object.optString("create_time");
                    String name = object.optString("nickname");
                    // An empty or missing nickname is replaced by a fixed placeholder name.
                    item.nickname = TextUtils.isEmpty(name) ? "该用户无昵称" : object.optString("nickname");
                    item.avatar = "" + object.optString("avatar");
                    JSONArray imgArray = object.optJSONArray("picArr");
                    if(imgArray != null){
                        for (int j=0; j<imgArray.length();j++){
                            JSONObject Obj = imgArray.optJSONObject(j);
                            BaskAdapter.BaskItem baskItem = new BaskAdapter.BaskItem();
                            // Each picture becomes one BaskItem built from its path.
                            baskItem.image = "" + Obj.optString("path");
                            item.picArr.add(baskItem);
                        }
                    }

                    info.list.add(item);
                }
                // The placeholder is added only when the array exists but yields no reviews. A
                // missing array leaves the list empty. For example, a data array of [] gives a
                // list with exactly one LineItem.
                if(info.list.size() == 0) {
                    info.list.add(new HomeAdapter.LineItem());// 显示没有评论时的背景
                }
            }
            return info;

        }
        return null;

    }
    /**
     * A non-static inner class, so each instance belongs to an enclosing request object.
     */
    public class Info {
        public int total;//该商品评论总数
        public int per_page;
        public int current_page;// 当前第几页
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();// item内容
        public int all_count;//	全部评论数量
        public int good_count;//好评数
        public int centre_count;//中评数量
        public int bad_count;//差评数量
        public int img_count;//晒图数量
    }

    @Override
    protected Info parserData(JSONObject content) {
        Info info = new Info();
        info.total = content.optInt("total");
        info.per_page = content.optInt("per_page");
        info.current_page = content.optInt("current_page");
        return info;
    }
}
