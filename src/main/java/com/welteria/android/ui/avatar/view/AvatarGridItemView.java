/*
 * Grid item frame that shows an avatar image and sets state_checked on its drawable state while it
 * is checked, so state-based drawables can style it. Views are bound once inflation finishes; from
 * then on, a tap on the edit action reaches editArtworkListener with the current artwork.
 */
package com.welteria.android.ui.avatar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welteria.android.core.api.backend.model.ArtworkInfo;

/**
 * Avatar grid view item.
 */
public class AvatarGridItemView extends FrameLayout {
  /**
   * Merged into the drawable state only while checked is true.
   */
  private static final int[] CHECKED_STATE_SET = {
      android.R.attr.state_checked
  };

  public ImageView avatarImageView;

  private boolean checked = false;

  public AvatarGridItemView$OnEditArtworkListener editArtworkListener;

  public ArtworkInfo artwork;

  public AvatarGridItemView(Context context) {
    super(context);
  }

  public AvatarGridItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setChecked(boolean checked) {
    // Skips the refresh when the flag is unchanged, so repeated calls with the same value do not
    // rebuild drawable state.
    if (checked != this.checked) {
      this.checked = checked;
      refreshDrawableState();
    }
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // Reserves one extra slot so mergeDrawableStates has room to add state_checked.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (checked) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Runs after the children are inflated, since the view lookups need them present.
    ButterKnife.inject(this);
  }
}
