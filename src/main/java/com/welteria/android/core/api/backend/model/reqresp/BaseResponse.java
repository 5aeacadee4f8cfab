/*
 * Common base for backend responses, holding optional error and meta data that subclasses pass up
 * through the protected constructors.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import com.welteria.android.core.api.backend.model.reqresp.common.Errors;
import com.welteria.android.core.api.backend.model.reqresp.common.Meta;

public class BaseResponse {
    public final Errors errors;
    public final Meta meta;

    public BaseResponse() {
        errors = null;
        meta = null;
    }

    protected BaseResponse(Errors errors) {
        this.errors = errors;
        this.meta = null;
    }

    protected BaseResponse(Meta meta, Errors errors) {
        this.meta = meta;
        this.errors = errors;
    }

    /**
     * A null errors object counts as no errors; otherwise the answer comes from
     * Errors.hasAnyErrors.
     */
    public boolean hasErrors() {
        return errors != null && errors.hasAnyErrors();
    }
}
