/*
 * Response carrying a single ArtworkInfo, null unless something else fills it.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import com.welteria.android.core.api.backend.model.ArtworkInfo;

public class SingleArtworkResponse extends BaseResponse {

    public final ArtworkInfo response = null;
}
