/*
 * Plain fragment counterpart of the notifying dialog fragment: each lifecycle override lets the
 * superclass run first, then forwards the same event and bundle to its notifier.
 */
package com.welteria.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

abstract class NotifyingFragment extends Fragment
{
	/**
	 * Listeners must be added through this field before the events they need, since earlier events
	 * are not replayed.
	 */
	final FragmentLifecycleCallbacks$NotifierImpl notifier = new FragmentLifecycleCallbacks$NotifierImpl();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		notifier.onFragmentCreated(this, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		notifier.onFragmentActivityCreated(this, savedInstanceState);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		notifier.onFragmentStarted(this);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		notifier.onFragmentResumed(this);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		notifier.onFragmentPaused(this);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		notifier.onFragmentStopped(this);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		notifier.onFragmentSaveInstanceState(this, outState);
	}
	
	@Override
	public void onDestroy()
	{
		// Destroy is the last event sent; the listener list is not cleared afterwards and lives as
		// long as the fragment object.
		super.onDestroy();
		notifier.onFragmentDestroyed(this);
	}
}
