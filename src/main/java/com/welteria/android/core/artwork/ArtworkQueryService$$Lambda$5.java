/*
 * Reducer that joins strings with commas and puts no comma before the first element.
 */
package com.welteria.android.core.artwork;

import rx.functions.Func2;

final public class ArtworkQueryService$$Lambda$5 implements Func2 {
  private static final ArtworkQueryService$$Lambda$5 instance = new ArtworkQueryService$$Lambda$5();

  private ArtworkQueryService$$Lambda$5() {}

  public static Func2 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object first, Object second) {
    String joined = (String) first;
    String next = (String) second;
    // Starting from the seed "", reducing "3" and then "7" gives "3" and then "3,7".
    return joined.isEmpty() ? joined + next : (joined + "," + next);
  }

}
