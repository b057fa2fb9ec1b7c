/*
 * Pair of type and money strings, both set through its only constructor.
 */
package com.lc.dxalg.entity;

public class WalletCard {

    public String type ;
    public String money ;


    public WalletCard(String type, String money) {
        this.type = type;
        this.money = money;
    }

}
