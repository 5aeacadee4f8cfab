/*
 * A single shared Guava function that reads an artwork's id, used by ArtworkRepository.idsOf.
 */
package com.welteria.android.core.artwork;

import com.google.common.base.Function;
import com.welteria.android.core.api.backend.model.ArtworkInfo;

/**
 * Maps an artwork to its id; it captures nothing, so one shared instance serves every caller.
 */
final public class ArtworkRepository$$Lambda$2 implements Function {
  private static final ArtworkRepository$$Lambda$2 instance = new ArtworkRepository$$Lambda$2();

  private ArtworkRepository$$Lambda$2() {}

  public static Function lambdaFactory$() {
    return instance;
  }

  @Override
  public Object apply(Object artwork) {
    // The raw Function casts its input, so anything but an ArtworkInfo throws ClassCastException.
    // The id comes back boxed as an Object.
    return ((ArtworkInfo) artwork).id;
  }

}
