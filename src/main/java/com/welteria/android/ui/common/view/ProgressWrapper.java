/*
 * Wraps one content child from layout and adds a centered spinner as a second child, so callers
 * switch between content and loading with setLoading, which relies on that child order.
 */
package com.welteria.android.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.common.base.Preconditions;
import com.welteria.android.ui.common.BetterViewAnimator;

public class ProgressWrapper extends BetterViewAnimator {

    public ProgressWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Exactly one child is required so that the spinner lands at index 1; zero or two inflated
        // children throw IllegalArgumentException here.
        Preconditions.checkArgument(getChildCount() == 1, "This view must have exactly one child.");

        ProgressBar progressBar = new ProgressBar(getContext());
        ViewGroup.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        addView(progressBar, params);
    }

    public final void setLoading(boolean loading) {
        // Child 1 is the progress bar added in onFinishInflate(), child 0 the wrapped content.
        setDisplayedChild(loading ? 1 : 0);
    }
}
