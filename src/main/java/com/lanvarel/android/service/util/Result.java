/*
 * Callback that hands a single value of type T back to its caller through onResult.
 */
package com.lanvarel.android.service.util;

public interface Result<T> {
  void onResult(T result);
}
