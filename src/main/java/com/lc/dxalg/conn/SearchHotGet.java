/*
 * Fetches the hot search keywords through BaseAsyGet and turns the reply's data array into a list
 * of strings for the callback.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot search keywords: data is an array of keyword strings.
 */
@HttpInlet(Conn.INLET_SEARCH_HOT)
public class SearchHotGet extends BaseAsyGet<List<String>> {

    public SearchHotGet(AsyCallBack<List<String>> back) {
        super(back);
    }

    @Override
    protected List<String> parserData(JSONArray data) {
        // An empty data array gives an empty list, not null.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            list.add(data.optString(i));
        }
        return list;
    }
}
