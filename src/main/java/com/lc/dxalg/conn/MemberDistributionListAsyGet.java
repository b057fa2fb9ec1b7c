/*
 * Loads the user's distribution data from one reply: the one_level and two_level values from a
 * level object, and a page of team members from a nested data object. On code 200, parser builds
 * both beans and returns them together in Info. Any other code returns null after storing the
 * message in TOAST.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.DistributionLsitAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分销-我的总佣金，团队信息
 */
@HttpInlet("member_distribution/distribution_member")
public class MemberDistributionListAsyGet extends BaseAsyGet<MemberDistributionListAsyGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String type;
    public String page;
    public String level;


    public MemberDistributionListAsyGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            // On success the reply must hold both a level object and a data object, since both are
            // read without null checks.
            JSONObject levelObj = jsonObject.optJSONObject("level");
            Info.LevelBean levelBean = new Info.LevelBean();
            levelBean.one_level = levelObj.optString("one_level");
            levelBean.two_level = levelObj.optString("two_level");

            info.levelBean = levelBean;

            Info.DistributionBean distributionBean = new Info.DistributionBean();
            JSONObject dataObj = jsonObject.optJSONObject("data");
            // Paging values come from the inner data object, and that object's own data array
            // holds the member rows.
            distributionBean.current_page = dataObj.optInt("current_page");
            distributionBean.total = dataObj.optInt("total");
            distributionBean.per_page = dataObj.optInt("per_page");
            JSONArray jsonArray = dataObj.optJSONArray("data");
            // A missing member array leaves distributionBean.list empty but still returns the
            // level values and paging.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject opt = jsonArray.optJSONObject(i);
                    DistributionLsitAdapter.DistributionItem item = new DistributionLsitAdapter.DistributionItem();
                    item.id = opt.optString("id");
                    item.brokerage = opt.optString("brokerage");
                    item.username = opt.optString("username");
                    item.avatar = opt.optString("avatar") + "";
                    item.nickname = opt.optString("nickname");
                    item.create_time = opt.optString("create_time");
                    // Each row copies this request's type field, so every row of one reply carries
                    // the same value.
                    item.type = type;
                    distributionBean.list.add(item);
                }
            }
            info.distributionBean = distributionBean;
            return info;
        } else {
            return null;
        }

    }

    /**
     * These beans are static, so they can be created without an outer instance, as parser does
     * with new Info.LevelBean().
     */
    public static class Info {
        public LevelBean levelBean;
        public DistributionBean distributionBean;

        public static class LevelBean {
            public String two_level;
            public String one_level;
        }

        public static class DistributionBean {
            public int total;
            public int per_page;
            public int current_page;
            public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        }
    }
}
