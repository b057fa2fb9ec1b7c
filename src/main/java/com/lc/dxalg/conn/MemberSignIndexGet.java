/*
 * Builds the monthly sign-in calendar from the sign-in response. The grid is seven weekday header
 * cells, then blank cells for the weekdays before the 1st, then one cell per day. Days the
 * response lists as signed are marked. The month and "today" come from a Calendar captured when
 * the object is constructed, not when the reply arrives. Reward rules from the response are parsed
 * into a second list. A non-200 code returns null after the message has been stored in TOAST.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.adapter.EarnIntegralAdapter;
import com.lc.dxalg.adapter.SignInAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_sign/index")
public class MemberSignIndexGet extends BaseAsyGet<MemberSignIndexGet.Info> {
    public String user_id;
    private Calendar calendar;

    public MemberSignIndexGet(AsyCallBack<MemberSignIndexGet.Info> callBack) {
        super(callBack);
        this.user_id = BaseApplication.BasePreferences.readUid();
        calendar = Calendar.getInstance();
    }

    @Override
    protected MemberSignIndexGet.Info parser(JSONObject response) throws Exception {
        TOAST = response.optString("message");
        int code = response.optInt("code");
        // Read before the calendar is moved to the 1st, so it still holds today's day of month.
        int select_day = calendar.get(Calendar.DAY_OF_MONTH);
        if (code == 200) {
            List<String> select_list = new ArrayList<>();
            MemberSignIndexGet.Info info = new MemberSignIndexGet.Info();
            info.status = response.optInt("status", 0);
            info.integral = response.optInt("integral", 0);
            info.sign_integral = response.optInt("sign_integral", 0);
            // The month is shifted to 1-based, and month and day are not zero-padded, unlike the
            // day cells below.
            String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + select_day;
            info.date = date;
            JSONArray data_arr = response.optJSONArray("data");
            if (data_arr != null) {
                for (int i = 0; i < data_arr.length(); i++) {
                    try {
                        String sign_time = data_arr.optJSONObject(i).optString("sign_time");
                        // Only the third dash-separated part, the day, is kept. An entry with
                        // fewer parts throws inside the try and is skipped.
                        String[] sign_time_split = sign_time.split("-");
                        select_list.add(sign_time_split[2]);
                    } catch (Exception e) {
                    }
                }
            }

            info.list.add(new SignInAdapter.WeekItem("周日"));
            info.list.add(new SignInAdapter.WeekItem("周一"));
            info.list.add(new SignInAdapter.WeekItem("周二"));
            info.list.add(new SignInAdapter.WeekItem("周三"));
            info.list.add(new SignInAdapter.WeekItem("周四"));
            info.list.add(new SignInAdapter.WeekItem("周五"));
            info.list.add(new SignInAdapter.WeekItem("周六"));
            // Moving to the 1st finds the weekday the month starts on. With Sunday as 1, a month
            // starting on Wednesday (4) gets three blank cells.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            int first_day_week = calendar.get(Calendar.DAY_OF_WEEK);
            for (int i = 0; i < (first_day_week - 1); i++) {
                info.list.add(new SignInAdapter.DayItem());
            }
            // getActualMaximum gives the real month length, for example 28 or 29 for February.
            int days = calendar.getActualMaximum(Calendar.DATE);
            // Restores today's day so the shared calendar is left where the constructor put it.
            calendar.set(Calendar.DAY_OF_MONTH, select_day);
            for (int day = 0; day < days; day++) {
                int days_num = day + 1;
                SignInAdapter.DayItem dayItem = new SignInAdapter.DayItem();
                dayItem.day = "" + days_num;
                // Zero-padding makes day cells such as "07" match the two-digit day strings taken
                // from sign_time.
                if (days_num < 10) {
                    dayItem.day = "0" + days_num;
                }

                dayItem.isToday = (days_num == select_day);
                // isTomorrow is true for every later day of the month, not only the next one.
                dayItem.isTomorrow = (days_num > select_day);
                dayItem.isSelect = select_list.contains(dayItem.day);
                info.list.add(dayItem);

            }
            JSONArray rule_arr = response.optJSONArray("rule");
            if (rule_arr != null) {
                for (int i = 0; i < rule_arr.length(); i++) {
                    JSONObject rule_obj = rule_arr.optJSONObject(i);
                    EarnIntegralAdapter.EarnIntegralItem earnIntegralItem = new EarnIntegralAdapter.EarnIntegralItem();
                    earnIntegralItem.number = rule_obj.optString("varvalue");
                    earnIntegralItem.title = rule_obj.optString("varinfo");
                    info.ruleList.add(earnIntegralItem);
                }
            }
            return info;
        }
        return null;
    }

    public static class Info {
        public int status;
        public int integral;
        public int sign_integral;
        public String date;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public List<AppRecyclerAdapter.Item> ruleList = new ArrayList<>();
    }
}
