// Stand-in for RxLife's observable (not served).
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observers.DisposableObserver;

/** Stand-in for RxLife's observable (not served); see {@link RxLife}. */
public final class ObservableLife<T> {
  private final Observable<T> upstream;
  private final LifecycleOwner owner;

  ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
    this.upstream = upstream.observeOn(AndroidSchedulers.mainThread());
    this.owner = owner;
  }

  /** Subscribes with an answer and an error callback. */
  public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
    return bind(upstream.subscribe(onNext, onError));
  }

  /** Subscribes an observer. */
  public void subscribe(DisposableObserver<T> observer) {
    bind(upstream.subscribeWith(observer));
  }

  private Disposable bind(Disposable disposable) {
    owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
      if (event == Lifecycle.Event.ON_DESTROY) {
        disposable.dispose();
      }
    });
    return disposable;
  }
}
