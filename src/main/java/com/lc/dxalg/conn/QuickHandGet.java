/*
 * Sends a GET that reports an activation to a fixed external tracking host, and turns the JSON
 * reply into a BaseModel through JsonUtil.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.entity.BaseModel;
import com.lc.dxalg.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONObject;

/**
 * description: 快手上报
 */
@HttpServer("http://ad.partner.gifshow.com/")
@HttpInlet("track/activate")
public class QuickHandGet extends BaseAsyGet<BaseModel> {
    public int event_type = 1;
    public String event_time;
    /**
     * The value is stored already percent-encoded.
     */
    public String callback = "https%3A%2F%2Fwww.shop.example%2Findex.php%2Finterfaces%2Fquick_hand%2Fclick_rate";
    public QuickHandGet(AsyCallBack<BaseModel> back) {
        super(back);
    }

    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        BaseModel baseModel = null;
        try {
             // Any parse exception is printed and swallowed, so the callback can receive null
             // instead of an error.
             baseModel = JsonUtil.parseJsonToBean(jsonObject.toString(), BaseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseModel;
    }
}
