/*
 * Serializable bundle of user_id, price and name, each starting as an empty string.
 */
package com.lc.dxalg.entity;

import java.io.Serializable;

public class DepositBalanceKeys implements Serializable {
    public String user_id = "";
    public String price = "";
    public String name = "";
}
