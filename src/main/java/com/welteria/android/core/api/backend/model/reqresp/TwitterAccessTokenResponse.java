/*
 * Response holding a signed reverse-auth string from which the OAuth token and its secret are
 * extracted lazily, on the first request for either.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import com.welteria.android.utils.DataUtils;

import java.util.Map;

public class TwitterAccessTokenResponse extends BaseResponse {
    public TwitterAccessToken response;

    public static class TwitterAccessToken {

        private final String signedReverseAuthResponse;

        private String oAuthToken;
        private String oAuthTokenSecret;

        public TwitterAccessToken(String signedReverseAuthResponse) {
            this.signedReverseAuthResponse = signedReverseAuthResponse;
        }

        // Extracts the token and its secret from the key/value encoded reverse auth response.
        private void parseData() {
            Map<String, String> data = DataUtils.parseQueryString(signedReverseAuthResponse);

            this.oAuthToken = data.get("oauth_token");
            this.oAuthTokenSecret = data.get("oauth_token_secret");
        }

        /**
         * Parsing runs while the token is null and fills both fields at once, so a later secret
         * call reuses the result; if a key is absent its field stays null and each call parses
         * again.
         */
        public String getOAuthToken() {
            if (oAuthToken == null) {
                parseData();
            }

            return oAuthToken;
        }

        /**
         * Mirrors getOAuthToken but checks its own field, so either getter may be called first.
         */
        public String getOAuthTokenSecret() {
            if (oAuthTokenSecret == null) {
                parseData();
            }

            return oAuthTokenSecret;
        }
    }
}
