/*
 * Wraps a single coupon_token string, which is null until it is assigned.
 */
package com.lc.dxalg.eventbus;

public class CopyCouponEvent {
    public String coupon_token;
}
