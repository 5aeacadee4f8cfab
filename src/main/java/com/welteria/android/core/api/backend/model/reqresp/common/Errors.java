/*
 * Holds the errors a backend response can report: general messages, messages per field name, and
 * one detail string; the getters and checks treat null as empty, so callers need no null tests.
 */
package com.welteria.android.core.api.backend.model.reqresp.common;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Errors {

    public List<String> nonFieldErrors;
    public Map<String, List<String>> fieldErrors;
    public String detail;

    /**
     * True when there is at least one general message or a non-empty detail; field errors are not
     * counted here.
     */
    public boolean hasGeneralErrors( ) {
        return (nonFieldErrors != null && !nonFieldErrors.isEmpty()) || !TextUtils.isEmpty( detail );
    }

    public List<String> getNonFieldErrors( ) {
        return nonFieldErrors == null ? Collections.<String>emptyList() : nonFieldErrors;
    }

    public Map<String, List<String>> getFieldErrors( ) {
        return fieldErrors == null ? Collections.<String, List<String>>emptyMap() : fieldErrors;
    }

    public boolean hasFieldErrors( ) {
        return fieldErrors != null && !fieldErrors.isEmpty();
    }

    public boolean hasAnyErrors( ) {
        return hasGeneralErrors() || hasFieldErrors();
    }

    public String getMessageToLog( ) {
        // A null detail prints as the text null, so no errors at all gives "null\n\n{}".
        return detail + "\n" + TextUtils.join( ", ", getNonFieldErrors() ) + "\n" + getFieldErrors().toString();
    }
}
