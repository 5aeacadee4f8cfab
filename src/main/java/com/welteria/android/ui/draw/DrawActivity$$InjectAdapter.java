package com.welteria.android.ui.draw;

import com.welteria.android.ui.base.BaseActivity;
import com.welteria.android.ui.base.SingleFragmentRenderer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link DrawActivity}'s members.
 *
 */
public final class DrawActivity$$InjectAdapter extends Binding<DrawActivity>
    implements MembersInjector<DrawActivity>, Provider<DrawActivity> {
  private Binding<SingleFragmentRenderer> fragmentRenderer;
  private Binding<BaseActivity> supertype;

  public DrawActivity$$InjectAdapter() {
    // The first key is for providing instances and the second for injecting members; false means
    // each get() builds a new activity.
    super("com.welteria.android.ui.draw.DrawActivity", "members/com.welteria.android.ui.draw.DrawActivity", false, DrawActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The key is the fully qualified class name, so renaming or moving the type means changing
    // this string.
    fragmentRenderer = (Binding<SingleFragmentRenderer>) linker.requestBinding("com.welteria.android.ui.base.SingleFragmentRenderer", DrawActivity.class, getClass().getClassLoader());
    // The members key pulls in fields injected by BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.welteria.android.ui.base.BaseActivity", DrawActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new instance with its members injected.
   */
  @Override
  public DrawActivity get() {
    DrawActivity result = new DrawActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the
   * given instance, optionally including fields from the super class.
   */
  @Override
  public void injectMembers(DrawActivity object) {
    object.fragmentRenderer = fragmentRenderer.get();
    // fragmentRenderer is set first, then the BaseActivity fields.
    supertype.injectMembers(object);
  }
}
