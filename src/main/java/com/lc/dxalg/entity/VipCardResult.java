/*
 * Adds to BaseModel a MemberStatus holding one card_id that starts empty, and a list of
 * VipCardItem that starts empty.
 */
package com.lc.dxalg.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @function:VIP次数卡
 */
public class VipCardResult extends BaseModel {

    public MemberStatus member_status;
    public List<VipCardItem> data = new ArrayList<>();


    public class MemberStatus{
        public String card_id = "";
    }
}
