/*
 * Sends a MatcherRequest through the owning MatchingService's backend API and returns its
 * UserResponse observable, which findMatches flattens into its output.
 */
package com.welteria.android.core.friends.invites.matching;

import com.welteria.android.core.api.backend.model.reqresp.MatcherRequest;
import com.welteria.android.core.api.backend.model.reqresp.UserResponse;

import rx.Observable;
import rx.functions.Func1;

class MatchingService$ExecuteServerMatchRequest implements Func1<MatcherRequest, Observable<UserResponse>> {
    final MatchingService service;

    MatchingService$ExecuteServerMatchRequest(MatchingService svc) {
        this.service = svc;
    }

    @Override
    public final Observable<UserResponse> call(MatcherRequest val) {
        // Reads the package-private backendApi field directly, so this class must stay in
        // MatchingService's package.
        return service.backendApi.matchUsers(val);
    }
}
