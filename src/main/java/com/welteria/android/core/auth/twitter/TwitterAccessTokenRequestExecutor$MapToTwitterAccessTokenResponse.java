/*
 * Turns the access token body into a response object by reading four keys from the parsed query
 * string.
 */
package com.welteria.android.core.auth.twitter;

import com.welteria.android.utils.DataUtils;

import java.util.Map;

import rx.functions.Func1;

/**
 * Parses the form-encoded body ("oauth_token=...&oauth_token_secret=...&user_id=...&screen_name=...").
 * A missing key leaves its field null.
 */
public class TwitterAccessTokenRequestExecutor$MapToTwitterAccessTokenResponse implements Func1<String, TwitterAccessTokenRequestExecutor$TwitterAccessTokenResponse> {

    public TwitterAccessTokenRequestExecutor$MapToTwitterAccessTokenResponse() {
        super();
    }

    @Override
    public TwitterAccessTokenRequestExecutor$TwitterAccessTokenResponse call(String body) {
        Map<String, String> data = DataUtils.parseQueryString(body);
        // Example: "oauth_token=a&oauth_token_secret=b" gives token a and secret b, with userId
        // and screenName null. Any extra keys are ignored.
        return new TwitterAccessTokenRequestExecutor$TwitterAccessTokenResponse(data.get("oauth_token"), data.get("oauth_token_secret"), data.get("user_id"), data.get("screen_name"));
    }
}
