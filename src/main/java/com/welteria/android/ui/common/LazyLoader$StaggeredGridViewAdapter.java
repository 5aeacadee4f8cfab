package com.welteria.android.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.etsy.android.grid.HeaderViewListAdapter;
import com.etsy.android.grid.StaggeredGridView;

/**
 * Adds and removes the loading footer through the grid's footer methods, which notify its
 * observer.
 */
class LazyLoader$StaggeredGridViewAdapter implements LazyLoader$HeaderFooterAdapter {
    private final StaggeredGridView gridView;

    public LazyLoader$StaggeredGridViewAdapter(StaggeredGridView gridView) {
        super();
        this.gridView = gridView;
    }

    public final void setScrollListener(AbsListView.OnScrollListener listener) {
        this.gridView.setOnScrollListener(listener);
    }

    public final void addFooter(View view) {
        // As with the list variant, an existing footer blocks adding another one.
        if(this.gridView.getFooterViewsCount() == 0) {
            // Register the view as a selectable footer; the grid notifies its observer itself.
            this.gridView.addFooterView(view, null, true);
        }
    }

    public final void removeFooter(View view) {
        // Nothing is removed unless the grid's adapter is the header-wrapping adapter.
        if(this.gridView.getAdapter() instanceof HeaderViewListAdapter) {
            // Drops the footer from the wrapping adapter and the grid's footer list, notifying the
            // grid's observer when it actually left the adapter.
            this.gridView.removeFooterView(view);
        }
    }

    public final ViewGroup getContainer() {
        return this.gridView;
    }
}
