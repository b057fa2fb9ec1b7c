/*
 * Requests one page of the current member's distribution members and converts the whole response
 * into the Info type declared in MemberDistributionListAsyGet. parser reads the full envelope
 * itself: the message goes to TOAST, and only code 200 produces a result. The level counts come
 * from the top-level level object, and the paging data and rows come from the nested data object.
 * Any other code returns null and leaves the message in TOAST for the caller.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.DistributionLsitAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_distribution/distribution_member_list")
@HttpFinish(value = true)
public class MemberMyDistributionListAsyGet extends BaseAsyGet<MemberDistributionListAsyGet.Info> {

    public MemberMyDistributionListAsyGet(AsyCallBack<MemberDistributionListAsyGet.Info> back) {
        super(back);
    }

    /**
     * The uid is read once, when the object is constructed; assign user_id again if the stored uid
     * can change before the request is sent.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String page;
    public String level;

    @Override
    protected MemberDistributionListAsyGet.Info parser(JSONObject json) throws Exception {
        TOAST = json.optString("message");
        int code = json.optInt("code");
        if (code == 200) {
            MemberDistributionListAsyGet.Info info = new MemberDistributionListAsyGet.Info();
            JSONObject level = json.optJSONObject("level");
            MemberDistributionListAsyGet.Info.LevelBean levelBean = new MemberDistributionListAsyGet.Info.LevelBean();
            levelBean.one_level = level.optString("one_level");
            levelBean.two_level = level.optString("two_level");
            info.levelBean = levelBean;
            MemberDistributionListAsyGet.Info.DistributionBean item;
            JSONObject distribution = json.optJSONObject("data");
            item = new MemberDistributionListAsyGet.Info.DistributionBean();
            // Paging sits one level down: for
            // {"data":{"current_page":2,"total":35,"per_page":10,"data":[...]}} this yields page 2
            // of 35 rows, 10 per page.
            item.current_page = distribution.optInt("current_page");
            item.total = distribution.optInt("total");
            item.per_page = distribution.optInt("per_page");
            JSONArray list = distribution.optJSONArray("data");
            // A missing or non-array rows key skips the loop, so an empty page gives a result with
            // no rows rather than an error.
            if (null != list) {
                DistributionLsitAdapter.DistributionItem distributionItem;
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObject = list.optJSONObject(i);
                    distributionItem = new DistributionLsitAdapter.DistributionItem();
                    distributionItem.id = jsonObject.optString("id");
                    distributionItem.brokerage = jsonObject.optString("brokerage");
                    distributionItem.username = jsonObject.optString("username");
                    distributionItem.avatar = "" + jsonObject.optString("avatar");
                    distributionItem.nickname = jsonObject.optString("nickname");
                    distributionItem.create_time = jsonObject.optString("create_time");
                    distributionItem.type = jsonObject.optString("type");
                    item.list.add(distributionItem);
                }
            }
            info.distributionBean = item;
            return info;
        }
        return null;
    }

}
