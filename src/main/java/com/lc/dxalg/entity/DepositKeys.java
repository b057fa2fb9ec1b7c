/*
 * Serializable bundle of six string fields, from user_id through real_name, each starting as an
 * empty string.
 */
package com.lc.dxalg.entity;

import java.io.Serializable;

public class DepositKeys implements Serializable {
    public String user_id = "";
    public String price = "";
    public String way = "";
    public String account = "";
    public String name = "";
    public String real_name = "";
}
