/*
 * Paged response holding a list of ArtworkInfo; merge combines another response's list with this
 * one into a new response that keeps this response's errors, paging and meta.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.reqresp.common.Errors;
import com.welteria.android.core.api.backend.model.reqresp.common.Meta;
import com.welteria.android.core.api.backend.model.reqresp.common.PagingInfo;
import com.welteria.android.utils.collections.CompositeUnmodifiableList;

import java.util.Collections;
import java.util.List;

public class ArtworkResponse extends PagedResponse {

    public final List<ArtworkInfo> response;

    public ArtworkResponse() {
        response = Collections.emptyList();
    }

    /**
     * Meta, errors and paging are all null here, so hasErrors returns false and a GenericPager
     * reports no next page for it.
     */
    public ArtworkResponse(List<ArtworkInfo> artwork) {
        super(null, null, null);
        this.response = artwork;
    }

    private ArtworkResponse(Errors errors, PagingInfo paged, Meta meta, List<ArtworkInfo> response) {
        super(meta, errors, paged);
        this.response = response;
    }

    /**
     * The argument's list goes into the composite first and this response's list second; only the
     * argument's list is used, and its errors, paging and meta are dropped, so the result pages on
     * from this response's paging.
     */
    public ArtworkResponse merge(ArtworkResponse response) {
        return new ArtworkResponse(
                this.errors,
                this.paged,
                this.meta,
                new CompositeUnmodifiableList<ArtworkInfo>(response.response, this.response)
        );
    }
}
