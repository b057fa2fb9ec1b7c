/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): typed access to one
 * SharedPreferences file of AppApplication.INSTANCE, plus a search-keyword history.
 */
package com.zcx.helper.app;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class AppPreferences {

    private static final String HISTORY = "history";

    private final SharedPreferences preferences;

    public AppPreferences(String name) {
        preferences = AppApplication.INSTANCE.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    /** Puts keyword first, drops its older copy and keeps at most max entries. */
    public void putHistory(String keyword, int max) {
        List<String> list = getHistory();
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > max) {
            list.remove(list.size() - 1);
        }
        putString(HISTORY, new JSONArray(list).toString());
    }

    public List<String> getHistory() {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(getString(HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    public void clearHistory() {
        preferences.edit().remove(HISTORY).apply();
    }
}
