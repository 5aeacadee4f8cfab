/*
 * Frame layout that places its single child horizontally centred on the whole display rather than
 * within itself, pinned to the top edge.
 */
package com.welteria.android.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Use this view if you want to always centre your view's child.
 */
public class AlwaysCeneteredView extends FrameLayout
{
	public AlwaysCeneteredView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		if (getChildCount() != 0)
		{
			if (getChildCount() > 1)
				throw new IllegalArgumentException("This view supports only one child.");
			
			int[] location = new int[2];
			getLocationInWindow(location);
			View child = getChildAt(0);
			// Example: display 1080 wide, child 400 wide, view at x=100 in the window gives x =
			// 340 and left = 240 relative to this view.
			int x = (getContext().getResources().getDisplayMetrics().widthPixels - child.getMeasuredWidth()) / 2;
			int left = x - location[0];
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}
}
