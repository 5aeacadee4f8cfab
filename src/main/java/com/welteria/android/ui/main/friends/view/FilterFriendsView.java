/*
 * Turns a stream of query strings into a list of matching friends, with a progress bar, a
 * no-results text and a search-more button. The caller hands in the query observable and error
 * handler; attaching to a window builds an Rx pipeline and detaching tears it down through one
 * shared subscription field. Each query first toggles visibility, then after a pause fetches
 * friends and presents them on the main thread. Tapping a result opens a chat with that friend.
 */
package com.welteria.android.ui.main.friends.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.ui.main.chat.ChatActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class FilterFriendsView extends LinearLayout {
	FriendRepository friendRepository;
	ProgressBar progressBar;
	ListView resultListView;
	Button searchMoreButton;
    TextView noFriendsFound;

	public Observable<String> query;
	OnSearchMoreClickListener searchMoreClickListener;
	private Subscription subscription;

	public Action1<Throwable> errorHandler;

	/** Constructor required by layout-inflater. */
	public FilterFriendsView(final Context context) {
		super(context);
	}

	/** Constructor required by layout-inflater. */
	public FilterFriendsView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSearchMoreClickListener(final OnSearchMoreClickListener searchMoreClickListener) {
		this.searchMoreClickListener = searchMoreClickListener;
	}

	/**
	 * Builds the pipeline only when a query was supplied; it does not release an earlier
	 * subscription itself, which is why the two-argument overload calls unsubscribe first.
	 */
	public final void subscribe() {
		if (query != null) {
			// The two visibility steps run on every emission before debounce, so they react per
			// keystroke; debounce then passes a query only after 300 ms without a newer one, e.g.
			// "a" then "ab" 100 ms later fetches just "ab".
			subscription = query
				.map(new HideIfQueryEmpty()) // hide the whole view while the query is empty
				.map(new ShowResultProgress()) // show the progress indicator while suggestions load
				.debounce(300, TimeUnit.MILLISECONDS)
				.filter(new NotEmpty()) // skip empty queries
				.flatMap(new FetchSuggestions()) // load the friends matching the query
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new PresentSuggestions(), errorHandler);
		}
	}

	/**
	 * Sets the query and the error handler. While the view is attached the pipeline is rebuilt
	 * at once; otherwise the next attach builds it.
	 */
	public final void subscribe(Observable<String> query, Action1<Throwable> errorHandler) {
		this.query = query;
		this.errorHandler = errorHandler;
		// A null window token means the view is detached; onAttachedToWindow will then subscribe
		// with the new values.
		if (getWindowToken() != null) {
			unsubscribe();
			subscribe();
		}
	}

	public final void unsubscribe() {
		if (subscription != null) {
			subscription.unsubscribe();
			// Clearing the field lets unsubscribe run again harmlessly, as on detach after a
			// manual call.
			subscription = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		subscribe();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unsubscribe();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);

		// Items come from the adapter PresentSuggestions installs, which holds Friend objects, so
		// the cast matches what the list shows.
		resultListView.setOnItemClickListener((adapterView, view, position, id) -> {
            Friend friend = (Friend) adapterView.getAdapter().getItem(position);
            ChatActivity.start(getContext(), friend);
        });
	}

	private class FetchSuggestions implements Func1<String, Observable<List<Friend>>> {
		@Override
		public Observable<List<Friend>> call(final String query) {
			// first() takes one result per query from the repository; without a repository each
			// query yields an empty list, which leads to the no-results text.
			return friendRepository != null ?
					friendRepository.getFriendsFor(query).first() :
					Observable.from(Collections.<Friend>emptyList()).toList();
		}
	}

	private class ShowResultProgress implements Func1<String, String> {
		@Override
		public String call(final String query) {
			// Posting moves the widget changes to the UI thread: the progress bar shows while the
			// list, button and no-results text hide until results arrive.
			post(() -> {
                final boolean queryNotEmpty = true;
                progressBar.setVisibility(queryNotEmpty ? View.VISIBLE : View.GONE);
                resultListView.setVisibility(queryNotEmpty ? View.GONE : View.VISIBLE);
                searchMoreButton.setVisibility(queryNotEmpty ? View.GONE : View.VISIBLE);
                noFriendsFound.setVisibility(queryNotEmpty || resultListView.getAdapter() != null ? View.GONE : View.VISIBLE);
            });
			return query;
		}
	}

	private static class NotEmpty implements Func1<String, Boolean> {
		@Override
		public Boolean call(final String query) {
			return !TextUtils.isEmpty(query);
		}
	}

	private class PresentSuggestions implements Action1<List<Friend>> {

		@Override
		public void call(final List<Friend> suggestions) {
			// post defers this runnable past the rest of call, so the adapter set below is already
			// in place when it reads getAdapter(); the no-results text therefore shows only after
			// an empty result.
			post(() -> {
                final boolean queryNotEmpty = false;

                progressBar.setVisibility(queryNotEmpty ? View.VISIBLE : View.GONE);

                resultListView.setVisibility(queryNotEmpty ? View.GONE : View.VISIBLE);

                searchMoreButton.setVisibility(queryNotEmpty ? View.GONE : View.VISIBLE);

                noFriendsFound.setVisibility(queryNotEmpty || resultListView.getAdapter() != null ? View.GONE : View.VISIBLE);
            });

			final List<Friend> effectiveSuggestions = suggestions.isEmpty() ? Collections.<Friend>emptyList() : suggestions;

			// An empty result clears the adapter instead of installing an empty one, which is the
			// null the deferred visibility check keys on.
			if (!effectiveSuggestions.isEmpty()) {
				final ArrayAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, effectiveSuggestions);
				resultListView.setAdapter(adapter);
			} else {
				resultListView.setAdapter(null);
			}
		}
	}

	private class HideIfQueryEmpty implements Func1<String, String> {

		@Override
		public String call(String query) {
			// Runs before debounce on whatever thread delivers the query, so clearing the text
			// hides the whole view at once.
			setVisibility(TextUtils.isEmpty(query) ? View.GONE: View.VISIBLE);
			return query;
		}
	}

	public void setFriendRepository(FriendRepository friendRepository) {
		this.friendRepository = friendRepository;
	}

    public static interface OnSearchMoreClickListener {
        void onSearchMoreClick();
    }
}
