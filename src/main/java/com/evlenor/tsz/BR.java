package com.evlenor.tsz;

/**
 * Ids of the bindable variables, as DataBinderMapperImpl's InnerBrLookup names them and the
 * bindings' setVariable and notifyPropertyChanged use them. 0 stands for every property.
 */
public class BR {
  public static final int _all = 0;

  public static final int handle = 1;

  public static final int trafficCode = 2;
}
