/*
 * Feeds a ViewPager with fragment pages and keeps two lists indexed by page position: the live
 * fragment in fragments, and the state of each removed page in savedState. instantiateItem and
 * destroyItem only queue adds and removes on one shared transaction, and finishUpdate commits that
 * transaction and runs it at once. setPrimaryItem turns the menu and user-visible flags on for the
 * current page, and every other page keeps them off. saveState packs both lists into a Bundle, and
 * restoreState rebuilds them, leaving null holes for pages that getItem must make again.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The app's own FragmentStatePagerAdapter: pages are fragments made by getItem, pages that leave
 * the pager are removed and only their saved state is kept. It mends the stock adapter's state
 * handling for pagers in a child fragment manager:
 * - a fragment that has already left its manager is neither saved nor put (the stock adapter
 *   throws "Fragment ... is not currently in the FragmentManager");
 * - a restored key whose fragment no longer exists is skipped and the page made anew (the stock
 *   adapter throws "Fragment no longer exists for key");
 * - restored fragment states read the app's classes even when the pager gives no class loader.
 * It lives in the support library's package to reach Fragment.mIndex and
 * Fragment.SavedState.mState, which are package-private.
 */
public abstract class BugfixedFragmentStateAdapter extends PagerAdapter {
    private static final String TAG = "BugfixedFragmentStateAdapter";

    private final FragmentManager fragmentManager;
    /**
     * Open only from the first add or remove of an update until finishUpdate, and null otherwise,
     * so one commit carries all the changes of an update.
     */
    private FragmentTransaction curTransaction = null;

    /**
     * Both lists are indexed by page position and padded with nulls; an entry is null when that
     * page has no saved state or no live fragment.
     */
    private final ArrayList<Fragment.SavedState> savedState = new ArrayList<Fragment.SavedState>();
    private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * The page whose menu and user-visible hint are on; null until setPrimaryItem first gets a
     * page.
     */
    private Fragment currentPrimaryItem = null;

    public BugfixedFragmentStateAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Returns a new fragment for the page at the position.
     */
    public abstract Fragment getItem(int position);

    @Override public void startUpdate(ViewGroup container) {
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        // A page whose fragment is still kept is shown as it is.
        if (fragments.size() > position) {
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = getItem(position);
        // setInitialSavedState is refused once a fragment is in a manager, so the state must be
        // set before the add below; a page that was never destroyed has no entry and starts fresh.
        if (savedState.size() > position) {
            Fragment.SavedState state = savedState.get(position);
            if (state != null) {
                fragment.setInitialSavedState(state);
            }
        }
        // Pads with nulls so that set works: with 2 entries and position 4, indices 2, 3 and 4 are
        // added as null and then index 4 is set.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // New pages start with their menu and hint off; setPrimaryItem turns them on for the
        // current page only.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        curTransaction.add(container.getId(), fragment);

        return fragment;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        while (savedState.size() <= position) {
            savedState.add(null);
        }
        // Only a fragment still in the manager (mIndex >= 0) has a state to save.
        savedState.set(position, isInManager(fragment)
            ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        if (fragments.size() > position) {
            fragments.set(position, null);
        }

        // The state is saved above while the fragment is still in the manager; the remove only
        // takes effect when finishUpdate commits.
        curTransaction.remove(fragment);
    }

    @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // commitAllowingStateLoss allows the commit even after the host has saved its state;
            // running the transaction at once gives new pages their views before the pager matches
            // views to pages through isViewFromObject.
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * Returns null when there is no saved state and no live fragment, so an empty pager saves
     * nothing.
     */
    @Override public Parcelable saveState() {
        Bundle state = null;
        if (savedState.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] states = new Fragment.SavedState[savedState.size()];
            savedState.toArray(states);
            // The array keeps its null holes, so each index is still the page position.
            state.putParcelableArray("states", states);
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // putFragment takes only fragments that are still in the manager.
            if (fragment != null && isInManager(fragment)) {
                if (state == null) {
                    state = new Bundle();
                }
                // restoreState reads the position back from this key, so the fragment at page 3 is
                // stored under f3.
                fragmentManager.putFragment(state, "f" + i, fragment);
            }
        }
        return state;
    }

    @Override public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            // Without a loader from the pager, the app's own classes are read with this one.
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] states = bundle.getParcelableArray("states");
            // Clearing first makes the restored bundle replace whatever the adapter held before.
            savedState.clear();
            fragments.clear();
            if (states != null) {
                for (Parcelable parcelable : states) {
                    Fragment.SavedState fragmentState = (Fragment.SavedState) parcelable;
                    if (fragmentState != null && fragmentState.mState != null) {
                        fragmentState.mState.setClassLoader(loader);
                    }
                    savedState.add(fragmentState);
                }
            }
            for (String key : bundle.keySet()) {
                // Besides the f keys, the bundle holds only states, which this test skips; for
                // example, key f3 puts its fragment at index 3.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment fragment = findRestoredFragment(bundle, key);
                    if (fragment != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }
                        // Restored pages start with their menu off, like new ones, until
                        // setPrimaryItem picks one.
                        fragment.setMenuVisibility(false);
                        fragments.set(index, fragment);
                    } else {
                        Log.w(TAG, "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    private static boolean isInManager(Fragment fragment) {
        return fragment.mIndex >= 0;
    }

    /**
     * The fragment put under the key, or null when the manager no longer has it; instantiateItem
     * then makes that page anew.
     */
    private Fragment findRestoredFragment(Bundle bundle, String key) {
        try {
            return fragmentManager.getFragment(bundle, key);
        } catch (IllegalStateException e) {
            Log.w(TAG, "Fragment at key " + key + " no longer exists", e);
            return null;
        }
    }
}
