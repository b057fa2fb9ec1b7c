/*
 * Adds to BaseModel a list of strings that starts empty rather than null.
 */
package com.lc.dxalg.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @function:公司信息
 */
public class CompanyInfoResult extends BaseModel {
    public List<String> data = new ArrayList<>();
}
