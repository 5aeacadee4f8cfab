/*
 * Pager behind Paging.singlePage: it never reports a next page, and it supplies no loaded page or
 * merger, so such a page cannot load more.
 */
package com.welteria.android.core.common.rx;

import rx.Observable;

class Paging$SinglePagePager<T> implements Paging$Pager<T> {
    Paging$SinglePagePager() {
    }

    @Override
    public final Observable<T> loadPage(T currentPage) {
        return null;
    }

    @Override
    public boolean hasNextPage(T dataOfPage) {
        return false;
    }

    @Override
    public final Paging$PageMerger<T> getMerger() {
        return null;
    }
}
