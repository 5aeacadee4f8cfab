/*
 * Binds the views of a FilterFriendsView layout into the view's package-private fields and wires
 * the search-more button to the view's listener; inject runs once the layout is inflated and reset
 * clears the same four fields again.
 */
package com.welteria.android.ui.main.friends.view;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;

public class FilterFriendsView$$ViewInjector
{

	/**
	 * Each lookup fails if the id is missing from source; the description string only names the
	 * target in that failure.
	 */
	public static void inject(Finder finder, final FilterFriendsView target, Object source)
	{
		View view = finder.findRequiredView(source, R.id.progress_view, "field 'progressBar'");
		target.progressBar = (ProgressBar)view;
		view = finder.findRequiredView(source, R.id.result_list_view, "field 'resultListView'");
		target.resultListView = (ListView)view;
		view = finder.findRequiredView(source, R.id.search_more_button, "field 'searchMoreButton' and method 'onSearchMoreButtonClicked'");
		target.searchMoreButton = (Button)view;
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View clicked)
			{
				// The listener field is read at click time, so a listener set after injection
				// still takes effect; while it is null, clicks do nothing.
				if (target.searchMoreClickListener != null)
				{
					target.searchMoreClickListener.onSearchMoreClick();
				}
			}
		});
        target.noFriendsFound = (TextView) finder.findRequiredView(source, R.id.search_no_friends_found, "field 'noFriendsFound'");
	}

	public static void reset(FilterFriendsView target)
	{
		target.progressBar = null;
		target.resultListView = null;
		target.searchMoreButton = null;
        target.noFriendsFound = null;
	}

}
