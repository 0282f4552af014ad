/*
 * Data-binding mapper that adds no bindings of its own. Its a() method returns two newly created
 * dependent mappers: the base-adapters one and the com.chad.library one.
 */
package com.bz.ziti.diy;

import android.util.SparseIntArray;

import androidx.databinding.e_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends e_2 {

  private static final SparseIntArray emptyIntArray = new SparseIntArray(0);

  @Override
  public List<e_2> a() {
    ArrayList<e_2> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
