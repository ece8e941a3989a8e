/*
 * Integer ids for data-binding layout variables, with _all as zero.
 */
package com.miverix;

public class BR {
  public static final int _all = 0;

  public static final int jobvm = 1;

  public static final int pendingObj = 2;

  public static final int tkmObj = 3;
}
