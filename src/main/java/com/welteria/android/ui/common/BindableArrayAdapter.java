/*
 * List-backed adapter that keeps its own copy of the items; a null list counts as empty, and
 * setItems replaces the contents and notifies observers.
 */
package com.welteria.android.ui.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BindableArrayAdapter<T> extends BindableAdapter<T>
{
	private final ArrayList<T> items;
	
	public BindableArrayAdapter(Context context, List<T> items)
	{
		super(context);
		this.items = new ArrayList<T>(items == null ? Collections.<T>emptyList() : items);
	}
	
	public int getCount()
	{
		return items.size();
	}
	
	public T getItem(int pos)
	{
		return items.get(pos);
	}
	
	public long getItemId(int pos)
	{
		// Ids are positions, so an item's id changes when items shift.
		return pos;
	}
	
	public void setItems(List<T> items)
	{
		this.items.clear();
		if (items != null)
			this.items.addAll(items);
		notifyDataSetChanged();
	}
}
