/*
 * Turns a list into an Observable that emits its elements one by one, so a flatMap step can fan a
 * list out into single items.
 */
package com.welteria.android.core.artwork;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final public class ArtworkQueryService$$Lambda$3 implements Func1 {
  private static final ArtworkQueryService$$Lambda$3 instance = new ArtworkQueryService$$Lambda$3();

  private ArtworkQueryService$$Lambda$3() {}

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object items) {
    return Observable.from((List) items);
  }

}
