/*
 * Sets up an activity that hosts one fragment: showFragment sets the layout, enables the action
 * bar's up button and adds the fragment on first creation. The constructor registers an activity
 * listener that turns the up button into a back press.
 */
package com.welteria.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.dapper.welteria.R;

import javax.inject.Inject;

public class SingleFragmentRenderer
{
	private final FragmentManager fragmentManager;
	private final FragmentActivity activity;
	
	@Inject
	public SingleFragmentRenderer(
		ActivityLifecycleCallbacks$Notifier notifier,
		FragmentManager fragmentManager, FragmentActivity activity)
	{
		this.fragmentManager = fragmentManager;
		this.activity = activity;
		notifier.addCallback(new ActivityLifecycleCallbacks$ActivityLifecycleCallbackAdapter()
		{
			@Override
			public final boolean onOptionsItemSelected(FragmentActivity activity, MenuItem item)
			{
				// Only the home item is consumed; any other id returns false so the activity's
				// other handlers can process it.
				boolean consume = false;
				
				switch (item.getItemId())
				{
					case android.R.id.home:
					{
						activity.onBackPressed();
						consume = true;
						break;
					}
				}
				
				return consume;
			}
		});
	}
	
	public final void showFragment(Bundle savedState, Fragment fragment)
	{
		activity.setContentView(R.layout.activity_single_fragment);
		
		activity.getActionBar().setDisplayHomeAsUpEnabled(true);
		
		// After re-creation the fragment manager restores the earlier fragment itself, so adding
		// again would stack a second copy in the container.
		if (savedState == null)
		{
			fragmentManager.beginTransaction()
				.add(R.id.container, fragment)
				.commit();
		}
	}
}
