/*
 * Adds nothing to BaseModel, so it carries only the inherited code, message and order_number.
 */
package com.lc.dxalg.entity;

public class RecommendTypeResult extends BaseModel {
}
