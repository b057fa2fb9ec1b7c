/*
 * Extends BaseModel with a single CouponTokenData object made up entirely of string fields.
 */
package com.lc.dxalg.entity;

import java.io.Serializable;

/**
 * @function复制优惠券dataResult（token获取的数据）
 */
public class CopyCouponResult extends BaseModel {
    public CouponTokenData data;

    /**
     * This is an inner non-static class, so serializing an instance also writes its enclosing
     * CopyCouponResult, which is Serializable through BaseModel.
     */
    public class CouponTokenData implements Serializable {
        public String actual_price;
        public String after_price;
        public String coupon_id;
        public String coupon_date;
        public String describe;
        public String goods_id;
        public String title;
        public String picUrl;
        public String member;
        public String price;
        public String nickname;
        public String avatar;
        public String deal_num;
    }
}
