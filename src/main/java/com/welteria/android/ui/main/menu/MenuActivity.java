/*
 * A base activity with a navigation drawer whose entries come from the subclass. onCreate inflates
 * the layout, binds views, fills the menu list and links the drawer to the action bar through a
 * toggle, which the later lifecycle callbacks keep in sync. Selecting an entry runs its action;
 * SwapFragmentMenuAction replaces the content fragment and closes the drawer.
 */
package com.welteria.android.ui.main.menu;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.welteria.android.ui.main.ChatUIActivity;

import java.util.List;

public abstract class MenuActivity extends ChatUIActivity {
    ListView menuListView;

    DrawerLayout drawerLayout;

    private ActionBarDrawerToggle drawerToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Injection must follow setContentView, since it looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);

        // getMenuItems is called once here; the list is not rebuilt afterwards.
        menuListView.setAdapter(new MenuListAdapter(this, getMenuItems()));
        menuListView.setOnItemClickListener(new RunActionItemClickListener());

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setIcon(R.drawable.ic_empty_launcher);
    }

    public abstract List<MenuListAdapter.MenuListItem> getMenuItems();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onPostCreate lets the indicator reflect a drawer state restored from
        // savedInstanceState.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the start drawer while the drawer indicator is enabled.
        // Opening needs a drawer with START gravity in the layout. Without one, this throws
        // IllegalArgumentException.
        boolean handledByToggle = drawerToggle.onOptionsItemSelected(item);
        return handledByToggle || super.onOptionsItemSelected(item);
    }

    public final void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarding lets the toggle refresh its indicator after rotation or other configuration
        // changes.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Casts every clicked row to MenuActionListItem; header rows report disabled in
     * MenuListAdapter, so the list does not dispatch clicks for them.
     */
    private static class RunActionItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ((MenuListAdapter.MenuActionListItem) parent.getAdapter().getItem(position)).action.run();
        }
    }

    /**
     * Base for menu actions that show a fragment: subclasses supply createFragment, and each run
     * builds a new instance, replaces whatever occupies R.id.content and closes the drawer.
     */
    public static abstract class SwapFragmentMenuAction implements Runnable {

        final MenuActivity menuActivity;

        private final FragmentManager fragmentManager;

        public SwapFragmentMenuAction(MenuActivity menuActivity) {
            this.menuActivity = menuActivity;
            // The fragment manager is taken from the activity once, at construction.
            this.fragmentManager = menuActivity.getSupportFragmentManager();
        }

        @Override
        public void run() {
            // commit schedules the transaction rather than running it at once, so the drawer
            // starts closing before the new fragment is attached.
            fragmentManager.beginTransaction().replace(R.id.content, createFragment()).commit();
            menuActivity.closeDrawer();
        }

        public abstract Fragment createFragment();
    }
}
