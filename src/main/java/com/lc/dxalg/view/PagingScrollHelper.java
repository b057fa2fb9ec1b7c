/*
 * Declares an empty helper class with no fields or methods.
 */
package com.lc.dxalg.view;

public class PagingScrollHelper {
}
