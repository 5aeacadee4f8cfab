/*
 * One page of search results, or several pages merged, together with the paging info needed to
 * fetch the next page.
 */
package com.welteria.android.core.friends.search;

import android.support.annotation.Nullable;

import com.welteria.android.core.api.backend.model.reqresp.common.PagingInfo;
import com.welteria.android.utils.collections.CompositeUnmodifiableList;

import java.util.Collections;
import java.util.List;

public class SearchService$SearchResult {
        public final PagingInfo             paging;
        public final List<SearchService$FoundUser> foundUsers;

        public SearchService$SearchResult(PagingInfo info, List<SearchService$FoundUser> users) {
            paging = info;
            foundUsers = users;
        }

        /**
         * The result takes the paging of the newer page and lists the earlier users before the new
         * ones; for example, 20 previous users and 10 incoming give 30. Prev is null for the first
         * page.
         */
        public static SearchService$SearchResult merge(@Nullable SearchService$SearchResult prev, SearchService$SearchResult inc) {
            return new SearchService$SearchResult(inc.paging, new CompositeUnmodifiableList<>(prev != null ? prev.foundUsers : Collections.<SearchService$FoundUser>emptyList(), inc.foundUsers));
        }
    }
