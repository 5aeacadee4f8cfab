/*
 * Supplies SearchArtworksFragment objects to a Dagger 1 object graph and fills their injected
 * fields. attach asks the linker for one binding per injected service plus the members-only
 * binding of ChatUIFragment. get and injectMembers later read values from those bindings. attach
 * must therefore run first, because the binding fields stay null until it does. Creating an
 * instance runs the no-argument constructor and then injects fields, with this class's own fields
 * set before the superclass's.
 */
package com.welteria.android.ui.main.artworks;

import com.welteria.android.core.artwork.ArtworkQueryService;
import com.welteria.android.core.artwork.ArtworkTagsSuggestionService;
import com.welteria.android.core.artwork.FlaggedArtworksFilter;
import com.welteria.android.ui.main.ChatUIFragment;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that creates {@link SearchArtworksFragment} instances and
 * injects their fields.
 */
public final class SearchArtworksFragment$$InjectAdapter extends Binding<SearchArtworksFragment> implements MembersInjector<SearchArtworksFragment>, Provider<SearchArtworksFragment> {
    /**
     * Bindings resolved by key string in attach and kept for every later injection; each one
     * supplies one field of the fragment.
     */
    private Binding<ArtworkQueryService> artworkQueryService;
    private Binding<ArtworkTagsSuggestionService> artworkTagsSuggestionService;
    private Binding<FlaggedArtworksFilter> flaggedArtworksFilter;
    private Binding<Picasso> picasso;
    private Binding<ChatUIFragment> supertype;

    /**
     * The first key is the provide key and the second, with the "members/" prefix, is the
     * members-injection key; the false flag marks the binding as not a singleton, so each get call
     * builds a new fragment.
     */
    public SearchArtworksFragment$$InjectAdapter() {
        super("com.welteria.android.ui.main.artworks.SearchArtworksFragment", "members/com.welteria.android.ui.main.artworks.SearchArtworksFragment", false, SearchArtworksFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        artworkQueryService = (Binding<ArtworkQueryService>) linker.requestBinding("com.welteria.android.core.artwork.ArtworkQueryService", SearchArtworksFragment.class, getClass().getClassLoader());
        artworkTagsSuggestionService = (Binding<ArtworkTagsSuggestionService>) linker.requestBinding("com.welteria.android.core.artwork.ArtworkTagsSuggestionService", SearchArtworksFragment.class, getClass().getClassLoader());
        flaggedArtworksFilter = (Binding<FlaggedArtworksFilter>) linker.requestBinding("com.welteria.android.core.artwork.FlaggedArtworksFilter", SearchArtworksFragment.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", SearchArtworksFragment.class, getClass().getClassLoader());
        // The "members/" key asks only for the field injector of ChatUIFragment, not for a
        // provider of ChatUIFragment objects, because the subclass creates the instance itself.
        supertype = (Binding<ChatUIFragment>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIFragment", SearchArtworksFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns a new instance with its members injected.
     */
    @Override
    public SearchArtworksFragment get() {
        SearchArtworksFragment result = new SearchArtworksFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the {@code @Inject} annotated fields of the given instance,
     * then those of its supertype.
     */
    @Override
    public void injectMembers(SearchArtworksFragment object) {
        // Each get call asks the matching binding for a value at injection time; whether two
        // fragments share a value depends on how those bindings are scoped.
        object.artworkQueryService = artworkQueryService.get();
        object.artworkTagsSuggestionService = artworkTagsSuggestionService.get();
        object.flaggedArtworksFilter = flaggedArtworksFilter.get();
        object.picasso = picasso.get();
        // Superclass fields are injected last, so fields declared on ChatUIFragment are still
        // unset while the four assignments above run.
        supertype.injectMembers(object);
    }
}
