/*
 * Gives the WXPay base class the WeChat Pay settings it asks for through overrides: the server
 * address for payment result notices, the client IP sent with the order, and the app, merchant and
 * key values.
 */
package com.lc.dxalg.action;

import android.content.Context;

import com.module.weixin.WXPay;

public class WXPayAction extends WXPay
{

    public WXPayAction(Context context)
    {
        super(context);
    }

    @Override
    protected String notifyUrl()
    {
        return "https://www.shop.example/index.php/interfaces/wx_pay/notifyurl";
    }

    @Override
    protected String spbillCreateIp()
    {
        return "127.0.0.1";
    }

    @Override
    protected String appId()
    {//appId
        return "YOUR_WX_APP_ID";
    }

    @Override
    protected String mchId()
    {//商户号
        return "YOUR_WX_MCH_ID";
    }

    @Override
    protected String apiKey()
    {//微信秘钥
        return "YOUR_WX_API_KEY";
    }


}
