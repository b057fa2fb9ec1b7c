/*
 * Supplies the points rules page address and title to RegulationsActivity.
 */
package com.lc.dxalg.activity;

public class IntegralRegulationActivity extends RegulationsActivity {
    @Override
    public String getUrl() {
        return "https://www.mall.example/index.php/mobile/user_info/integral_rule.html";
    }

    @Override
    public String getTitleName() {
        return "积分规则";
    }
}
