/*
 * Supplies PictureDetailsActivity to the injection graph and fills its fields. attach resolves the
 * Picasso binding and the BaseActivity members injector. It must run before get or injectMembers,
 * because both go through injectFields and would otherwise hit null bindings. get constructs a new
 * activity on each call.
 */
package com.welteria.android.ui.main.artworks;

import com.welteria.android.ui.base.BaseActivity;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class PictureDetailsActivity$$InjectAdapter extends Binding<PictureDetailsActivity>
  implements MembersInjector<PictureDetailsActivity>, Provider<PictureDetailsActivity>
{
  private Binding<Picasso> picassoBinding;
  private Binding<BaseActivity> baseActivityBinding;

  @Override
public final void injectMembers(PictureDetailsActivity pictureDetailsActivity) {
    injectFields(pictureDetailsActivity);
  }

  @Override
public final PictureDetailsActivity get() {
    PictureDetailsActivity pictureDetailsActivity = new PictureDetailsActivity();
    injectFields(pictureDetailsActivity);
    return pictureDetailsActivity;
  }

  public PictureDetailsActivity$$InjectAdapter() {
    super("com.welteria.android.ui.main.artworks.PictureDetailsActivity", "members/com.welteria.android.ui.main.artworks.PictureDetailsActivity", false, PictureDetailsActivity.class);
  }

  @Override
public final void attach(Linker linker) {
    this.picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", PictureDetailsActivity.class, getClass().getClassLoader());
    // The members/ key fetches BaseActivity's field injector, so @Inject fields declared in the
    // superclass are filled on the same object.
    this.baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.welteria.android.ui.base.BaseActivity", PictureDetailsActivity.class, getClass().getClassLoader(), false, true);
  }

  private void injectFields(PictureDetailsActivity activity) {
    activity.picasso = this.picassoBinding.get();
    // Runs after picasso is set and completes injection of the superclass fields.
    this.baseActivityBinding.injectMembers(activity);
  }
}
