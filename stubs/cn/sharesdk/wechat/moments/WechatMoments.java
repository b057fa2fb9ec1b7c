// Stand-in for the unavailable ShareSDK: the name of the WeChat moments platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
