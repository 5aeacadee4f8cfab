/*
 * Merger used when a pager supplies none: each loaded page replaces the current one.
 */
package com.welteria.android.core.common.rx;

class Paging$NoMergePageMerger<T> implements Paging$PageMerger<T> {
    Paging$NoMergePageMerger() {
    }

    @Override
    public final T merge(T currentPageData, T nextPageData) {
        return nextPageData;
    }
}
