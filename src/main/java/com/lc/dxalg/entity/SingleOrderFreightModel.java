/*
 * Extends BaseModel with one FreightData of six int fields and four string fields; the strings
 * start empty and the ints start at zero.
 */
package com.lc.dxalg.entity;

/**
 * @function:订单运费
 */
public class SingleOrderFreightModel extends BaseModel {

    public FreightData data;


    public class FreightData{
        public int type ;
        public int is_condition;
        public int upper_num;
        public int dis_type;
        public int discount_postage_rules ;
        public int extend_num_unit ;

        public String base_amount = "";
        public String extend_amount = "";
        public String discount = "";
        public String dis_cause = "";


    }

}
