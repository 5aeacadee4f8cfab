/*
 * Lets the user search artworks either by tag, with autocomplete suggestions, or by free-text
 * query, and shows the paged results in a staggered grid. Typing in either field clears the other.
 * The text of both fields is combined into SearchQuery values, which drive progress display, a 300
 * ms quiet period, empty-prompt handling and loading. Results pass through the flagged-artwork
 * filter into an ArtworkListAdapter, which is reused when one is present. Clicked items go to a
 * browse behavior that the host activity must supply.
 */
package com.welteria.android.ui.main.artworks;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.InjectView;

import com.dapper.welteria.R;
import com.etsy.android.grid.HeaderViewListAdapter;
import com.etsy.android.grid.StaggeredGridView;
import com.google.common.base.Preconditions;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.artwork.ArtworkQueryService;
import com.welteria.android.core.artwork.ArtworkTagsSuggestionService;
import com.welteria.android.core.artwork.FlaggedArtworksFilter;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.common.LazyLoader;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.rx.EditTextObservable;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SearchArtworksFragment extends ChatUIFragment {

    /**
     * Filled by the inject adapter before the fragment's views exist.
     */
    @Inject ArtworkQueryService artworkQueryService;
    @Inject ArtworkTagsSuggestionService artworkTagsSuggestionService;
    @Inject FlaggedArtworksFilter flaggedArtworksFilter;
    @Inject Picasso picasso;

    /**
     * Filled from the inflated layout by the view injector and null after its reset.
     */
    @InjectView(R.id.artwork_search_tags) AutoCompleteTextView tagsSearchView;
    @InjectView(R.id.artwork_search_query) EditText querySearchView;
    @InjectView(R.id.artwork_search_result) AdapterViewWrapper adapterViewWrapper;
    @InjectView(R.id.query_progress) View queryProgressBar;
    @InjectView(R.id.tags_progress) View tagsProgressBar;

    /**
     * Created in onViewCreated and handed each displayed page by the subscriber in
     * createSubscription.
     */
    LazyLoader lazyLoader;
    ArtworkBrowseBehavior browseBehavior;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // checkState throws IllegalStateException when the host activity does not implement
        // BrowseBehaviorProvider, so attaching to any other activity fails here rather than on the
        // first item click.
        Preconditions.checkState(activity instanceof ArtworkBrowseBehavior.BrowseBehaviorProvider);
        browseBehavior =
                ((ArtworkBrowseBehavior.BrowseBehaviorProvider) activity).getBrowseBehavior();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_artwork_search, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // The two subscriptions below keep at most one field filled: non-empty text in one clears
        // the other, and the empty text that clearing produces is filtered out, so the two clears
        // do not trigger each other in turn.
        super.onViewCreated(view, savedInstanceState);

        // Clear active query state on tags input
        subscribe(() -> EditTextObservable.editTextChangeObservable(tagsSearchView)
                .filter(input -> !TextUtils.isEmpty(input))
                .subscribe(input -> querySearchView.setText("")));

        // Clear active tags state on query input
        subscribe(() -> EditTextObservable.editTextChangeObservable(querySearchView)
                .filter(input -> !TextUtils.isEmpty(input))
                .subscribe(input -> tagsSearchView.setText("")));

        // The cast assumes the wrapper holds a StaggeredGridView and throws ClassCastException for
        // any other adapter view.
        lazyLoader = LazyLoader.forStaggeredGridView(
                (StaggeredGridView) adapterViewWrapper.getAdapterView());

        tagsSearchView.setOnFocusChangeListener((v, hasFocus) -> {
            AutoCompleteTextView textView = (AutoCompleteTextView) v;
            // Posting defers the dropdown change until the focus change has finished; the
            // isVisible check keeps a hidden fragment from opening a popup.
            textView.post(() -> {
                if (isVisible()) {
                    if (hasFocus) {
                        textView.showDropDown();
                    } else {
                        textView.dismissDropDown();
                    }
                }
            });
        });

        tagsSearchView.setOnClickListener(v -> {
            AutoCompleteTextView textView = (AutoCompleteTextView) v;
            textView.post(() -> {
                // Skipped when the popup is already open, so a click does not reopen it.
                if (!textView.isPopupShowing())
                    textView.showDropDown();
            });
        });

        adapterViewWrapper.getAdapterView().setOnItemClickListener((adapterView, itemView, i, l) -> {
            // The item is cast to ArtworkInfo, so the grid's adapter must hold ArtworkInfo items
            // at every clickable position.
            ArtworkInfo artworkInfo = (ArtworkInfo) adapterView.getAdapter().getItem(i);
            browseBehavior.handleArtwork(artworkInfo);
        });
    }

    @Override public void onDestroyView() {
        // Clearing the listeners drops the references that their lambdas hold to this fragment
        // before the view is torn down.
        tagsSearchView.setOnFocusChangeListener(null);
        tagsSearchView.setOnClickListener(null);
        super.onDestroyView();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Initialize tags search with pre-set value
        String tag = BrowseArtworksActivity.getSearchTag(getActivity().getIntent());
        // null means the intent carries no preset tag, and the field is left as it is. Below,
        // suggestions are fetched only after 300 ms without further typing, and results are moved
        // to the main thread because setAdapter changes the view.
        if (tag != null)
            tagsSearchView.setText(tag);

        // Initialize tags suggestion for autocomplete
        subscribe(() -> EditTextObservable.editTextChangeObservable(tagsSearchView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .flatMap(artworkTagsSuggestionService::getSuggestion)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(suggestions -> tagsSearchView.setAdapter(
                        new ArrayAdapter<>(
                                getActivity(),
                                android.R.layout.simple_dropdown_item_1line,
                                suggestions)),
                        errorHandler()));
    }

    /**
     * combineLatest emits only after both fields have produced text, then emits again on every
     * change in either field. For example, tags "cat" with an empty query gives a SearchQuery with
     * hasTags true.
     */
    @Override public final Subscription createSubscription() {
        // Do internal dispatch based on search query state
        return Observable.combineLatest(
                EditTextObservable.editTextChangeObservable(tagsSearchView),
                EditTextObservable.editTextChangeObservable(querySearchView),
                SearchQuery::new)

                // Show progress immediately
                .doOnNext(searchQuery -> getView().post(() -> {
                    // The posted runnable can run after the view is destroyed; a null view means
                    // there is nothing to update.
                    if (getView() == null) return;
                    adapterViewWrapper.setDisplayedChildId(R.id.progress);
                    // With the example query (tags "cat", query empty), the query bar is hidden
                    // and the tags bar is shown.
                    queryProgressBar.setVisibility(searchQuery.hasQuery() ? View.VISIBLE : View.GONE);
                    tagsProgressBar.setVisibility(searchQuery.hasTags() ? View.VISIBLE : View.GONE);
                }))

                .debounce(300, TimeUnit.MILLISECONDS)

                // Empty state when query is completely empty
                .doOnNext(searchQuery -> {
                    // An empty query shows the search prompt. Otherwise the no-results text is
                    // set, so it appears if the content comes back empty.
                    adapterViewWrapper.post(() -> adapterViewWrapper.setEmptyText(
                            searchQuery.isEmpty() ? R.string.artwork_search_prompt : R.string.artwork_search_no_results));

                    // An empty query stops here: the empty child is shown and the filter below
                    // drops the query, so no backend call is made. Otherwise loading searches by
                    // tags whenever the tags field has text and by free query only when it does
                    // not. The string passed along is the search kind plus the text, such as
                    // GET_ARTWORKS_BY_TAG_cat.
                    if (searchQuery.isEmpty()) {
                        // The field is copied so the posted runnable uses the wrapper held at this
                        // moment.
                        AdapterViewWrapper wrapper = adapterViewWrapper;
                        adapterViewWrapper.post(() -> wrapper.setDisplayedChildId(R.id.empty));
                    }
                })
                .filter(searchQuery -> !searchQuery.isEmpty())   // Avoid making unnecessary calls to backend

                // Load data
                .flatMap(searchQuery -> searchQuery.hasTags() ?
                        artworkQueryService.loadArtworkPages(ArtworkQueryService.getArtworksByTagObservableFactory(searchQuery.tags),
                                "GET_ARTWORKS_BY_TAG_" + searchQuery.tags) :
                        artworkQueryService.loadArtworkPages(ArtworkQueryService.getArtworksBySearchQueryObservableFactory(searchQuery.query),
                                "GET_ARTWORKS_BY_SEARCH_QUERY_" + searchQuery.query))
                .doOnError(error -> {
                    // A load error reaches this handler first. The error handler call and the
                    // clearing of both fields are each posted to the UI thread. retry then
                    // subscribes to the whole chain again, so later typing still triggers searches
                    // after a failure.
                    getActivity().runOnUiThread(() -> errorHandler().call(error));
                    getActivity().runOnUiThread(() -> tagsSearchView.setText(""));
                    getActivity().runOnUiThread(() -> querySearchView.setText(""));
                })
                // The text fields may only be observed on the main thread, and retry subscribes
                // again on the thread that reported the error.
                .subscribeOn(AndroidSchedulers.mainThread())
                .retry()
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(paged -> {
                    // A page can arrive after the view has been destroyed; the view fields must
                    // not be touched then.
                    if (getView() == null) return;

                    // Toggle progress bars
                    tagsProgressBar.setVisibility(View.GONE);
                    queryProgressBar.setVisibility(View.GONE);
                    // Switches the wrapper from the progress or empty child to the results.
                    adapterViewWrapper.setDisplayedChildId(R.id.content);

                    // Filter out flagged artworks
                    List<ArtworkInfo> artworkInfos = flaggedArtworksFilter
                            .removeFlaggedArtworks(paged.value.response);

                    // Unwrap headers
                    Adapter adapter = adapterViewWrapper.getAdapterView().getAdapter();
                    ArtworkListAdapter artworkListAdapter;
                    // No adapter yet, or an empty page, leads to a fresh adapter instead of
                    // reusing the existing one.
                    if (adapter == null || paged.value.response.isEmpty()) {
                        artworkListAdapter = null;
                    } else if (adapter instanceof ArtworkListAdapter) {
                        artworkListAdapter = (ArtworkListAdapter) adapter;
                    } else if (adapter instanceof HeaderViewListAdapter) {
                        // The grid may wrap the adapter to add headers; this cast assumes the
                        // wrapped adapter is an ArtworkListAdapter.
                        artworkListAdapter = (ArtworkListAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                    } else {
                        // Any other adapter type is replaced by a new ArtworkListAdapter below.
                        artworkListAdapter = null;
                    }

                    // Refresh or update data
                    if (artworkListAdapter != null) artworkListAdapter.setItems(artworkInfos);
                    else adapterViewWrapper.setAdapter(new ArtworkListAdapter(getActivity(), artworkInfos, picasso));

                    // The lazy loader receives each page after it is displayed.
                    lazyLoader.setPage(paged);
                });
    }

    /**
     * Immutable snapshot of both fields' text at one emission. null and "" both count as absent,
     * because every check uses TextUtils.isEmpty.
     */
    public static final class SearchQuery {
        final String tags;
        final String query;

        protected SearchQuery(String tags, String query) {
            this.tags = tags;
            this.query = query;
        }

        protected final boolean hasTags() {
            return !TextUtils.isEmpty(tags);
        }

        protected final boolean hasQuery() {
            return !TextUtils.isEmpty(query);
        }

        /**
         * True only when both fields are empty. For example, tags "" with query "sun" is not empty
         * and is loaded by query.
         */
        protected final boolean isEmpty() {
            return !hasQuery() && !hasTags();
        }
    }
}
