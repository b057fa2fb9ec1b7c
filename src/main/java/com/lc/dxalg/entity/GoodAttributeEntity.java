/*
 * A titled, serializable list of Attribute entries, each a LineEntity with one attribute string.
 */
package com.lc.dxalg.entity;

import com.zcx.helper.view.line.LineEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodAttributeEntity implements Serializable {

    public String title;
    public List<Attribute> list = new ArrayList<>();


    /**
     * Attribute is static, so its instances can exist without a GoodAttributeEntity.
     */
    public static class Attribute extends LineEntity implements Serializable {
        public String attribute;
    }
}
