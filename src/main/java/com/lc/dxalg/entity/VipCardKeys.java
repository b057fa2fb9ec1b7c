/*
 * Serializable bundle of user_id, order_number and card_id, all null until they are set.
 */
package com.lc.dxalg.entity;

import java.io.Serializable;

public class VipCardKeys implements Serializable {

    public String user_id;
    public String order_number;
    public String card_id;
}
