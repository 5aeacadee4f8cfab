/*
 * Search bar that queries users as its text changes and shows the results in place of other
 * content. Construction inflates the layout, binds the child widgets and injects dependencies. The
 * host then calls bindResults to supply the result list and the content that the results replace.
 * onAttachedToWindow builds an RxJava pipeline from query edits and friend-list changes that
 * toggles visibility, shows progress, debounces, searches page by page and hands pages to
 * PresentResult. The helper classes read and write this view's package-visible fields, and
 * onDetachedFromWindow unsubscribes and clears the attached flag they check.
 */
package com.welteria.android.ui.main.friends.invitations.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.search.SearchService;
import com.welteria.android.error.ErrorHandler;
import com.welteria.android.ui.base.BaseActivity;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.common.LazyLoader;
import com.welteria.android.ui.rx.EditTextObservable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class FriendSearchView extends LinearLayout {

    EditText searchQueryView;

    ProgressBar searchProgress;

    @Inject
    SearchService searchService;

    @Inject
    ErrorHandler errorHandler;

    @Inject
    FriendRepository friendRepository;

    @Inject
    FragmentManager fragmentManager;

    /**
     * Subscription to the search pipeline; it is non-null only between attach and detach while not
     * in edit mode.
     */
    private Subscription subscription;

    /**
     * adapterWrapper and lazyLoader stay null until bindResults runs; PresentResult checks the
     * wrapper for null before using either.
     */
    AdapterViewWrapper adapterWrapper;
    private View regularContent;
    LazyLoader lazyLoader;
    /**
     * Opaque black and opaque white are the fallbacks when no attributes are given; the attribute
     * constructor replaces them with styled values.
     */
    private int defaultBackgroundColor = 0xFF000000;
    private int searchBackgroundColor = 0xFFFFFFFF;
    /**
     * True only while the view is attached to a window; PresentResult ignores pages while it is
     * false.
     */
    boolean attached = false;


    public FriendSearchView(Context context) {
        super(context);

        // This constructor never sets a background and keeps the fallback colours for later use by
        // updateVisibility.
        initView();
    }

    public FriendSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FriendSearchView, 0, 0);
        // index 0: default background color, index 1: background color while searching
        defaultBackgroundColor = styledAttributes.getColor(R.styleable.FriendSearchView_searchViewDefaultBackground, 0xFF000000);
        searchBackgroundColor = styledAttributes.getColor(R.styleable.FriendSearchView_searchViewSearchingBackground, 0xFFFFFFFF);
        // Recycling must come after both colours are read, because the TypedArray cannot be used
        // afterwards.
        styledAttributes.recycle();

        setBackgroundColor(defaultBackgroundColor);

        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_friend_search, this);
        ButterKnife.inject(this);

        if (!isInEditMode()) {
            // The isInEditMode check skips injection and the host lookup so the layout preview can
            // render without them.
            BaseActivity.from(getContext()).inject(this);

            // The cast throws ClassCastException unless the context implements
            // FriendSearchView$WithSearchQuery; a null query leaves the field empty.
            FriendSearchView$WithSearchQuery container = (FriendSearchView$WithSearchQuery) getContext();

            String query = container.getSearchQuery();
            if (query != null) {
                searchQueryView.setText(query);
            }
        }

        // The progress bar starts hidden; ShowProgress shows it and PresentResult hides it again.
        searchProgress.setVisibility(GONE);
    }

    /**
     * Must run before any query change reaches updateVisibility, which dereferences both the
     * wrapper and the regular content.
     */
    public final void bindResults(AdapterViewWrapper adapterWrapper, View regularContent) {
        this.adapterWrapper = adapterWrapper;
        this.regularContent = regularContent;

        updateVisibility();

        this.adapterWrapper.getAdapterView().setOnItemClickListener(new FriendSearchView$ShowInviteDialogOnItemClick(this));
        // The cast requires the wrapped adapter view to be a ListView.
        this.lazyLoader = LazyLoader.forListView((ListView) this.adapterWrapper.getAdapterView());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);

        // Recomputes visibility after restoration so the shown panel matches the restored text.
        updateVisibility();
    }

    /**
     * Example: the text "ab" shows the wrapper, hides the regular content, clears the adapter and
     * uses the search colour; empty text does the reverse and leaves the adapter untouched.
     */
    protected final void updateVisibility() {
        boolean hasQuery = !TextUtils.isEmpty(searchQueryView.getText().toString());

        adapterWrapper.setVisibility(hasQuery ? VISIBLE : GONE);
        regularContent.setVisibility(hasQuery ? GONE : VISIBLE);

        if (hasQuery) {
            // The adapter is dropped on every non-empty update, so results for earlier text
            // disappear until the next page is presented.
            adapterWrapper.setAdapter(null);
        }

        setBackgroundColor(hasQuery ? searchBackgroundColor : defaultBackgroundColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        if (!isInEditMode()) {
            // combineLatest emits nothing until both the text stream and getFriends() have emitted
            // once. Example: typing "a", "ab" and "abc" within 300 ms starts a single search for
            // "abc", while visibility updates and progress still run for each change.
            Observable<String> searchQueryChanged =
                    Observable.combineLatest(
                            EditTextObservable.editTextChangeObservable(searchQueryView),
                            // changes of the friend list trigger the search again; only the query is passed on
                            friendRepository.getFriends(),
                            (query, friends) -> query)
                            .map(new FriendSearchView$ShowRegularContentIfQueryEmpty(this))
                            .filter(new FriendSearchView$NotEmpty(this))
                            .map(new FriendSearchView$ShowProgress(this))
                            .debounce(300, TimeUnit.MILLISECONDS);


            // observeOn delivers pages and errors on the main thread; any error reaches
            // handleError and ends the subscription, so searches stop until the view is
            // reattached.
            subscription = searchQueryChanged
                    .flatMap(new FriendSearchView$DoSearch(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FriendSearchView$PresentResult(this),
                            errorHandler::handleError);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;

        // Resetting the field to null lets a later attach build a fresh pipeline.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
