/*
 * Extends ViewAnimator so a child can be chosen by its view id: it finds the child's index and
 * switches to it.
 */
package com.welteria.android.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

/**
 * ViewAnimator whose displayed child can be chosen by the child's view id.
 */
public class BetterViewAnimator extends ViewAnimator
{
	public BetterViewAnimator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	/**
	 * Shows the direct child with the given id; an id that no child has is an error.
	 */
	public void setDisplayedChildId(int id)
	{
		// Asking for the child already shown returns at once and does not switch again.
		if (getDisplayedChildId() == id)
			return;
		// Only direct children are searched, and when two children share an id the first one wins.
		for (int i = 0, count = getChildCount(); i < count; i++)
		{
			if (getChildAt(i).getId() == id)
			{
				setDisplayedChild(i);
				return;
			}
		}
		throw new IllegalArgumentException("No child view with id " + id + ".");
	}
	
	/**
	 * Id of the child shown now, or View.NO_ID when there are no children.
	 */
	public int getDisplayedChildId()
	{
		// getChildAt returns null when the index has no child, which is the case for an empty
		// animator.
		View child = getChildAt(getDisplayedChild());
		return child == null ? View.NO_ID : child.getId();
	}
}
