/*
 * Request that keeps its matcher strings as one comma-joined string.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import android.text.TextUtils;

import java.util.List;

public class MatcherRequest {

    private final String matchers;

    public MatcherRequest(List<String> matchers) {
        // Joined at construction, so ["a", "b"] becomes "a,b" and later changes to the list have
        // no effect.
        this.matchers = TextUtils.join(",", matchers);
    }
}
