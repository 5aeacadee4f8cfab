/*
 * Provides an artwork-picking panel that sits beside an EditText in place of the system soft
 * keyboard. Construction injects services, inflates and binds the panel and wires its keys, while
 * the three-page pager is built on a later message-loop pass. setupForInput must follow, because
 * the keys, Back and touch handling and artwork insertion all use the EditText and renderer it
 * stores.
 */
package com.welteria.android.ui.ime;

import android.animation.LayoutTransition;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.artwork.RecentArtworkService;
import com.welteria.android.ui.base.BaseActivity;
import com.welteria.android.ui.ime.view.InKeyboardArtworkGridView;
import com.welteria.android.ui.main.artworks.ArtworkRenderer;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ArtworkKeyboardView extends LinearLayout {

    // Bound by ArtworkKeyboardView$$ViewInjector.
    View keyBackspace;
    View showKeyboard;
    View showKeyboard1;
    View keySpace;
    ViewPager pager;

    @Inject public InputMethodManager inputMethodManager;
    @Inject ArtworkRepository artworkRepository;
    @Inject ArtworkRenderer artworkRenderer;
    @Inject RecentArtworkService recentArtworkService;

    public EditText editText;
    ObtainArtworkRequestListener listener;
    ArtworkInEditTextRenderer editTextRenderer;

    public ArtworkKeyboardView(Context context) {
        super(context);
        initialize();
    }

    public ArtworkKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        // Skipped when isInEditMode reports a design-time preview, which leaves the four injected
        // services null.
        if (!isInEditMode()) {
            BaseActivity.from(getContext()).inject(this);
        }
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_artwork_keyboard, this);
        ButterKnife.inject(this);

        // Both keys send only a key-down event to the EditText stored by setupForInput, so that
        // call must come before any click.
        keyBackspace.setOnClickListener(v -> {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        });
        keySpace.setOnClickListener(v -> {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
        });


        showKeyboard.setOnClickListener(v -> {
            showSoftKeyboard();
        });

        showKeyboard1.setOnClickListener(v -> {
            showSoftKeyboard();
        });


        // Posted so the pager is set up after the constructor returns; strategy order matches
        // tabIds: recent, own, then favourite artworks, the last two sorted by id.
        post(() -> {
            pager.setAdapter(new ArtworkPagerAdapter(
                    recentArtworkService::getRecentArtworks,
                    () -> artworkRepository.myArtworks.observable.map(ArtworkKeyboardView::sortById),
                    () -> artworkRepository.getFavouriteArtworks().map(ArtworkKeyboardView::sortById)
            ));
            // With three pages, a limit of two keeps every page alive; for example, from page 0
            // both pages 1 and 2 are retained.
            pager.setOffscreenPageLimit(2);
            int[] tabIds = {R.id.keyboard_tab_recent, R.id.keyboard_tab_my, R.id.keyboard_tab_fav};
            Checkable[] tabs = new Checkable[3];
            for (int index = 0; index < 3; index++) {
                tabs[index] = (Checkable) findViewById(tabIds[index]);
            }
            pager.setOnPageChangeListener(new ArtworkPageIndicator(tabs, pager));
        });
    }

    /**
     * Sorts in place and returns the same list, ascending by id: ids 7, 3, 5 become 3, 5, 7;
     * comparing rather than subtracting avoids overflow.
     */
    static List<ArtworkInfo> sortById(List<ArtworkInfo> artworks) {
        Collections.sort(artworks, (a, b) -> a.id < b.id ? -1 : a.id == b.id ? 0 : 1);
        return artworks;
    }

    public void setListener(ObtainArtworkRequestListener listener) {
        this.listener = listener;
    }

    void onBrowseButtonClicked() {
        if (listener != null) {
            listener.onBrowseButtonClicked();
        }
    }

    void onCreateButtonClicked() {
        if (listener != null) {
            listener.onCreateButtonClicked();
        }
    }

    /**
     * Hides this panel first, then asks the input method to show its keyboard for editText with no
     * flags.
     */
    final void showSoftKeyboard() {
        hideKeyboardView();
        inputMethodManager.showSoftInput(editText, 0);
    }

    public final boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Requires the parent to be a LinearLayout; afterwards the parent gets a fresh default
     * LayoutTransition in place of whatever transition it had before.
     */
    final void hideKeyboardView() {
        // Hide without running the parent's layout transition animation.
        ((LinearLayout) getParent()).setLayoutTransition(null);
        setVisibility(View.GONE);
        ((LinearLayout) getParent()).setLayoutTransition(new LayoutTransition());
    }

    public void setupForInput(EditText editText) {
        this.editText = editText;
        this.editTextRenderer = new ArtworkInEditTextRenderer(editText, artworkRenderer);
        // Back is consumed only while the panel is visible; any other key, or Back with the panel
        // hidden, returns false so normal handling continues.
        this.editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back key hides the artwork keyboard first.
                if (isVisible()) {
                    setVisibility(View.GONE);
                    return true;
                }
            }
            return false;
        });
        // Any touch on the field hides the panel; returning false lets the EditText still handle
        // the touch itself.
        this.editText.setOnTouchListener((v, event) -> {
            hideKeyboardView();
            return false;
        });
    }

    public final void insertArtwork(ArtworkInfo artwork) {
        editTextRenderer.render(artwork);
    }

    public interface ObtainArtworkRequestListener {
        void onBrowseButtonClicked();
        void onCreateButtonClicked();
    }

    /**
     * One page per fetch strategy; each page's grid view doubles as its key object, which
     * isViewFromObject checks by identity.
     */
    class ArtworkPagerAdapter extends PagerAdapter {

        private final InKeyboardArtworkGridView.ArtworkFetchStrategy[] strategies;

        private ArtworkPagerAdapter(InKeyboardArtworkGridView.ArtworkFetchStrategy... strategies) {
            this.strategies = strategies;
        }

        @Override
        public int getCount() {
            return strategies.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added below so the view itself can be returned as
            // the page key.
            InKeyboardArtworkGridView view = (InKeyboardArtworkGridView) LayoutInflater
                    .from(ArtworkKeyboardView.this.getContext())
                    .inflate(R.layout.view_in_keyboard_artwork_grid, container, false);
            view.setArtworkFetchStrategy(strategies[position]);

            // Binds the renderer held when the page is built, so a tapped artwork is rendered into
            // the EditText.
            view.setOnArtworkSelectedListener(editTextRenderer::render);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
