/*
 * Serializable pair of a string id and a float price.
 */
package com.lc.dxalg.eventbus;

import java.io.Serializable;

public class CopyCouponDataEvent implements Serializable {
    public String id;
    public float price;
}
