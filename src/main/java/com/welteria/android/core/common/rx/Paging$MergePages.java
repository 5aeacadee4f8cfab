/*
 * Adapts a PageMerger to an Rx map step: it holds the current page and merges each newly loaded
 * page into it.
 */
package com.welteria.android.core.common.rx;

import rx.functions.Func1;

class Paging$MergePages<T> implements Func1<T, T> {
    private final Paging$PageMerger<T> merger;
    private final T page;

    public Paging$MergePages(Paging$PageMerger<T> merger, T page) {
        this.merger = merger;
        this.page = page;
    }

    @Override
    public final T call(T next) {
        return this.merger.merge(this.page, next);
    }
}
