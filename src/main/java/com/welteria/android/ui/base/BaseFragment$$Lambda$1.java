/*
 * Action1 that passes each error to BaseFragment.handleErrorIfAdded for the fragment it was
 * created with; a value that is not a Throwable makes the cast throw ClassCastException.
 */
package com.welteria.android.ui.base;

import rx.functions.Action1;

/**
 * Adds support for default error handling logic.
 */
public final class BaseFragment$$Lambda$1 implements Action1 {
  private final BaseFragment fragment;

  private BaseFragment$$Lambda$1(BaseFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(BaseFragment fragment) {
    return new BaseFragment$$Lambda$1(fragment);
  }

  @Override public final void call(Object error) {
    BaseFragment.handleErrorIfAdded(fragment, (Throwable) error);
  }
}
