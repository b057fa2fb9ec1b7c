/*
 * Holds no fields, and its explicit constructor does nothing beyond the default.
 */
package com.lc.dxalg.eventbus;

/**
 *
 * 刷新优惠券
 */
public class CouponEvent {

    public CouponEvent(){

    }
}
