/*
 * Pages a list or grid as the user scrolls: it shows a progress footer, listens for scrolls and
 * asks the current page for the next one when the last item comes into view. setPage must be
 * called with each new page; it clears the loading flag and shows the footer only while more pages
 * remain. Until the first setPage, scrolling requests nothing.
 */
package com.welteria.android.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dapper.welteria.R;
import com.etsy.android.grid.StaggeredGridView;
import com.welteria.android.core.common.rx.Paging$Paged;

public class LazyLoader implements AbsListView.OnScrollListener
{
	private final View loadingView;
	private final LazyLoader$HeaderFooterAdapter adapter;
	
	private boolean loading = false;
	private Paging$Paged<?> page;
	
	private LazyLoader(LazyLoader$HeaderFooterAdapter adapter, Context context)
	{
		this.adapter = adapter;
		this.loadingView = LayoutInflater.from(context).inflate(R.layout.view_progress_list_item,
			adapter.getContainer(), false);
		// The footer is added at construction, before any page is known, so progress shows from
		// the start.
		adapter.addFooter(loadingView);
	}
	
	private static LazyLoader create(LazyLoader$HeaderFooterAdapter adapter, Context context)
	{
		LazyLoader lazyLoader = new LazyLoader(adapter, context);
		adapter.setScrollListener(lazyLoader);
		return lazyLoader;
	}
	
	public static LazyLoader forListView(ListView listView)
	{
		return create(new LazyLoader$ListViewAdapter(listView), listView.getContext());
	}
	
	public static LazyLoader forStaggeredGridView(StaggeredGridView layout)
	{
		return create(new LazyLoader$StaggeredGridViewAdapter(layout), layout.getContext());
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int state)
	{
	}
	
	/**
	 * Example: first visible 15, 5 visible, 20 total gives 20 == 20, so next() runs; with 22 total
	 * nothing happens.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
		int totalItemCount)
	{
		// Fetch the next page once the last item becomes visible.
		if (totalItemCount > 0 && !loading && page != null && page.isAttached() &&
			page.canLoadMore() && firstVisibleItem + visibleItemCount == totalItemCount)
		{
			// Until setPage brings the next page, further scrolls ask for nothing more.
			loading = true;
			page.next();
		}
	}
	
	public final void setPage(Paging$Paged<?> page)
	{
		this.page = page;
		loading = false;
		if (page.canLoadMore())
			adapter.addFooter(loadingView);
		else
			adapter.removeFooter(loadingView);
	}
}
