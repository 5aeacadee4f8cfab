/*
 * On click, passes the fragment's selectedAvatarId to setAvatar. The id is read when the click
 * happens, not when the listener is built.
 */
package com.welteria.android.ui.avatar;

import android.view.View;

final class AvatarPickFragment$$ViewInjector$1 implements View.OnClickListener {
  final AvatarPickFragment fragment;

  AvatarPickFragment$$ViewInjector$1(AvatarPickFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.userAccountService.setAvatar(fragment.selectedAvatarId);
  }
}
