/*
 * Applies the lazy loader's footer and scroll listener to a ListView.
 */
package com.welteria.android.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

class LazyLoader$ListViewAdapter implements LazyLoader$HeaderFooterAdapter {
    private final ListView listView;

    public LazyLoader$ListViewAdapter(ListView listView) {
        super();
        this.listView = listView;
    }

    public final void setScrollListener(AbsListView.OnScrollListener listener) {
        this.listView.setOnScrollListener(listener);
    }

    public final void addFooter(View view) {
        // Only one footer is added; with any footer present, even a different view, the call does
        // nothing.
        if(this.listView.getFooterViewsCount() == 0) {
            // Detach the adapter while adding the footer, then attach it again.
            ListAdapter adapter = this.listView.getAdapter();
            // Setting the adapter after the footer is added makes the list wrap it so the new
            // footer is shown.
            this.listView.setAdapter(null);
            this.listView.addFooterView(view);
            this.listView.setAdapter(adapter);
        }
    }

    public final void removeFooter(View view) {
        this.listView.removeFooterView(view);
    }

    public final ViewGroup getContainer() {
        return this.listView;
    }
}
