/*
 * Binds the five view fields of a SearchArtworksFragment to views looked up by id under a given
 * source, and later sets them back to null so the fragment no longer holds the old view tree;
 * inject must be called again before the fields are used after a reset.
 */
package com.welteria.android.ui.main.artworks;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;
import com.welteria.android.ui.common.AdapterViewWrapper;

/**
 * Injects and resets the views of a {@link SearchArtworksFragment}.
 */
public class SearchArtworksFragment$$ViewInjector {

	public static void inject(Finder finder, final SearchArtworksFragment target, Object source) {
		// findRequiredView fails when the id is absent from the source, and the quoted text names
		// the field in that failure; the cast fails if the layout puts a different widget type
		// under the id.
		target.tagsSearchView = (AutoCompleteTextView)finder.findRequiredView(source, R.id.artwork_search_tags, "field 'tagsSearchView'");
		target.querySearchView = (EditText)finder.findRequiredView(source, R.id.artwork_search_query, "field 'querySearchView'");
		target.adapterViewWrapper = (AdapterViewWrapper)finder.findRequiredView(source, R.id.artwork_search_result, "field 'adapterViewWrapper'");
		// The progress indicators are kept as plain View, so no cast is needed and any widget type
		// under these ids works.
		target.queryProgressBar = finder.findRequiredView(source, R.id.query_progress, "field 'queryProgressBar'");
		target.tagsProgressBar = finder.findRequiredView(source, R.id.tags_progress, "field 'tagsProgressBar'");
	}

	/**
	 * After this call each of the five fields is null until the next inject.
	 */
	public static void reset(SearchArtworksFragment target) {
		target.tagsSearchView = null;
		target.querySearchView = null;
		target.adapterViewWrapper = null;
		target.queryProgressBar = null;
		target.tagsProgressBar = null;
	}
}
