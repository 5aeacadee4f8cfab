/*
 * Paging data exposing one nullable next value, initialized to null.
 */
package com.welteria.android.core.api.backend.model.reqresp.common;

public class PagingInfo {

    public final Integer next = null;
}
