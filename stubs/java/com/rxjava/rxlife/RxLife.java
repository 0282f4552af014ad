// Stand-in for RxLife (not served).
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;
import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * Stand-in for RxLife (not served): ties a request to a screen's lifecycle; its answer arrives on
 * the main thread and is dropped once the screen is destroyed.
 */
public final class RxLife {
  private RxLife() {
  }

  /** Main-thread delivery, disposed when {@code owner} is destroyed. */
  public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
    return upstream -> new ObservableLife<>(upstream, owner);
  }
}
