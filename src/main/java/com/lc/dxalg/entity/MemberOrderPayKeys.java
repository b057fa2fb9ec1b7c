/*
 * Serializable bundle of user_id, order_number and goods_id, each starting as an empty string.
 */
package com.lc.dxalg.entity;

import java.io.Serializable;

public class MemberOrderPayKeys implements Serializable {
    public String user_id = "";
    public String order_number = "";
    public String goods_id = "";
}
