package com.lc.dxalg.activity;

/**
 * Supplies the red packet rules title and page address to RegulationsActivity.
 */
public class RedPocketRegulationsActivity extends RegulationsActivity {

    @Override
    public String getTitleName() {
        return "红包规则";
    }

    @Override
    public String getUrl() {
        return "https://www.shop.example/index.php/mobile/user_info/packet_rule.html";
    }
}
