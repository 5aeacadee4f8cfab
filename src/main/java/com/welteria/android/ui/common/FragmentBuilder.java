/*
 * Fluent helper that collects arguments into a bundle and attaches it to the given fragment on
 * build. Each put returns the builder so calls chain, and a repeated key keeps the last value.
 */
package com.welteria.android.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

public class FragmentBuilder<T extends Fragment>
{
	/**
	 * Public, so callers can also add types without a put method; build attaches whatever it
	 * holds.
	 */
	public final Bundle arguments = new Bundle();
	
	private final T fragment;
	
	private FragmentBuilder(T fragment)
	{
		this.fragment = fragment;
	}
	
	public static <T extends Fragment> FragmentBuilder<T> newBuilder(T fragment)
	{
		return new FragmentBuilder<T>(fragment);
	}
	
	public final FragmentBuilder<T> putString(String key, String value)
	{
		arguments.putString(key, value);
		return this;
	}
	
	public final FragmentBuilder<T> putBoolean(String key, boolean value)
	{
		arguments.putBoolean(key, value);
		return this;
	}
	
	public final FragmentBuilder<T> putInt(String key, int value)
	{
		arguments.putInt(key, value);
		return this;
	}
	
	public final FragmentBuilder<T> putLong(String key, long value)
	{
		arguments.putLong(key, value);
		return this;
	}
	
	public final FragmentBuilder<T> putSerializable(String key, Serializable serializable)
	{
		arguments.putSerializable(key, serializable);
		return this;
	}
	
	public final T build()
	{
		// setArguments throws on a fragment that is already active, so build belongs before the
		// fragment is added.
		fragment.setArguments(arguments);
		return fragment;
	}
}
