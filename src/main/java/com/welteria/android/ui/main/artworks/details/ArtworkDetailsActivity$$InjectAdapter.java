package com.welteria.android.ui.main.artworks.details;

import com.welteria.android.ui.base.SingleFragmentRenderer;
import com.welteria.android.ui.main.ChatUIActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation that injects the dependencies
 * of a {@link com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity}.
 */
public final class ArtworkDetailsActivity$$InjectAdapter extends Binding<ArtworkDetailsActivity> implements Provider<ArtworkDetailsActivity>, MembersInjector<ArtworkDetailsActivity> {
  private Binding<SingleFragmentRenderer> fragmentRenderer;
  private Binding<ChatUIActivity> supertype;

  public ArtworkDetailsActivity$$InjectAdapter() {
    // The first key is the plain class name, used to provide instances. The second, with the
    // "members/" prefix, is used to inject members. false marks this binding as not a singleton.
    super("com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity", "members/com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity", false, com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime according
   * to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    fragmentRenderer = (Binding<SingleFragmentRenderer>) linker.requestBinding("com.welteria.android.ui.base.SingleFragmentRenderer", com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity.class, getClass().getClassLoader());
    // false lets ChatUIActivity have no @Inject members of its own without failing the link.
    supertype = (Binding<ChatUIActivity>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIActivity", com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Creates a new instance of this type and injects its members.
   */
  @Override
  public final com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity get() {
    com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity result = new com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @javax.inject.Inject} fields in the provided
   * instance, then the members of its supertype.
   *
   * @param object the instance whose members should be injected.
   */
  @Override
  public final void injectMembers(com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity object) {
    // Both bindings stay null until attach runs, so calling this before linking fails. This
    // class's field is set before the supertype's members are injected.
    object.fragmentRenderer = fragmentRenderer.get();
    supertype.injectMembers(object);
  }
}
