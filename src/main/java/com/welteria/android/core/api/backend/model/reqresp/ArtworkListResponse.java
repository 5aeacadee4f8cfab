/*
 * Response carrying a list of ArtworkId values alongside the meta and error data inherited from
 * BaseResponse.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import com.welteria.android.core.api.backend.model.ArtworkId;
import com.welteria.android.core.api.backend.model.reqresp.common.Errors;
import com.welteria.android.core.api.backend.model.reqresp.common.Meta;

import java.util.Collections;
import java.util.List;

public class ArtworkListResponse extends BaseResponse {

    public final List<ArtworkId> response;

    /**
     * The no-argument form sets response to an empty list rather than null, and leaves meta and
     * errors null through the base constructor.
     */
    public ArtworkListResponse() {
        response = Collections.emptyList();
    }

    public ArtworkListResponse(Meta meta, Errors errors, List<ArtworkId> response) {
        super(meta, errors);
        this.response = response;
    }
}
