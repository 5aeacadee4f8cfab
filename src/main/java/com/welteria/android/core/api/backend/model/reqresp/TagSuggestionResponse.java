/*
 * Response with a list of tag suggestions, each a name and a media count; defaults are an empty
 * list, an empty name and a zero count.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import java.util.Collections;
import java.util.List;

public class TagSuggestionResponse extends BaseResponse {
    public final List<TagSuggestion> response = Collections.emptyList();

    public static final class TagSuggestion {
        public final String name;
        public final int mediaCount;

        public TagSuggestion() {
            name = "";
            mediaCount = 0;
        }
    }
}
