/*
 * Form-POST base bound to an API host different from BaseAsyPost2's; it adds no parsing of its
 * own.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPostForm;
import com.zcx.helper.http.note.HttpServer;

@HttpServer("https://pay1.shop.example/api/")
public class BaseAsyPost3<T> extends AsyPostForm<T> {
    public BaseAsyPost3(AsyCallBack<T> back) {
        super(back);
    }
}
