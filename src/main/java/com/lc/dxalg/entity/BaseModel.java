/*
 * Shared base that gives its subclasses a numeric code, a message and an order_number.
 */
package com.lc.dxalg.entity;

import java.io.Serializable;

/**
 * 基本返回数据
 */
public class BaseModel implements Serializable {
    public int code;
    public String message;
    public String order_number;
}
