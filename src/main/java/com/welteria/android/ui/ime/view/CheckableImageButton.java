/*
 * An ImageButton that carries a checked flag and exposes it as the android state_checked drawable
 * state, so state-list drawables and tints can show it.
 */
package com.welteria.android.ui.ime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageButton;

public class CheckableImageButton extends ImageButton implements Checkable {

  private boolean checked;

  public CheckableImageButton(Context context) {
    super(context);
  }

  public CheckableImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // Asks the superclass for one spare slot and merges state_checked into it only while checked.
    return checked
        ? mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1),
            new int[] { android.R.attr.state_checked })
        : super.onCreateDrawableState(extraSpace);
  }

  @Override
  public void setOnClickListener(android.view.View.OnClickListener l) {
    // Every listener, null included, is wrapped, so the wrapper toggles the flag before the
    // caller's listener runs.
    super.setOnClickListener(new CheckOnClickListenerWrapper(this, l));
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
    // Without this the drawable keeps its old state until something else refreshes it.
    refreshDrawableState();
  }

  @Override
  public boolean performClick() {
    // The flag flips before super.performClick runs the registered click listener.
    toggle();
    return super.performClick();
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }

  static class CheckOnClickListenerWrapper implements View.OnClickListener {

    final CheckableImageButton button;
    private View.OnClickListener listener;

    public CheckOnClickListenerWrapper(CheckableImageButton button,
        View.OnClickListener listener) {
      this.button = button;
      this.listener = listener;
    }

    @Override
    public void onClick(View v) {
      button.toggle();
      if (listener != null) listener.onClick(v);
    }

  }

}
