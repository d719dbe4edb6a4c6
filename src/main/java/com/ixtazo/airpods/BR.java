package com.ixtazo.airpods;

/**
 * A convenience class to access generated variables.
 */
public class BR {
  /**
   * Generated ids for binding variables; _all (0) means every variable.
   */
  public static final int _all = 0;

  public static final int viewModel = 1;
}
