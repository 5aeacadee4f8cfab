/*
 * Combines the current page's data with a newly loaded page into one value.
 */
package com.welteria.android.core.common.rx;

public interface Paging$PageMerger<T> {
    T merge(T currentPageData, T nextPageData);
}
