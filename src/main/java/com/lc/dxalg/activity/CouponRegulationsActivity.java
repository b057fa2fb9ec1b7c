/*
 * Supplies the coupon rules title and web page address to the shared regulations screen.
 */
package com.lc.dxalg.activity;

/**
 * 优惠券规则
 */
public class CouponRegulationsActivity extends RegulationsActivity {

    @Override
    public String getTitleName() {
        return "优惠券使用说明";
    }

    @Override
    public String getUrl() {
        return "https://www.shop.example/index.php/mobile/user_info/app_coupon_rule";
    }

}
