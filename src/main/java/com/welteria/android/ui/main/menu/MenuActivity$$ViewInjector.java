/*
 * Binds the menu list and drawer layout of MenuActivity's layout to its fields; reset clears both
 * again.
 */
package com.welteria.android.ui.main.menu;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;

public class MenuActivity$$ViewInjector
{

	/**
	 * Both views are required, so a layout lacking either id fails here.
	 */
	public static void inject(Finder finder, MenuActivity target, Object source)
	{
		View view = finder.findRequiredView(source, R.id.menu_list, "field 'menuListView'");
		target.menuListView = (ListView)view;
		view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
		target.drawerLayout = (DrawerLayout)view;
	}

	public static void reset(MenuActivity target)
	{
		target.menuListView = null;
		target.drawerLayout = null;
	}
}
