/*
 * Wraps the collected list of non-null match hashes into a single MatcherRequest, which
 * findMatches sends in one backend call.
 */
package com.welteria.android.core.friends.invites.matching;

import com.welteria.android.core.api.backend.model.reqresp.MatcherRequest;

import java.util.List;

import rx.functions.Func1;

class MatchingService$CreateServerMatchRequest implements Func1<List<String>, MatcherRequest> {
    @Override
    public final MatcherRequest call(List<String> items) {
        return new MatcherRequest(items);
    }
}
