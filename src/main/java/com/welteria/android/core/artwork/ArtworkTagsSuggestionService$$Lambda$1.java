/*
 * Maps a tag-suggestion response to a plain list of tag names, kept in the order of the response.
 */
package com.welteria.android.core.artwork;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.welteria.android.core.api.backend.model.reqresp.TagSuggestionResponse;

import rx.functions.Func1;

final public class ArtworkTagsSuggestionService$$Lambda$1 implements Func1 {
  private static final ArtworkTagsSuggestionService$$Lambda$1 instance = new ArtworkTagsSuggestionService$$Lambda$1();

  private ArtworkTagsSuggestionService$$Lambda$1() {}

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object response) {
    TagSuggestionResponse tagSuggestion = (TagSuggestionResponse) response;
    // Collections2.transform returns a lazy view that maps each element on access; copying it into
    // an ArrayList maps every element once, up front, and gives a list that no longer depends on
    // the view.
    return Lists.newArrayList(Collections2.transform(tagSuggestion.response,
                                         ArtworkTagsSuggestionService$$Lambda$2.getInstance()));
  }

}
