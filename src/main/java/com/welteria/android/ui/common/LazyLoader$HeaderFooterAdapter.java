/*
 * Lets the lazy loader attach its footer and scroll listener to a list or grid the same way.
 */
package com.welteria.android.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

interface LazyLoader$HeaderFooterAdapter {
    void addFooter(View view);

    ViewGroup getContainer();

    void removeFooter(View view);

    void setScrollListener(AbsListView.OnScrollListener listener);
}
