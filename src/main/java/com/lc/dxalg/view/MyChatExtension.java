/*
 * Declares an empty public class with no fields or methods.
 */
package com.lc.dxalg.view;

public class MyChatExtension {
}
