package com.welteria.android.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.etsy.android.grid.ExtendableListView;
import com.etsy.android.grid.ExtendableListView$FixedViewInfo;
import com.etsy.android.grid.HeaderViewListAdapter;
import com.etsy.android.grid.StaggeredGridView;

import java.util.ArrayList;

/**
 * Adds and removes the loading footer by editing the grid's internal lists directly and then
 * notifying its observer.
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
            // Register the view as a selectable footer and notify the grid's observer.
            ExtendableListView listView = this.gridView;
            ExtendableListView$FixedViewInfo info = new ExtendableListView$FixedViewInfo(listView);
            info.a = view;
            info.b = null;
            info.c = true;
            listView.f.add(info);
            // The observer is notified only when both fields are set.
            if(listView.a != null && listView.d != null) {
                listView.d.onChanged();
            }
        }
    }

    public final void removeFooter(View view) {
        // Nothing is removed unless the grid's adapter is the header-wrapping adapter.
        if(this.gridView.getAdapter() instanceof HeaderViewListAdapter) {
            ExtendableListView listView = this.gridView;
            if(listView.f.size() > 0) {
                // Drop the footer from the wrapping adapter first, then from the grid's footer list.
                if(listView.a != null) {
                    HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) listView.a;
                    boolean removed = false;
                    // Views are compared by identity, and only the first matching entry is
                    // removed.
                    for(int index = 0; index < headerAdapter.b.size(); index++) {
                        if(headerAdapter.b.get(index).a == view) {
                            headerAdapter.b.remove(index);
                            headerAdapter.d = HeaderViewListAdapter.a(headerAdapter.a) && HeaderViewListAdapter.a(headerAdapter.b);
                            removed = true;
                            break;
                        }
                    }
                    // The observer is notified only when a footer actually left the wrapping
                    // adapter.
                    if(removed && listView.d != null) {
                        listView.d.onChanged();
                    }
                }
                ArrayList<ExtendableListView$FixedViewInfo> footers = listView.f;
                int size = footers.size();
                // The loop returns right after removing, so the cached size never goes stale.
                for(int index = 0; index < size; index++) {
                    if(footers.get(index).a == view) {
                        footers.remove(index);
                        return;
                    }
                }
            }
        }
    }

    public final ViewGroup getContainer() {
        return this.gridView;
    }
}
