/*
 * Response whose payload is a nested object with one numeric id; both classes have only private
 * constructors, leaving response null and id zero unless set otherwise.
 */
package com.welteria.android.core.api.backend.model.reqresp;

public class NewArtworkResponse extends BaseResponse {

    public final NewArtworkId response = null;

    private NewArtworkResponse() {}

    public static class NewArtworkId {
        public final long id;

        private NewArtworkId() {
            id = 0L;
        }
    }
}
