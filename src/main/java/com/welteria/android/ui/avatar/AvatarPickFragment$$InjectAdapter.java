/*
 * Lets Dagger's Linker build and fill an AvatarPickFragment. attach requests bindings for the
 * three injected services and for BaseFragment's members. After that, get creates a fragment and
 * injectMembers sets its fields from those bindings. attach must run first, because until then
 * every binding field is null and get or injectMembers would fail.
 */
package com.welteria.android.ui.avatar;

import com.welteria.android.core.artwork.ArtworkQueryService;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.ui.base.BaseFragment;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class AvatarPickFragment$$InjectAdapter extends Binding<AvatarPickFragment>
    implements MembersInjector<AvatarPickFragment>, Provider<AvatarPickFragment> {
  private Binding<ArtworkQueryService> artworkQueryService;
  private Binding<Picasso> picasso;
  private Binding<UserAccountService> userAccountService;
  private Binding<BaseFragment> supertype;

  public AvatarPickFragment$$InjectAdapter() {
    // The first key names the type that get provides, and the "members/" key names the one that
    // injectMembers fills. The false flag marks the binding as not a singleton.
    super("com.welteria.android.ui.avatar.AvatarPickFragment", "members/com.welteria.android.ui.avatar.AvatarPickFragment", false, AvatarPickFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    artworkQueryService = (Binding<ArtworkQueryService>) linker.requestBinding("com.welteria.android.core.artwork.ArtworkQueryService", AvatarPickFragment.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", AvatarPickFragment.class, getClass().getClassLoader());
    userAccountService = (Binding<UserAccountService>) linker.requestBinding("com.welteria.android.core.registration.UserAccountService", AvatarPickFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection into the BaseFragment part of the object,
    // not for a way to construct a BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.welteria.android.ui.base.BaseFragment", AvatarPickFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public AvatarPickFragment get() {
    AvatarPickFragment result = new AvatarPickFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AvatarPickFragment object) {
    object.artworkQueryService = artworkQueryService.get();
    object.picasso = picasso.get();
    object.userAccountService = userAccountService.get();
    // The superclass fields are filled after this class's own three fields. This is why they run
    // through the supertype binding rather than being set directly here.
    supertype.injectMembers(object);
  }

}
