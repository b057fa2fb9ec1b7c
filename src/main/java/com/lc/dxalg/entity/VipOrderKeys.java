/*
 * Serializable bundle of four strings plus an AddressKey that is created together with the object.
 */
package com.lc.dxalg.entity;

import java.io.Serializable;

public class VipOrderKeys implements Serializable {

    public AddressKey address = new AddressKey();
    public String user_id;
    public String card_id;
    public String price;
    public String address_id;

        /**
         * This is an inner non-static class, so serializing it also writes its enclosing
         * VipOrderKeys.
         */
        public class AddressKey implements Serializable{
            public String name;
            public String phone;
            public String area_info;
            public String address;
    }
}
