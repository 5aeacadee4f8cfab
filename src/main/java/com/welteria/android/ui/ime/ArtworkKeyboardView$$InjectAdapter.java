/*
 * Injects the four dependency fields of an ArtworkKeyboardView from Dagger's runtime graph. The
 * linker first calls attach, which looks up one binding per field by its type-name key.
 * injectMembers then takes an instance from each binding and assigns it directly to the view's
 * field, so attach must run before any injection.
 */
package com.welteria.android.ui.ime;

import android.view.inputmethod.InputMethodManager;

import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.artwork.RecentArtworkService;
import com.welteria.android.ui.main.artworks.ArtworkRenderer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class ArtworkKeyboardView$$InjectAdapter extends Binding<ArtworkKeyboardView> implements MembersInjector<ArtworkKeyboardView> {
  private Binding<InputMethodManager> inputMethodManagerBinding;
  private Binding<ArtworkRepository> artworkRepositoryBinding;
  private Binding<ArtworkRenderer> artworkRendererBinding;
  private Binding<RecentArtworkService> recentArtworkServiceBinding;

  /**
   * The null provide key and the members key make this binding serve only field injection into an
   * existing view, never construction of one; false marks it non-singleton.
   */
  public ArtworkKeyboardView$$InjectAdapter() {
    super(null, "members/com.welteria.android.ui.ime.ArtworkKeyboardView", false, ArtworkKeyboardView.class);
  }

  @Override
  public void attach(Linker linker) {
    inputMethodManagerBinding = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager", ArtworkKeyboardView.class, getClass().getClassLoader());
    artworkRepositoryBinding = (Binding<ArtworkRepository>) linker.requestBinding("com.welteria.android.core.artwork.ArtworkRepository", ArtworkKeyboardView.class, getClass().getClassLoader());
    artworkRendererBinding = (Binding<ArtworkRenderer>) linker.requestBinding("com.welteria.android.ui.main.artworks.ArtworkRenderer", ArtworkKeyboardView.class, getClass().getClassLoader());
    recentArtworkServiceBinding = (Binding<RecentArtworkService>) linker.requestBinding("com.welteria.android.core.artwork.RecentArtworkService", ArtworkKeyboardView.class, getClass().getClassLoader());
  }

  /**
   * Assumes attach has already filled all four bindings.
   */
  @Override
  public void injectMembers(ArtworkKeyboardView object) {
    object.inputMethodManager = inputMethodManagerBinding.get();
    object.artworkRepository = artworkRepositoryBinding.get();
    object.artworkRenderer = artworkRendererBinding.get();
    object.recentArtworkService = recentArtworkServiceBinding.get();
  }
}
