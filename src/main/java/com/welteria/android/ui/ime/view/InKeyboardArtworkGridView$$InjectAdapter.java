/*
 * Dagger members-injection binding that fills the grid view's injected fields. attach must run
 * first: it asks the linker for bindings of the three field types and for the superclass's members
 * binding, and injectMembers then reads them, so calling it earlier fails on the null bindings.
 * The view's own fields are set before the superclass members are injected.
 */
package com.welteria.android.ui.ime.view;

import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Dagger members-injection binding for {@code InKeyboardArtworkGridView}.
 */
public final class InKeyboardArtworkGridView$$InjectAdapter extends Binding<InKeyboardArtworkGridView>
    implements dagger.MembersInjector<InKeyboardArtworkGridView> {
  private Binding<com.squareup.picasso.Picasso> picasso;
  private Binding<com.welteria.android.error.ErrorHandler> errorHandler;
  private Binding<com.welteria.android.core.artwork.FlaggedArtworksFilter> artworkFilter;
  private Binding<com.etsy.android.grid.StaggeredGridView> supertype;

  public InKeyboardArtworkGridView$$InjectAdapter() {
    // No provide key, only a members key, since this binding injects an existing object; false
    // marks it as not a singleton.
    super(null, "members/com.welteria.android.ui.ime.view.InKeyboardArtworkGridView", false, InKeyboardArtworkGridView.class);
  }

  @Override public final void attach(Linker linker) {
    // requestBinding returns an untyped binding, hence the unchecked casts; each key is the fully
    // qualified type name.
    picasso = (Binding<com.squareup.picasso.Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", InKeyboardArtworkGridView.class, getClass().getClassLoader());
      errorHandler = (Binding<com.welteria.android.error.ErrorHandler>) linker.requestBinding("com.welteria.android.error.ErrorHandler", InKeyboardArtworkGridView.class, getClass().getClassLoader());
      artworkFilter = (Binding<com.welteria.android.core.artwork.FlaggedArtworksFilter>) linker.requestBinding("com.welteria.android.core.artwork.FlaggedArtworksFilter", InKeyboardArtworkGridView.class, getClass().getClassLoader());
      supertype = (Binding<com.etsy.android.grid.StaggeredGridView>) linker.requestBinding("members/com.etsy.android.grid.StaggeredGridView", InKeyboardArtworkGridView.class, getClass().getClassLoader(), false, true);
  }

  @Override public final void injectMembers(InKeyboardArtworkGridView object) {
    object.picasso = picasso.get();
    object.errorHandler = errorHandler.get();
    object.artworkFilter = artworkFilter.get();
    supertype.injectMembers(object);
  }

}
