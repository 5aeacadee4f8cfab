/*
 * Binds an AvatarGridItemView to its layout. inject looks up the avatar image view and the edit
 * action by id and attaches the click listener; reset clears only the image view reference.
 */
package com.welteria.android.ui.avatar.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dapper.welteria.R;

public class AvatarGridItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AvatarGridItemView target, Object source) {
    target.avatarImageView = (ImageView) finder.findRequiredView(source, R.id.avatar_image_view, "field 'avatarImageView'");
    // The listener reads editArtworkListener and artwork when the click happens, so both can be
    // set after injection.
    finder.<View>findRequiredView(source, R.id.avatar_edit_action, "method 'onEditActionClicked'").setOnClickListener(
        new AvatarGridItemView$$ViewInjector$1(target)
    );
  }

  public static void reset(AvatarGridItemView target) {
    target.avatarImageView = null;
  }
}
