/*
 * Recycler adapter item with no fields of its own that is also Serializable.
 */
package com.lc.dxalg.entity;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class EmptyText extends AppRecyclerAdapter.Item implements Serializable {
}
