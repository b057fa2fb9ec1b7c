/*
 * Loads one page of home coupons for the stored user, with page and type_id defaulting to 1 and
 * empty. The result is an Info holding paging numbers and the coupon beans. Each bean is placed in
 * two lists, a BaseArrayList and a typed list of HomeCouponBean.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.HomeCouponListAdapter;
import com.lc.dxalg.recycler.BaseArrayList;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("coupon/coupon_index")
public class HomeCouponListGet extends BaseAsyGet<HomeCouponListGet.Info> {
    public HomeCouponListGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * user_id is read from stored preferences once, when the request object is created, so a later
     * change of user needs a new object.
     */
    public String user_id= BaseApplication.BasePreferences.readUid();
    public int page=1;
    public String type_id="";
    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info=new Info();
        // total, per_page and current_page come from the object passed to parserData and read 0
        // when absent.
        info.total=jsonObject.optInt("total");
        info.per_page=jsonObject.optInt("per_page");
        info.current_page=jsonObject.optInt("current_page");
        JSONArray data = jsonObject.optJSONArray("data");
        if (data!=null){
           for (int i=0;i<data.length();i++){
               JSONObject item=data.optJSONObject(i);
               HomeCouponListAdapter.HomeCouponBean temp = new HomeCouponListAdapter.HomeCouponBean();
               temp.id=item.optString("id");
               temp.actual_price=item.optDouble("virtual_price");
               temp.virtual_price=item.optDouble("actual_price");
               temp.title=item.optString("title");
               temp.number=item.optInt("number");
               temp.receive_status=item.optInt("receive_status");
               temp.is_limit_goods_buy=item.optInt("is_limit_goods_buy");
               // The same bean instance goes into both lists, so a change made through one is seen
               // in the other.
               info.list.add(temp);
               info.homeCouponBeanList.add(temp);

           }
        }
        return info;
    }

    public static class Info{
        public int total;
        public int per_page;
        public int current_page;
        public List<HomeCouponListAdapter.HomeCouponBean> homeCouponBeanList=new ArrayList<>();
        public BaseArrayList list=new BaseArrayList();
    }
}
