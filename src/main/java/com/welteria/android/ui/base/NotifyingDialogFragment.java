/*
 * Dialog fragment base that reports each of its lifecycle steps to a notifier, which forwards them
 * to registered listeners. Every override calls the superclass first and only then notifies, so
 * listeners see the fragment after the framework has finished that step.
 */
package com.welteria.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

abstract class NotifyingDialogFragment extends DialogFragment
{
	/**
	 * Package-private and created with the fragment, so classes in this package can register
	 * listeners before onCreate runs.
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
		// outState is forwarded after the superclass has written into it, so listeners can add
		// their own keys to the same bundle.
		notifier.onFragmentSaveInstanceState(this, outState);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		notifier.onFragmentDestroyed(this);
	}
}
