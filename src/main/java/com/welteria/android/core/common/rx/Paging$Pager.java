/*
 * Loads pages, reports whether a page has a successor, and supplies the merger.
 */
package com.welteria.android.core.common.rx;

import rx.Observable;

public interface Paging$Pager<T> {
    Observable<T> loadPage(T currentPage);

    boolean hasNextPage(T dataOfPage);

    Paging$PageMerger<T> getMerger();
}
