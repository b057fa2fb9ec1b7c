/*
 * Plain holder of a selection flag that starts false, an int icon and a type string, filled
 * through one of three constructors.
 */
package com.lc.dxalg.entity;

public class BaseBean {
    public boolean isChose = false;
    public int icon ;
    public String type = "";

    public BaseBean() {
    }

    public BaseBean(int icon) {
        this.icon = icon;
    }

    public BaseBean(int icon, String type) {
        this.icon = icon;
        this.type = type;
    }
}
