/*
 * Gives each fragment graph a fresh ChatUIFragmentModule listing the fragments it may inject.
 */
package com.welteria.android.ui.main;

import com.welteria.android.ui.base.BaseFragment;

public class ChatUIFragment extends BaseFragment
{
	@Override
	public final Object[] getModules()
	{
		return new Object[]{ new ChatUIFragmentModule() };
	}
}
