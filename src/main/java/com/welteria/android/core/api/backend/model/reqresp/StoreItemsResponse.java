/*
 * Response listing store items, each reduced to its Android bundle name; the list defaults to
 * empty and each name to an empty string.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import java.util.Collections;
import java.util.List;

public class StoreItemsResponse extends BaseResponse {

    public final List<StoreItem> response = Collections.emptyList();

    private StoreItemsResponse() {}

    public static class StoreItem {
        public final String bundleNameAndroid;

        private StoreItem() {
            bundleNameAndroid = "";
        }
    }
}
