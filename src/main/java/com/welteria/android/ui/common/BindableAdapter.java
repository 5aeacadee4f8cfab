/*
 * Base adapter that splits row creation from row binding: getView and getDropDownView create a
 * view through newView only when no recycled view is given, then always call bindView with the
 * item at that position. Drop-down rows use the same newView and bindView as normal rows.
 */
package com.welteria.android.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BindableAdapter<T> extends BaseAdapter
{
	public final Context context;
	private final LayoutInflater inflater;
	
	public BindableAdapter(Context context)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	public abstract View newView(LayoutInflater inflater, int pos, ViewGroup container);
	public abstract void bindView(T item, int pos, View view);
	
	@Override
	public final View getView(int pos, View convert, ViewGroup container)
	{
		if (convert == null)
		{
			convert = newView(inflater, pos, container);
			if (convert == null)
				throw new IllegalStateException("newView result must not be null.");
		}
		// A recycled view still holds the previous item's data, so bindView must set every field
		// it shows.
		bindView(getItem(pos), pos, convert);
		return convert;
	}
	
	@Override
	public final View getDropDownView(int pos, View convert, ViewGroup container)
	{
		if (convert == null)
		{
			convert = newView(inflater, pos, container);
			if (convert == null)
				throw new IllegalStateException("newDropDownView result must not be null.");
		}
		bindView(getItem(pos), pos, convert);
		return convert;
	}
	
	@Override
	public abstract T getItem(int pos);
}
