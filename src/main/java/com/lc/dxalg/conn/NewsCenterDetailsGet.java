/*
 * Builds a GET request for news details and parses the JSON reply into an Info that holds a list
 * of adapter items, typed for the callback given at construction.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyGet;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@HttpInlet("news/detail")
@HttpServer("https://www.shop-api.example/index.php/interfaces/")
@HttpFinish(true)
public class NewsCenterDetailsGet extends AsyGet<NewsCenterDetailsGet.Info> {
    public NewsCenterDetailsGet(AsyCallBack<Info> back) {
        super(back);
    }
    /**
     * The id of the detail to fetch. It stays null until the caller assigns it.
     */
    public String id;
    @Override
    protected Info parser(JSONObject object) throws Exception {
        // Code 200 yields an Info whose list stays empty. Any other code, including a missing code
        // that optInt reads as 0, falls through to null.
        if (object.optInt("code")==200){
            Info info = new Info();
            object.optJSONObject("data");

            return info;
        }
        return null;
    }

    public static class Info{
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
