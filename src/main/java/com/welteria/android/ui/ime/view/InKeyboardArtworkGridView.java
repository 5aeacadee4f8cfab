/*
 * A staggered grid of artwork images for use inside the keyboard. Attaching to a window subscribes
 * to the fetch strategy's observable, strips flagged artworks, and on the main thread installs a
 * fresh adapter for each emitted list; detaching unsubscribes. The fetch strategy must be set
 * before attach, and an item click hands the tapped ArtworkInfo to the selection listener if one
 * is set.
 */
package com.welteria.android.ui.ime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.etsy.android.grid.StaggeredGridView;
import com.google.common.base.Preconditions;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.artwork.FlaggedArtworksFilter;
import com.welteria.android.error.ErrorHandler;
import com.welteria.android.ui.base.BaseActivity;
import com.welteria.android.ui.common.BindableArrayAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class InKeyboardArtworkGridView extends StaggeredGridView {

  @Inject Picasso picasso;
  @Inject ErrorHandler errorHandler;
  @Inject FlaggedArtworksFilter artworkFilter;

  private Subscription subscription;
  private ArtworkFetchStrategy fetchStrategy;

  OnArtworkSelectedListener artworkSelectedListener;

  public InKeyboardArtworkGridView(Context context) {
    super(context);
    init(context);
  }

  public InKeyboardArtworkGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    // In the layout editor no activity graph exists, so injection is skipped and attach does
    // nothing either.
    if (!isInEditMode()) {
      BaseActivity.from(context).inject(this);
    }
    setOnItemClickListener((parent, view, position, id) -> {
      if (artworkSelectedListener != null) {
        // Assumes the adapter holds ArtworkInfo items, as ArtworkAdapter does.
        ArtworkInfo artwork = (ArtworkInfo) parent.getAdapter().getItem(position);
        artworkSelectedListener.onArtworkSelected(artwork);
      }
    });
  }

  public void setArtworkFetchStrategy(ArtworkFetchStrategy fetchStrategy) {
    this.fetchStrategy = fetchStrategy;
  }

  public void setOnArtworkSelectedListener(OnArtworkSelectedListener artworkSelectedListener) {
    this.artworkSelectedListener = artworkSelectedListener;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!isInEditMode()) {
      // Throws NullPointerException when setArtworkFetchStrategy has not been called before
      // attach.
      Preconditions.checkNotNull(fetchStrategy);
      // Guards against a second subscription if attach runs again without a detach.
      if (subscription == null) {
        // The filter runs on whichever thread the observable emits on; only setAdapter is moved to
        // the main thread, and errors go to the error handler instead of reaching the view.
        subscription = fetchStrategy.fetchArtworks()
            .map(artworkFilter::removeFlaggedArtworks)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(artworks -> setAdapter(new ArtworkAdapter(this, artworks)),
                errorHandler::handleError);
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (subscription != null) {
      subscription.unsubscribe();
      // Clearing it makes the next attach fetch the artworks again.
      subscription = null;
    }
  }

  public static interface OnArtworkSelectedListener {

    void onArtworkSelected(ArtworkInfo artwork);

  }

  public static interface ArtworkFetchStrategy {

    Observable<List<ArtworkInfo>> fetchArtworks();

  }

  static class ArtworkAdapter extends BindableArrayAdapter<ArtworkInfo> {

    final InKeyboardArtworkGridView gridView;

    public ArtworkAdapter(InKeyboardArtworkGridView gridView, List<ArtworkInfo> artworks) {
      super(gridView.getContext(), artworks);
      this.gridView = gridView;
    }

    @Override
    public final View newView(LayoutInflater inflater, int position, ViewGroup container) {
      // A bare ImageView with no layout params; bindView fills it.
      return new ImageView(gridView.getContext());
    }

    @Override
    public final void bindView(ArtworkInfo artwork, int position, View view) {
      // A recycled view gets a new load for its new position's url. An artwork still without a
      // picture (created, not yet uploaded) has an empty url, which Picasso refuses: it loads none.
      gridView.picasso.load(artwork.complete() ? artwork.url : null)
          .into((ImageView) view, null);
    }

  }

}
