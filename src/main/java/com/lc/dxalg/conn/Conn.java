/*
 * Central table of server addresses for the app's HTTP layer. It holds a few absolute bases (HTTP,
 * HTTP2, HTTP3, KS_SERVICE), some full page URLs either built from those bases or written out
 * literally, and a large majority of bare relative paths. Request classes name these paths through
 * @HttpInlet, as the coupon request classes beside this file do with COPY_COUPON_INFO and the
 * INLET_COUPON_* paths. Every field is implicitly public static final and a compile-time constant,
 * which is what lets it serve as an annotation value. javac copies the values into each class that
 * uses them, so after an edit those classes must be recompiled too.
 */
package com.lc.dxalg.conn;

public interface Conn {
    /**
     * A constant false. Any branch another class takes on it is fixed when that class is compiled,
     * so flipping it needs a rebuild of those callers as well.
     */
    boolean isTest = false;
    /**
     * Ends with "/" so suffixes concatenate cleanly. WEBSERVICE, SERVICE, COUPON_USE_DISTRIBUTION,
     * COMMISION_DISTRIBUTION and INLET_SHARE_SERVICE are built from it and follow any change.
     * INTEGRAL_RULE_URL, RED_PACKET_URL and SHOP_SHARE spell the host out literally and would not.
     */
    String HTTP = "https://www.mall.example/";
    /**
     * HTTP2 and HTTP3 are separate bases. SCAN_QRCODE_PAY_ and SCAN_QRCODE_PAY_1 write their hosts
     * out literally instead of building on these, so editing HTTP2 or HTTP3 leaves those two URLs
     * unchanged.
     */
    String HTTP2 = "https://pay.mall.example/api/";
    String HTTP3 = "https://pay1.mall.example/api/";

    /**
     * By value this is HTTP followed by "index.php/". COUPON_USE_DISTRIBUTION and
     * COMMISION_DISTRIBUTION share this prefix but spell it as HTTP + "index.php/..." rather than
     * using WEBSERVICE.
     */
    String WEBSERVICE = HTTP+"index.php/";
    /**
     * The trailing slash lets a relative path be appended directly. For example, SERVICE +
     * "draw/index" gives HTTP + "index.php/interfaces/draw/index", which is the value RAFFLE
     * holds.
     */
    String SERVICE = HTTP +"index.php/interfaces/";
    /**
     * Already a complete URL built on SERVICE. Joining it to a base a second time would repeat the
     * host.
     */
    String AUCTIONS = SERVICE +"auction/index";
    /**
     * The token is concatenated straight after "token=". A token containing "&", "#" or spaces
     * would have to be URL-encoded first, or it would split the query.
     */
    String SCAN_QRCODE_PAY_ = "https://pay.mall.example/act/index/index.html?token=";
    /**
     * Same page and query shape as SCAN_QRCODE_PAY_, but on the second host. The choice between
     * the two is left to whoever reads these constants.
     */
    String SCAN_QRCODE_PAY_1 = "https://pay1.mall.example/act/index/index.html?token=";

    /**
     * From here on most entries are bare paths with no scheme, host or leading slash. They only
     * form a URL once joined to a base that ends in "/", such as WEBSERVICE or SERVICE.
     */
    String VIP_CARD_INSTRUCTION = "member_ship_card/instructions";//会员卡说明

    String VIP_CARD_ORDER_CREATE = "member_ship_card/card_create";//提交会员卡订单

    String IMAGE = ""; // 暂空

    String BIG_TRANSACATION = "da_zong/goods_list";//大宗交易商品页面


    String ORDER_DZJY_ORDER = "da_zong/my_order";//订单详情

    String INLET_SHOP_GOODS_VIEW = "da_zong/view";//大宗交易商品视图

    String INLET_MEMBER_ORDER_DZJY_ORDER = "da_zong/generating_order";//生成新的订单数据

    String DA_ZONG_NEWS = "da_zong/trading_news";//大宗交易资讯

    String VIP_CARD_PAY_SUCCESS = "member_ship_card/pay_success";

    String  MY_VIP_CARD_LIST = "member_ship_card/index";

    String  MY_GIFT_LIST = "member_ship_card/my_gift";

    String GIFT_ADDRESS_EDIT = "member_ship_card/edit_address";

    /**
     * The "Alipay" casing differs from "alipay/auction" and "alipay/recharge" below. These are
     * distinct strings, so don't normalise the case of any of them without checking the server.
     */
    String VIP_ALIPAY_NOTIFYURL = "Alipay/member_card";//支付宝订单

    String  VIP_CARD_BLANCE_PAYMENT = "member_order/payment_order_member_card";//会员卡分组中订单使用余额支付的接口

    String  GIFT_CONFIRM_TAKE = "member_ship_card/order_confirm";

    /**
     * Plain http on a host unrelated to HTTP. Nothing in this interface is derived from it.
     */
    String KS_SERVICE = "http://ad.partner.gifshow.com/";

    String KS_ENENT_WEBURL = "track/activate";//快手事件上报

    String INLET_MEMBER_LOGISTICS = "member_order/express_view";//快递查询

    String INLET_MEMBER_INTRGRAL_CONCERSIN = "integral_goods/integral_conversion";//积分兑换



    /**
     * 个推消息中心详情
     */
    String MESSAGE_DETAIL_WEB = SERVICE+"member_message/detail?message_id=";

    /**
     * 用户协议
     */
    String USER_WEBURL = SERVICE+"Agreement/user_agreement";
    /**
     * 隐私协议
     */
    String USER_PRIVACY_WEBURL = SERVICE+"Agreement/shuoming";

    /**
     * Lowercase "agreement", whereas USER_WEBURL and USER_PRIVACY_WEBURL above use "Agreement".
     * Like them, this is a full URL built on SERVICE, not a relative path.
     */
    String USER_AGREEMENT = SERVICE +"agreement/index";

    /**
     * Same value as INLET_MEMBER_MESSAGE_LIST. The two are independent constants, so editing one
     * does not update the other.
     */
    String NEW_MESSAGE = "member_message/message_list";

    String INLET_MEMBER_PACKET_LIST = "member_packet/collect_list";

    String LOCATION_STORE = "location/index";//同城位置

    String TRAVEL = "tourism/index";//本地旅游

    String TRAVEL_DETAILS = "tourism/detail";

    String LOCALPAVILION = "set_shop/location";//同城展馆

    String OFFLINE_STORE = "experience/index";//线下实体店

    String OFFLINE_STORE_DETAILS = "experience/detail";

    String LIVIING = "broadcast/index";

    String VIDEO_CENTER = "video/index";

    String NEWS_CENTER = "news/index";

    String NEWS_CENTER_DETAILS = "news/detail";

    String SELF_RUN_SHOPS = "set_shop/operate";//自营店

    String PERSONALSSHOP = "set_shop/personals";//个人店铺

    String SHOP_PERSONAL_INFOMATION_LOAD = "set_shop/personal";//个人店铺申请

    String COMPANY_INFO_LIENCES = "config/liences_view";//获取营业执照

    String BUSINESS = "set_shop/companys";//商家入驻

    String OFFSHOP = "set_shop/underline";//线下相关服务

    /**
     * Unlike its neighbours, this is a full URL prefixed with SERVICE. It must not be joined to a
     * base again.
     */
    String SHOP_INFO = SERVICE + "member_message/merchants";//商户信息展示

    String INLET_REFUND_ORDER = "member_order/order_refund_number";//获取订单申请退款(退货)信息

    String CHANGE_FRIGHT = "shop_goods/charge_freight";//修改订单运费

    String ORDER_FREIGHT_GET = "shop_goods/charge_freight_new";//获取订单运费

    /**
     * A full URL under WEBSERVICE's prefix rather than SERVICE's. The "interfaces/" segment is
     * absent here.
     */
    String COUPON_USE_DISTRIBUTION = HTTP+"index.php/mobile/user_info/app_coupon_rule";//优惠券使用规则

    String CONFIRM_ORDER_GET_GOOD = "auction/confirmation";//竞拍确认订单及收货

    String DRAW_ORDER_GET_GOOD = "draw/confirmation";//抽奖确认订单及收货

    String CHECK_SHOP_STATU = "set_shop/check_shop_status";//商家入驻审核

    String ORDER_REFUND_CANCLE = "member_order/cancel_refund_apply";//取消退款

    /**
     * Holds the same path as INLET_MEMBER_ORDER_ORDER_VIEW. Callers reach one server route under
     * two names.
     */
    String SALER_REFUND_GOODS_ADDRESS = "member_order/order_view";//买家获取卖家申请退货的收货地址


    /**
     * 首页相关接口
     *
     * */
    String INLET_INDEX_INDEX = "index/index";  //首页接口


    //==================================专场商品单独推广页面
    String INLET_PROMOTION_PRO_LIST = "promotion/pro_list"; // 专场列表

    String INLET_PROMOTION_GOODS = "promotion/pro_goods"; //专场商品列表

    String INLET_CONFIG_PROMOTION_VIEW= "config/promotion_view";
    //==================================专场商品单独推广页面

    /**
     * 首页品类大分类
     *
     */

    String INLET_GOODS_TYPE_RECOMMEND_LIST = "goods_type/recommend_list"; // 品类大分类推荐

    String INLET_GOODS_TYPE_LEFT_LIST = "goods_type/left_list";  // 品类大分类左侧分类列表

    String INLET_GOODS_TYPE_RIGHT_LIST = "goods_type/right_list";  // 品类大分类右侧分类列表

    String INLET_AREA_PROVINCE_LIST = "area/province_list";

    String INLET_AREA_CITY_LIST = "area/city_list";

    String INLET_AREA_AREA_LIST = "area/area_list";


    String INLET_MEMBER_MY_BALANCE = "member/my_balance";

    String INLET_MEMBER_MY_LIST = "member/my_list";


    String INLET_MEMBER_CREATE_PAYPSW = "member/create_payment_code";

    String INLET_MEMBER_UPDATE_PAYPSW = "member/update_payment_code";

    String INLET_MEMBER_PAYPSW_VERIFY = "member/payment_code";

    String INLET_LIMITED_LIMITED_LIST =  "limited/limited_list";

    String INLET_SEARCH_HOT = "search/hot"; // 爆款搜索

    String INLET_SALE_SALE_TYPE = "sale/sale_type";

    String INLET_SALE_SALE_LIST = "sale/sale_list";

    String INLET_HOT_SALE_HOT_LIST = "hot_sale/hot_list";

    String INLET_HOT_SALE_TYPE_LIST = "hot_sale/type_list";

    String INLET_HOT_SALE_GOODS_LIST = "hot_sale/goods_list";

    String INLET_DISCOVER_SHOP_TYPE_LIST = "discover_shop/type_list" ; // 微圈广场

    String INLET_DISCOVER_SHOP_GOODS_LIST = "discover_shop/goods_list" ;// 微圈广场商品列表

    String INLET_BRAND_BRAND_TYPE = "brand/brand_type";

    String INLET_BRAND_BRAND_INDEX = "brand/brand_index";

    String INLET_HOT_MARKET_MARKET_TYPE = "hot_market/market_type";

    String INLET_HOT_MARKET_MARKET_LIST = "hot_market/market_list";

    String INLET_SHOP_SHOP_LIST = "shop/shop_list";

    String INLET_SHOP_INDEX_INFO = "shop/index_info" ;

    String INLET_SHOP_COLLECT_DEL = "shop/collect_del"; // 关注或取关店铺

    String INELT_SHOP_TOP_FIND = "shop/top_find";

    String INELT_MEMBER_BROWSE_BROWSE_LIST = "member_browse/browse_list";

    String INLET_MEMBER_BROWSE_BROWSE_DEL = "member_browse/browse_del"; // 个人中心—我的浏览，我的足迹记录删除浏览过的商品

    String INLET_SHOP_SHOP_GOODS_LIST = "shop/shop_goods_list"; // 根据店铺Id来获取店铺的部分信息

    String INLET_SHOP_NEW_LIST = "shop/new_list";



    String INLET_MEMBER_COLLECT_COLLECT_LIST = "member_collect/collect_list";

    String INLET_MEMBER_COLLECT_COLLECT_CREATE = "member_collect/collect_create";

    String INLET_MEMBER_COLLECT_COLLECT_DEL = "member_collect/collect_del";



    String INLET_SHOP_GOODS_GOODS_LIST = "shop_goods/goods_list";



    String INLET_SHOP_GOODS_COMBO_LIST = "shop_goods/combo_list";



    String INLET_MYWALLET_DETAILS_TYPE_LIST = "member_withdraw/withdraw_list";



    //所有购物车列表
    String INLET_MEMBER_SHOPPING_CART_CART_LIST="member_shopping_cart/cart_list";

    //购物车属性获取
    String INLET_MEMBER_SHOPPING_CART_CART_ATTR="member_shopping_cart/cart_attr";

    //购物车增加
    String INLET_MEMBER_SHOPPING_CART_CART_CREATE="member_shopping_cart/cart_create";

    //购物车减少
    String INLET_MEMBER_SHOPPING_CART_CART_UPDATE="member_shopping_cart/cart_update";

    //修改购物车商品数量
    String INLET_MEMBER_SHOPPING_CART_CART_REDUCE="member_shopping_cart/cart_reduce";

    //购物车删除
    String INLET_MEMBER_SHOPPING_CART_CART_DESTROY="member_shopping_cart/cart_destroy";

    //购物车猜您喜欢
    String INLET_CAR_GUESS_YOURLICK = "member_shopping_cart/cart_related";


/**
 * 实体店
 * */
    //优惠券列表
    String INLET_COUPON_COUPON_LIST = "coupon/coupon_list";
    //领取优惠券
    String INLET_COUPON_GET_COUPON = "coupon/get_coupon";
    //领取全部优惠券
    String INLET_COUPON_GET_ALL_COUPON = "coupon/get_all_coupon";

    /**
     * Three different coupon-list paths exist: this member_coupon one, coupon/coupon_list
     * (INLET_COUPON_COUPON_LIST, used by CouponCouponListGet) and member_order/coupon_list
     * (INLET_MEMBER_ORDER_COUPON_LIST).
     */
    String INLET_COUPON_LIST = "member_coupon/collect_list";

    String INLET_MEMBER_HOME_COUPON_LIST = "coupon/coupon_index";



    //积分在app中明细规则说明
    String INTEGRAL_RULE_URL = "https://www.mall.example/index.php/mobile/user_info/integral_rule.html?app=android";

    /**
     * Like INTEGRAL_RULE_URL, this already carries a query ("?app=android") and a literal host.
     * Any further parameter must be added with "&", and a change to HTTP does not reach it.
     */
    String RED_PACKET_URL = "https://www.mall.example/index.php/mobile/user_info/packet_rule.html?app=android";



    //帮助中心
    String INLET_HELPCENTER_WEB = SERVICE+"config/info_view";
    //帮助中心列表
    String INLET_HELPCENTER_LIST = "config/info_list";

    /**
     * "Alipay/notifyurl" and "alipay/auction" on the next line differ in case as well as in path.
     */
    String INLET_ALIPAY_NOTIFYURL = "Alipay/notifyurl";
    String INLET_ALIPAY_AUCTION_NOTIFYURL = "alipay/auction";

    String INLET_WXPAY_NOTIFYURL = "wx_pay/notifyurl";

    String INLET_MEMBER_RECHARGE = "member_withdraw/createNumber";
    String INLET_MEMBER_ALIPAY = "alipay/recharge";

    String INLET_MEMBER_INFO = "member/info";  // 用户信息

    /**
     * Same value as PRODUCT_SOURCE. The two constants are independent, so editing one does not
     * change the other.
     */
    String HOME_PRODUCT_ROOTS = "product/index";

    String PRODUCT_SOURCE = "product/index";

    String INLET_MEMBER_SIGN_INDEX = "member_sign/index";

    String INLET_MEMBER_SIGN_CREATE = "member_sign/create";

    String INLET_COMMSITION_DETAILS = "member_brokerage/brokerage_detail";

    String INLET_COMMSITION = "member_brokerage/brokerage_index";

    String INLET_MEMBER_MESSAGE_LIST = "member_message/message_list";  // 获取消息列表

    String INLET_MEMBER_LOGIN = "member/login";  // 会员登录

    String INLET_MEMBER_REGISTER = "member/register";  // 注册

    String INLET_MEMBER_GET_CODE = "member/get_code";  // 获取验证码

    String INLET_MEMBER_RETRIEVE = "member/retrieve";  // 找回密码

    String INLET_MEMBER_UPDATE_LOGINPSW = "member/update_pass";  // 修改登录密码

    String INLET_MEMBER_UPDATE_PHONE = "member/update_phone";  // 修改手机号

    String INLET_MEMBER_ADDRESS_INDEX = "member_address/index";  // 地址列表

    String INLET_MEMBER_ADDRESS_CREATE = "member_address/create";  // 添加收货地址信息

    String INLET_MEMBER_ADDRESS_DESTROY = "member_address/destroy";  // 删除收货地址信息

    String INLET_MEMBER_ADDRESSS_SET_DEFAULT = "member_address/set_default";  // 设置默认收货地址

    String INLET_MEMBER_ADDRESS_OBTAIN = "member_address/obtain";  // 获取默认收货地址

    String INLET_MEMBER_ADDRESS_UPDATE = "member_address/update";  // 修改收货地址信息

    /**
     * A complete URL on SERVICE, unlike the relative member_address paths around it.
     */
    String RAFFLE = SERVICE + "draw/index";  // 幸运大抽奖
    /**
     * Lowercase "we_chat", while THREE_LOGIN uses "We_chat". Keep each casing exactly as written.
     */
    String INLET_WECHAT_LOGIN = "we_chat/obtain";

    String THREE_LOGIN = "We_chat/obtain_zhuce";


    String INLET_MEMBER_SEX_UPDATE = "member/sex_update";
    String INLET_MEMBER_AVATAR_UPDATE = "member/avatar_update";
    String INLET_MEMBER_NICKNAME_UPDATE = "member/nickname_update";


    String INLET_MEMBER_WITHDRAW= "member_brokerage/withdraw";

    String INLET_MEMBER_WITHDRAW_BALANCE = "member_brokerage/withdraw_balance";

    String INLET_INTEGRAL_LIST= "integral_goods/integral_list";

    String INLET_INTEGRAL_DETAILS_LIST= "integral_goods/integral_detail";

    String INLET_MEMBER_ORDER_MY_INTEGRAL_HISTORY= "integral_goods/goods_list";

    //获取商品购买属性
    String  INLET_SHOP_GOODS_ATTR_GAIN = "shop_goods/attr_gain";

    //添加或取消收藏
    String  INLET_SHOP_GOODS_CANCEL_COLLECTION = "shop_goods/collect_del";

    //商品分类所有的分类菜单
    String INLET_CONFIG_GOODS_SPEC="config/goods_spec";

    //商品属性分类列表
    String  INLET_CONFIG_GOODS_VIEW="config/goods_view";

    //热门商品评论列表
    String  INLET_SHOP_GOODS_EVALUATE_COMBO_LIST="shop_goods_evaluate/combo_list";

    //获取商品评论列表
    String  INLET_SHOP_GOODS_EVALUATE_GOODS_EVALUATE="shop_goods_evaluate/goods_evaluate";

    //首页特价精选,热卖单品
    String  INLET_SHOP_GOODS_LIST="shop/goods_list";

    //首页直推
    String RECOMMEND_GOODS_LIST= "shop_goods/goods_recommend";

    //分享页接口
    String INLET_SHARE_SERVICE = HTTP + "index.php/mobile/user_category/goods_details.html?goods_id=";

    String INLET_MEMBER_ORDER_ACUTION_MY_ORDER = "auction/order_list";

    //已成交
    String INLET_MEMBER_ORDER_ACUTION_SELLING = "auction/order_selling";

    //快递公司列表
    String INLET_EXPRESS_LIST = "member_order/logistics";

    //创建退款订单
    String INLET_MEMBER_ORDER_ORDER_REFUND = "member_order/order_refund";

    //获取退款订单信息
    String INLET_MEMBER_ORDER_ORDER_REFUND_VIEW = "member_order/order_refund_view";

    //确认收货
    String INLET_MEMBER_ORDER_ORDER_CONFIRM= "member_order/order_confirm";

    //确认收货
    String INLET_MEMBER_ORDER_ORDER_AFFIRM= "member_order/order_affirm";

    String INLET_MEMBER_ORDER_RED_PACKET_LIST="member_order/red_packet_list";

    //获取排行订单的支付方式
    String INLET_MEMBER_ORDER_PAYMENT_ORDER="member_order/payment_order";

    //获取订单的确认
    String INLET_MEMBER_ORDER_ORDER_VIEW="member_order/order_view";

    //获取所有订单中的属性
    String INLET_MEMBER_ORDER_GENERATING_ORDER="member_order/generating_order";

    String INLET_MEMBER_ORDER_MY_ORDER="member_order/my_order";

    //取消订单
    String INLET_MEMBER_ORDER_ORDER_CANCEL="member_order/order_cancel";

    //获取手机号
    String INLET_MEMBER_SERVICE_PHONE="config/service_phone";

    //获取退款订单列表数据
    String INLET_MEMBER_ORDER_ORDER_REFUND_RECORD="member_order/order_refund_record";

    /**
     * Not the same route as INLET_COUPON_COUPON_LIST or INLET_COUPON_LIST, even though all three
     * return coupon lists by name.
     */
    String INLET_MEMBER_ORDER_COUPON_LIST= "member_order/coupon_list";

    String PRICE_REDUCTION= "shop_goods/price_reduction";

    //推广佣金规则
    String COMMISION_DISTRIBUTION =HTTP+ "index.php/mobile/user_info/app_commission_rule";

    //微信提现说明
    String WECHAT_DEPOSIT = "member_withdraw/wei_xin";

    //绑定微信号
    String BINDINGWECHAT = "member_withdraw/binding";

    //分享商品的图片信息创建
    String GET_SHOP_QR = "shop/createQrcode";

    //查看更多积分订单
    String INLET_MEMBER_CONFIRM_TAKE ="integral_goods/confirm_order";

    //拍卖商品加载
    String INLET_MEMBER_GET_PROGECT_PRICE ="auction/bond";

    String SECURITY_DEPOSIT = "auction/balance";

    //竞拍生成订单
    String SUBMIT_AUCTION_CONTEXT ="auction/generating_order";
    //抽奖生成订单
    String SUBMIT_LOTTERY_CONTEXT ="draw/generating_order";
    //竞拍支付
    String SUBMIT_ORDER_AUCTION_ORDER ="auction/payment";

    // 软件总版本更新;
    String UPPDATEVERSION = "index/check_update";

    /*接口展示*/
    //接口展示获取地址
    String  GetAuth = "index/getAuth";

    //圈子话题banner点击进二级页
    String PROMOTION_BANNER = "promotion/detail";

    //新品发售开售公告
    String LIMMIT_TIME_LIST = "Limited/ceshi_time";

    //秒杀倒计时时间接口
    String RUSH_TIME_LIMIT = "shop_goods/flash_sale";

    String COPY_COUPON_INFO = "coupon/coupon_token_goods_info";

    //融云生成token
    String RONGYUN_KEFU_CHAT = "Chat/getToken";

    //聊天推荐列表接口
    String KEFU_CHOOSE_GOOD_LIST = "shop/goods_list?freight_type=&high_price=&user_id=37&low_price=&order=&title=&parenTid=&promotion=&rank=&page=1&isForm=false";

    //拍卖开始竞拍的参拍商品清单
    String LIMMIT_GOOD_LIST = "Limited/ceshi";

    //拍卖开始竞拍的参拍商品清单
    String LIMMIT_NEW_GOOD_LIST = "shop_goods/view";

    /**
     * Same path as LIMMIT_NEW_GOOD_LIST. The two names resolve to one route.
     */
    String PROMOTION_GOOD_LIST = "shop_goods/view";


    //幸运抽签的参拍商品列表
    String COMBO_TYPE = "arm_bandit/goods";
    //堆头的类型信息
    String ARM_BANDIT = "arm_bandit/types";
    //幸运抽签的参拍商品列表
    String COMBO_GOOD_LIST = "arm_bandit/lottery";

    //幸运大抽奖的参拍商品列表
    String MEMMBER_MY_LOTTERY = "draw/order_list";

    //分享商品二维码
    String GET_GOOD_QR = "shop_goods/createQrcode";

    //分享商家
    String SHOP_SHARE = "https://www.mall.example/index.php/mobile/user_category/shop_index.html?shop_id=";

    //分销订单接口
    String INLET_MEMBER_DISTRIBUTION_CREATE = "member_distribution/create";

    //    分销用户列表
    String INLET_MEMBER_DISTRIBUTION_LIST = "member_distribution/distribution_member";
    //    分销用户订单列表
    String INLET_MEMBER_DISTRIBUTION_MESBER_LIST = "member_distribution/distribution_member_list";

    //    分销订单列表
    String INLET_MEMBER_DISTRIBUTIONORDER_LIST = "member_distribution/distribution_order";
//    我的分销订单列表
    String INLET_MEMBER_MYDISTRIBUTIONORDER_LIST = "member_distribution/distribution_order_view";
//    推荐人的分销订单列表
    String INLET_MEMBER_DISTRIBUTION_ORDER_LIST = "member_distribution/distribution_order_list";

//    用户反馈建议
    String INLET_MEMBER_FEEDBACK_CREATE = "feedback/feedback_create";
//    用户反馈建议
    String INLET_MEMBER_FEEDBACK_LIST = "feedback/feedback_list";

}
