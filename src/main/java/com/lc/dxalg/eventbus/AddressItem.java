/*
 * Six string fields, including template_id, all null until assigned, with only the default
 * constructor.
 */
package com.lc.dxalg.eventbus;

public class AddressItem {

    public String address;
    public String area_info;
    public String id;
    public String name;
    public String phone;
    public String template_id;
}
