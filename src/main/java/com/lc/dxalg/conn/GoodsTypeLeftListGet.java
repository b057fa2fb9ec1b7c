/*
 * Builds the left-hand category list as a fixed leading entry followed by one Info for each
 * element of the array passed to parserData.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("goods_type/left_list")
public class GoodsTypeLeftListGet extends BaseAsyGet<List<GoodsTypeLeftListGet.Info>> {
    public GoodsTypeLeftListGet(AsyCallBack<List<Info>> back) {
        super(back);
    }

    @Override
    protected List<Info> parserData(JSONArray array) {
        List<Info> infoList = new ArrayList<>();
        // The fixed entry has an empty id and always sits at index 0, so a null array yields a
        // one-item list and five server entries yield six.
        Info tempInfo = new Info();
        tempInfo.id = "";
        tempInfo.title = "推荐分类";
        infoList.add(tempInfo);
        if (array!=null){
            int size = array.length();
            for (int i=0;i<size;i++){
                JSONObject object = array.optJSONObject(i);
                Info info = new Info();
                info.id = object.optString("id");
                info.title = object.optString("title");
                infoList.add(info);
            }
        }
        return infoList;
    }

    public class Info{
        public String id;
        public String title;
        public boolean isSelect;
    }
}
