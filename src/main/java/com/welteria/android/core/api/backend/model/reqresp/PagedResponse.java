/*
 * Base for responses that carry paging information, plus a pager helper that decides from that
 * information whether another page follows.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import com.welteria.android.core.api.backend.model.reqresp.common.Errors;
import com.welteria.android.core.api.backend.model.reqresp.common.Meta;
import com.welteria.android.core.api.backend.model.reqresp.common.PagingInfo;
import com.welteria.android.core.common.rx.Paging$Pager;

/**
 * Basic response with pagination support.
 */
public class PagedResponse extends BaseResponse {

    public final PagingInfo paged;

    public PagedResponse() {
        paged = null;
    }

    protected PagedResponse(Meta meta, Errors errors, PagingInfo paged) {
        super(meta, errors);
        this.paged = paged;
    }

    /**
     * Bound to PagedResponse subtypes so the paged field is reachable on any response it is given.
     */
    public static abstract class GenericPager<T extends PagedResponse> implements Paging$Pager<T> {
        @Override
        public boolean hasNextPage(T response) {
            // A next page exists only when paging info is present and its next value is non-null;
            // a response built with null paging ends paging at once.
            return response.paged != null && response.paged.next != null;
        }
    }
}
