/*
 * Supplies MyArtworkListFragment to the injection graph and fills its fields. attach must run
 * first, because it looks up the bindings for ArtworkRepository, Picasso and the ChatUIFragment
 * members injector. injectFields reads those bindings, so calling get or injectMembers earlier
 * would dereference null bindings. get builds and injects a new fragment on each call, while
 * injectMembers only fills an existing one.
 */
package com.welteria.android.ui.main.artworks;

import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.ui.main.ChatUIFragment;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class MyArtworkListFragment$$InjectAdapter extends Binding<MyArtworkListFragment>
        implements MembersInjector<MyArtworkListFragment>, Provider<MyArtworkListFragment>
{
    private Binding<ArtworkRepository> artworkRepositoryBinding;
    private Binding<Picasso> picassoBinding;
    private Binding<ChatUIFragment> chatUIFragmentBinding;

    @Override
    public final void injectMembers(MyArtworkListFragment myArtworkListFragment) {
        injectFields(myArtworkListFragment);
    }

    @Override
    public final MyArtworkListFragment get() {
        MyArtworkListFragment myArtworkListFragment = new MyArtworkListFragment();
        injectFields(myArtworkListFragment);
        return myArtworkListFragment;
    }

    public MyArtworkListFragment$$InjectAdapter() {
        // Not a singleton, which matches get: it never caches what it builds.
        super("com.welteria.android.ui.main.artworks.MyArtworkListFragment",
                "members/com.welteria.android.ui.main.artworks.MyArtworkListFragment", false, MyArtworkListFragment.class);
    }

    @Override
    public final void attach(Linker linker) {
        this.artworkRepositoryBinding = (Binding<ArtworkRepository>) linker.requestBinding("com.welteria.android.core.artwork.ArtworkRepository",
                MyArtworkListFragment.class, getClass().getClassLoader());
        this.picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso",
                MyArtworkListFragment.class, getClass().getClassLoader());
        // The members/ key requests ChatUIFragment's field injector rather than a provider, so the
        // superclass's @Inject fields can also be filled.
        this.chatUIFragmentBinding = (Binding<ChatUIFragment>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIFragment",
                MyArtworkListFragment.class, getClass().getClassLoader(), false, true);
    }

    private void injectFields(MyArtworkListFragment f) {
        f.artworkRepository = artworkRepositoryBinding.get();
        f.picasso = picassoBinding.get();
        // Runs after this class's own two fields are set, and fills the fields declared in
        // ChatUIFragment on the same object.
        chatUIFragmentBinding.injectMembers(f);
    }
}
