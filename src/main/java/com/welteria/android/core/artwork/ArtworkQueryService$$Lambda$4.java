/*
 * Maps a Friend to the string form of its id, so the ids of several friends can later be joined
 * into one text.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.friends.model.Friend;

import rx.functions.Func1;

final public class ArtworkQueryService$$Lambda$4 implements Func1 {
  private static final ArtworkQueryService$$Lambda$4 instance = new ArtworkQueryService$$Lambda$4();

  private ArtworkQueryService$$Lambda$4() {}

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object friend) {
    return String.valueOf(((Friend) friend).getId());
  }

}
