/*
 * Loads the member's personal-centre summary and copies each response key into a same-named String
 * field of Info.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/my_list")
public class MemberMyListAsyGet extends BaseAsyGet<MemberMyListAsyGet.Info> {

    public MemberMyListAsyGet(AsyCallBack<MemberMyListAsyGet.Info> back) {
        super(back);
    }

    /**
     * Read once at construction from the stored preferences, so set it again if the logged-in user
     * changes before sending.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected MemberMyListAsyGet.Info parserData(JSONObject json) {
        // Every value goes through optString, so numeric counts arrive as text (a count of 3
        // becomes "3") and any missing key becomes "" rather than null; callers that need numbers
        // must parse them.
        MemberMyListAsyGet.Info info = new MemberMyListAsyGet.Info();
        info.evaluate = json.optString("evaluate");
        info.obligation = json.optString("obligation");
        info.browse_record = json.optString("browse_record");
        info.collect_goods = json.optString("collect_goods");
        info.level = json.optString("level");
        info.nickname = json.optString("nickname");
        info.suffer = json.optString("suffer");
        info.collect_shop = json.optString("collect_shop");
        info.avatar = "" + json.optString("avatar");
        info.receiving = json.optString("receiving");
        info.balance = json.optString("balance");
        info.pay_pass = json.optString("pay_pass");
        info.exchange = json.optString("exchange");
        info.coupon = json.optString("coupon");
        info.brokerge = json.optString("brokerge");
        info.red = json.optString("red");
        info.integral = json.optString("integral");
        return info;
    }

    /**
     * Info is a non-static inner class, so each instance is bound to the MemberMyListAsyGet that
     * created it and cannot be built without one.
     */
    public class Info {
        public String evaluate;//待评价
        public String obligation;//待付款
        public String browse_record;//浏览记录
        public String collect_goods;//收藏商品
        public String level;//等级
        public String nickname;//昵称
        public String suffer;//待发货
        public String collect_shop;//收藏店铺
        public String avatar;//图像
        public String receiving;//待收货
        public String balance;//余额
        public String pay_pass;//支付密码
        public String exchange;//兑换
        public String coupon;//优惠卷
        public String brokerge; //当前佣金
        public String red; //待提现
        public String integral; //可使用积分

    }
}
