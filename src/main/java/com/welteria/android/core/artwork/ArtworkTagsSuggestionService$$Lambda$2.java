/*
 * Guava function that takes one tag suggestion and returns its name; it turns the suggestion list
 * into the list of names.
 */
package com.welteria.android.core.artwork;

import com.google.common.base.Function;
import com.welteria.android.core.api.backend.model.reqresp.TagSuggestionResponse;

final class ArtworkTagsSuggestionService$$Lambda$2 implements Function {
  private static final ArtworkTagsSuggestionService$$Lambda$2 instance = new ArtworkTagsSuggestionService$$Lambda$2();

  private ArtworkTagsSuggestionService$$Lambda$2() {}

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object suggestion) {
    return ((TagSuggestionResponse.TagSuggestion) suggestion).name;
  }

}
