/*
 * Renders an activity's action-bar title in one of two styles. When the subtitle is empty, only
 * the large title shows; otherwise the normal title shows with the subtitle. Both setters do
 * nothing until the views are bound, which BaseActivity does only when the activity has an action
 * bar.
 */
package com.welteria.android.ui.base;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityTitleRenderer {
  TextView titleView;
  TextView subtitleView;
  TextView titleViewHuge;

  final FragmentActivity activity;

  @Inject public ActivityTitleRenderer(FragmentActivity activity) {
    this.activity = activity;
  }

  public final void setTitle(CharSequence title) {
    if (titleView != null) {
      titleView.setText(title);
      // Both title views get the text, so switching style later needs no second setTitle call.
      titleViewHuge.setText(title);
      updateVisibility();
    }
  }

  private void updateVisibility() {
    // TextUtils.isEmpty treats null and "" alike; for example, setSubtitle(null) and
    // setSubtitle("") both switch to the large title alone.
    if (TextUtils.isEmpty(subtitleView.getText())) {
      subtitleView.setVisibility(View.GONE);
      titleView.setVisibility(View.GONE);
      titleViewHuge.setVisibility(View.VISIBLE);
    } else {
      subtitleView.setVisibility(View.VISIBLE);
      titleView.setVisibility(View.VISIBLE);
      titleViewHuge.setVisibility(View.GONE);
    }
  }

  public final void setSubtitle(CharSequence subtitle) {
    // Guards on titleView only, because the three views are bound and cleared together.
    if (titleView != null) {
      subtitleView.setText(subtitle);
      updateVisibility();
    }
  }
}
