/*
 * Shows a three-tab pager of artwork lists: popular, friends and search. onViewCreated attaches a
 * PagerAdapter and links the tab strip to the pager. onActivityCreated runs later in the
 * lifecycle; it sets the title and jumps to the search tab when the launching intent carries a
 * search tag. The title array, the item switch and that jump index all depend on the same tab
 * order.
 */
package com.welteria.android.ui.main.artworks;

import android.os.Bundle;
import android.support.v4.app.BugfixedFragmentStateAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.dapper.welteria.R;
import com.welteria.android.ui.main.ChatUIFragment;

public class BrowseArtworksFragment extends ChatUIFragment {

    /**
     * Both fields are set by BrowseArtworksFragment$$ViewInjector.inject, and onViewCreated needs
     * them non-null.
     */
    ViewPager pager;
    PagerSlidingTabStrip tabs;

    // Method overrides
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browse_artwork_pager, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager.setAdapter(new PagerAdapter());
        // The adapter has to be set first, because the strip builds its tabs from the pager's
        // adapter.
        tabs.setViewPager(pager);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.menu_item_stickers_browse);

        // If search tag exists - go to the search tab
        if (BrowseArtworksActivity.hasSearchTag(getActivity().getIntent())) {
            // Index 2 is the SearchArtworksFragment page in getItem and the artwork_tab_search
            // title.
            pager.setCurrentItem(2);
        }
    }

    // Classes
    class PagerAdapter extends BugfixedFragmentStateAdapter {

        private final int[] tabTitles = {
            R.string.artwork_tab_popular,
            R.string.artwork_tab_friends,
            R.string.artwork_tab_search
        };

        public PagerAdapter() {
            // The child fragment manager keeps the page fragments nested under this fragment.
            super(BrowseArtworksFragment.this.getChildFragmentManager());
        }

        @Override
        public final Fragment getItem(int i) {
            switch (i) {
                case 0: return ArtworkListFragment.newPopularInstance();
                case 1: return ArtworkListFragment.newFriendsInstance();
                case 2: return new SearchArtworksFragment();
                // Not reached while getCount is 3, because the pager only asks for positions 0 to
                // 2.
                default: return null;
            }
        }

        @Override
        public final int getCount() {
            return tabTitles.length;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return getString(tabTitles[position]);
        }
    }
}
