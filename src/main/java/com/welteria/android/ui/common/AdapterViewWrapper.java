/*
 * View animator that switches between a progress view, an empty-text view and an adapter view, all
 * inflated from one layout into itself. setAdapter chooses which child shows from the adapter's
 * state.
 */
package com.welteria.android.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dapper.welteria.R;

public class AdapterViewWrapper extends BetterViewAnimator
{
	AdapterView adapterView;
	TextView emptyView;
	
	public AdapterViewWrapper(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	/**
	 * emptyView is only set in onFinishInflate, so these setters work only after inflation.
	 */
	public void setEmptyText(String text)
	{
		emptyView.setText(text);
	}
	
	public void setEmptyText(int id)
	{
		emptyView.setText(id);
	}
	
	/**
	 * Provide null as adapter to make wrapper display progress.
	 */
	public void setAdapter(Adapter adapter)
	{
		if (adapter == null)
			setDisplayedChildId(R.id.progress);
		else
		{
			// An adapter with zero items shows the empty view and is not attached to the adapter
			// view.
			if (adapter.getCount() == 0)
				setDisplayedChildId(R.id.empty);
			else
			{
				// Passing the same adapter again only switches the displayed child instead of
				// re-attaching it.
				if (adapterView.getAdapter() != adapter)
					adapterView.setAdapter(adapter);
				setDisplayedChildId(R.id.content);
			}
		}
	}
	
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.view_progress_empty_wrapper, this);
		// Injection must follow the inflate, since the views it looks up exist only afterwards.
		ButterKnife.inject(this);
		setDisplayedChildId(R.id.progress);
	}
	
	public AdapterView getAdapterView()
	{
		return adapterView;
	}
}
