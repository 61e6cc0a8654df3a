/*
 * Holds a single integer constant, _all, set to zero.
 */
package com.sellavan.stock;

public class BR {
  public static final int _all = 0;
}
