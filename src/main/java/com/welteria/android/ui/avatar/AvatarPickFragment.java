/*
 * Shows public artworks together with artworks drawn locally, lets the user check one as an
 * avatar, and opens a drawing screen to edit an artwork. createSubscription combines the added
 * list with paged public artworks into Content. DisplayContentAction then puts that into the
 * adapter on the main thread, creating the adapter on the first delivery. The selection lives in
 * selectedAvatarId, and updateSelection copies it to the adapter and enables the confirm button.
 * The selection and the added artworks are both kept in the saved-state bundle.
 */
package com.welteria.android.ui.avatar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.InjectView;

import com.dapper.welteria.R;
import com.etsy.android.grid.StaggeredGridView;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkResponse;
import com.welteria.android.core.artwork.ArtworkQueryService;
import com.welteria.android.core.common.rx.Paging$Paged;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.ui.avatar.view.AvatarGridItemView$OnEditArtworkListener;
import com.welteria.android.ui.base.BaseFragment;
import com.welteria.android.ui.base.BaseFragment$$Lambda$1;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.common.LazyLoader;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.utils.collections.CompositeUnmodifiableList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

public class AvatarPickFragment extends BaseFragment implements AvatarGridItemView$OnEditArtworkListener {

  private static final String STATE_SELECTED_AVATAR = "STATE_SELECTED_AVATAR";
  private static final String STATE_ADDED_ARTWORKS = "STATE_ADDED_ARTWORKS";
  @Inject ArtworkQueryService artworkQueryService;
  @Inject Picasso picasso;
  @Inject UserAccountService userAccountService;
  @InjectView(R.id.avatar_grid_wrapper) AdapterViewWrapper gridWrapper;
  @InjectView(R.id.avatar_confirm_button) Button confirmButton;
  /**
   * -1 means nothing is selected, which keeps the confirm button disabled.
   */
  long selectedAvatarId = -1L;
  LazyLoader lazyLoader;
  // for local additions
  private ArrayList<ArtworkInfo> addedArtworks;
  /**
   * Null until the first Content arrives, which is why updateSelection checks it.
   */
  AvatarListAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      selectedAvatarId = savedInstanceState.getLong(STATE_SELECTED_AVATAR, -1L);
      //noinspection unchecked
      addedArtworks = (ArrayList<ArtworkInfo>) savedInstanceState.getSerializable(STATE_ADDED_ARTWORKS);
    } else {
      // This same instance is what Observable.just emits, and MergeToContent stores the reference
      // in Content. Later inserts into it are therefore seen on the next delivery.
      addedArtworks = new ArrayList<>();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_pick_avatar, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    lazyLoader = LazyLoader.forStaggeredGridView((StaggeredGridView) gridWrapper.getAdapterView());
    gridWrapper.getAdapterView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedAvatarId = adapter.getItem(position).id;
        updateSelection();
      }
    });
  }

  @Override
  public Subscription createSubscription() {
    // combineLatest waits for both sources. The just side emits only once, so each later page from
    // loadArtworkPages yields a new Content with the same added list.
    return Observable.combineLatest(Observable.just(addedArtworks),
                                    artworkQueryService.loadArtworkPages(ArtworkQueryService.getPublicArtworksObservableFactory(), "CACHE_PUBLIC_ARTWORKS"),
                                    new MergeToContent())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisplayContentAction(), BaseFragment$$Lambda$1.create(this));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The picked id, whether or not the grid has shown it yet.
    outState.putLong(STATE_SELECTED_AVATAR, selectedAvatarId);
    outState.putSerializable(STATE_ADDED_ARTWORKS, addedArtworks);
  }

  void updateSelection() {
    // The adapter update runs later through the grid's message queue, while the button state below
    // changes immediately.
    gridWrapper.post(new Runnable() {
      @Override
      public void run() {
        // With -1 or no adapter, nothing happens, so an earlier check in the adapter is not
        // cleared here.
        if (selectedAvatarId != -1 && adapter != null) {
          adapter.selectedId = selectedAvatarId;
          adapter.notifyDataSetChanged();
        }
      }
    });
    confirmButton.setEnabled(selectedAvatarId != -1);
  }

  @Override
  public void onEditArtwork(ArtworkInfo artwork) {
    // Request code 0 is the one onActivityResult tests for to recognise this edit.
    startActivityForResult(DrawActivity.createEditIntent(getActivity(), artwork), 0);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
      // purge public artworks
      artworkQueryService.cache.remove("CACHE_PUBLIC_ARTWORKS");

      ArtworkInfo artwork = (ArtworkInfo) data.getSerializableExtra("RESULT_ARTWORK_INFO");
      if (artwork != null) {
        // The new artwork goes first in the added list and is selected at once. The grid only
        // shows the check once an adapter exists.
        addedArtworks.add(0, artwork);
        selectedAvatarId = artwork.id;
        updateSelection();
      }
    }
  }

  static class Content {
    final Paging$Paged<ArtworkResponse> paged;
    final List<ArtworkInfo> artworks;

    private Content(Paging$Paged<ArtworkResponse> paged, List<ArtworkInfo> artworks) {
      this.paged = paged;
      this.artworks = artworks;
    }
  }

  static class MergeToContent implements Func2<ArrayList<ArtworkInfo>, Paging$Paged<ArtworkResponse>, Content> {
    @Override
    public Content call(ArrayList<ArtworkInfo> addedArtworks, Paging$Paged<ArtworkResponse> paged) {
      return new Content(paged, addedArtworks);
    }
  }

  class DisplayContentAction implements Action1<Content> {
    @Override
    public void call(Content content) {
      // Joins the added artworks and the current page's response into one read-only list for the
      // adapter.
      CompositeUnmodifiableList<ArtworkInfo> artworks = new CompositeUnmodifiableList<>(content.artworks, content.paged.value.response);
      if (adapter == null) {
        adapter = new AvatarListAdapter(getActivity(), artworks, picasso, AvatarPickFragment.this);
        gridWrapper.setAdapter(adapter);
        // On the first delivery, this applies a selection restored from saved state, which had no
        // adapter to reach before.
        updateSelection();
      } else {
        adapter.setItems(artworks);
        updateSelection();
      }
      // Hands the latest page to the lazy loader that onViewCreated attached to the grid.
      lazyLoader.setPage(content.paged);
    }
  }

}
