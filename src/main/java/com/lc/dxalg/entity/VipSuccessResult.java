/*
 * Adds to BaseModel a list of VipSuccessGoodsItem that starts empty rather than null.
 */
package com.lc.dxalg.entity;

import java.util.ArrayList;
import java.util.List;

public class VipSuccessResult extends BaseModel {

    public List<VipSuccessGoodsItem> data = new ArrayList<>();
}
