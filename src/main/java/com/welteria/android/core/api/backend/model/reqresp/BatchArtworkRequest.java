/*
 * Request wrapping artwork ids whose string form is the ids joined by commas.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import android.text.TextUtils;

import java.util.Collection;

public class BatchArtworkRequest {
    private final Collection<Long> ids;

    public BatchArtworkRequest(Collection<Long> ids) {
        this.ids = ids;
    }

    /**
     * Ids are joined in the collection's iteration order, so ids 3 and 17 give "3,17".
     */
    @Override
    public String toString() {
        return TextUtils.join(",", ids);
    }
}
