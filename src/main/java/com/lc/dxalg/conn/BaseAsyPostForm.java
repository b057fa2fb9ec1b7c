/*
 * Form-POST base on the same interfaces host as BaseAsyGet and BaseAsyPost, without their envelope
 * parsing.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPostForm;
import com.zcx.helper.http.note.HttpServer;

@HttpServer("https://www.shop.example/index.php/interfaces/")
public class BaseAsyPostForm<T> extends AsyPostForm<T> {

    public BaseAsyPostForm(AsyCallBack<T> back) {
        super(back);
    }
}
