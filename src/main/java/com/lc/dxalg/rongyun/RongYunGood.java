/*
 * Holds one goods item's id, title, price and picture as strings. They are set only in the
 * constructor and read back through getters. No value is checked or converted, so nulls pass
 * straight through.
 */
package com.lc.dxalg.rongyun;

/**
 * Goods shown as a card in a customer-service chat.
 */
public class RongYunGood {

    private String id;
    private String title;
    private String money;
    private String pic;

    public RongYunGood(String id, String title, String money, String pic) {
        this.id = id;
        this.title = title;
        this.money = money;
        this.pic = pic;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getPic() {
        return pic;
    }
}
