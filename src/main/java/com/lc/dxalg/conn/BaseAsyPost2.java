/*
 * Form-POST base bound by @HttpServer to its own API host; it adds no parsing, so subclasses
 * supply their own parser.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPostForm;
import com.zcx.helper.http.note.HttpServer;

@HttpServer("https://pay.shop.example/api/")
public class BaseAsyPost2<T> extends AsyPostForm<T> {
    public BaseAsyPost2(AsyCallBack<T> back) {
        super(back);
    }
}
