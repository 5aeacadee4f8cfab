/*
 * Wires ArtworkDetailsFragment to its layout. inject looks up each view by id through the given
 * Finder, stores it in the matching fragment field and gives four of the views click listeners
 * that call the fragment's handler methods; reset clears the fields again. findRequiredView fails
 * when an id is absent, and the description string names the field or method concerned. inject
 * must run once the fragment's view exists and before any handler can fire, and reset after the
 * view is gone.
 */
package com.welteria.android.ui.main.artworks.details;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;
import com.welteria.android.ui.common.view.ProgressWrapper;

/**
 * Assigns the details views by id and wires the four click handlers, so the fields and handlers
 * must stay non-private.
 */
public class ArtworkDetailsFragment$$ViewInjector {

  /**
   * source is what the Finder searches for the ids, such as the fragment's root view.
   */
  public static void inject(Finder finder, final ArtworkDetailsFragment target, Object source) {
    // One local is reused for each view that needs both a field and a listener.
    View view;
    // Each cast must match the view type in the layout; a mismatch fails here with a
    // ClassCastException.
    target.artworkView = (ImageView) finder.findRequiredView(source, R.id.artwork_image_view, "field 'artworkView'");
    target.artworkFavouritesCount = (TextView) finder.findRequiredView(source, R.id.artwork_favorites_count, "field 'artworkFavouritesCount'");
    view = finder.findRequiredView(source, R.id.artwork_favorite_button, "field 'favoriteButton' and method 'onFavoriteButtonClicked'");
    target.favoriteButton = (ToggleButton) view;
    // The listeners capture target, so each view holds a reference to the fragment for as long as
    // the view lives.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onFavoriteButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.artwork_flag_button, "field 'flagButton' and method 'onFlagButtonClicked'");
    target.flagButton = (ToggleButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onFlagButtonClicked();
      }
    });
    // The two progress wrappers have no click handler; they are only stored.
    target.favoriteProgress = (ProgressWrapper) finder.findRequiredView(source, R.id.artwork_favorite_progress_wrapper, "field 'favoriteProgress'");
    target.flagProgress = (ProgressWrapper) finder.findRequiredView(source, R.id.artwork_flag_progress_wrapper, "field 'flagProgress'");
    target.tagsView = (TextView) finder.findRequiredView(source, R.id.artwork_tags_view, "field 'tagsView'");
    view = finder.findRequiredView(source, R.id.artwork_use_as_avatar, "field 'useAsAvatarView' and method 'onUseAsAvatarClicked'");
    // Kept as a plain View, so any view type in the layout works for this id.
    target.useAsAvatarView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onUseAsAvatarClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.artwork_action_button, "field 'artworkUseEditButton' and method 'onActionButtonClicked'");
    // Unlike the toggles above, this one must be a Button.
    target.artworkUseEditButton = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onActionButtonClicked();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on their views.
   */
  public static void reset(ArtworkDetailsFragment target) {
    target.artworkView = null;
    target.artworkFavouritesCount = null;
    target.favoriteButton = null;
    target.flagButton = null;
    target.favoriteProgress = null;
    target.flagProgress = null;
    target.tagsView = null;
    target.useAsAvatarView = null;
    target.artworkUseEditButton = null;
  }
}
