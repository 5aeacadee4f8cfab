/*
 * Drives ArtworkUpdateService directly by pushing StoreUpdater$UpdateRequest values into its
 * storeUpdater, then watches the ArtworkRepository subjects and revisions change. The own-list
 * test walks a revision through four cases: unchanged, unknown, one ahead with the changed artwork
 * attached, and far ahead with nothing attached. The flagged test flags and unflags on the
 * backend, announces each new revision, and checks FlaggedArtworksFilter against the synced list.
 * Both take their objects from the root graph, so they see the same instances the app uses.
 */
package com.welteria.android.artworks;

import static org.junit.Assert.assertEquals;

import com.welteria.android.TestApp;
import com.welteria.android.WelteRiaApp;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.CurrentRevisions;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.artwork.FlaggedArtworksFilter;
import com.welteria.android.core.artwork.update.ArtworkUpdateService;
import com.welteria.android.core.artwork.update.StoreUpdater$UpdateRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StoredUser;

/**
 * The background sync of the own, liked and flagged lists: which revisions in responses' meta
 * make it merge, fetch or do nothing, and the flagged list left out of what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtworkSyncTest {
  /**
   * This is the same repository the sync writes into, so its subjects reflect each sync.
   */
  private final ArtworkRepository artworks = root(ArtworkRepository.class);

  @Test public void ownListIsMergedOneRevisionAheadFetchedOnAGapAndOtherwiseLeftAlone() throws Exception {
    StoredUser me = TestApp.newUser("Rex");
    long a = Artworks.create(me, "A", "");
    TestApp.signIn(me);
    ArtworkUpdateService sync = root(ArtworkUpdateService.class); // made and asked at once,
    sync.storeUpdater.onNext(StoreUpdater$UpdateRequest.empty()); // as the main screen does
    // The first sync fills all three lists: own holds only a, and liked and flagged become
    // non-null.
    Screens.await("first sync", () -> set(a).equals(ids(artworks.ownArtworks.subject.getValue()))
        && artworks.likedArtworks.subject.getValue() != null && artworks.flaggedArtworks.subject.getValue() != null);
    Screens.settle(); // the revisions that the sync's own answers carried
    // This is the own list's revision after the first sync; the requests below are given relative
    // to it.
    long synced = artworks.ownArtworks.getRevision();

    long b = Artworks.create(me, "B", ""); // two revisions on, made elsewhere
    sync.storeUpdater.onNext(StoreUpdater$UpdateRequest.empty()); // not empty: no sync
    sync.storeUpdater.onNext(own(-1, null)); // says nothing of the own list
    sync.storeUpdater.onNext(own(synced, null)); // up to date
    // synced + 1 is exactly one ahead, so the single attached ArtworkInfo is merged and
    // getRevision becomes synced + 1.
    sync.storeUpdater.onNext(own(synced + 1, new ArtworkInfo(b, TestApp.servers().artwork(b).url())));
    Screens.await("merged", () -> artworks.ownArtworks.getRevision() == synced + 1);
    assertEquals(set(a, b), ids(artworks.ownArtworks.subject.getValue()));

    long c = Artworks.create(me, "C", "");
    // synced + 9 leaves a gap of eight with nothing attached, so the whole list is fetched and c
    // appears.
    sync.storeUpdater.onNext(own(synced + 9, null));
    Screens.await("fetched", () -> set(a, b, c).equals(ids(artworks.ownArtworks.subject.getValue())));
  }

  @Test public void flaggedArtworksAreLeftOutOnceTheFlaggedListIsSynced() throws Exception {
    StoredUser author = TestApp.newUser("Una");
    List<ArtworkInfo> shown = Arrays.asList(new ArtworkInfo(Artworks.create(author, "A", "")),
        new ArtworkInfo(Artworks.create(author, "B", "")), new ArtworkInfo(Artworks.create(author, "C", "")));
    long b = shown.get(1).id;
    StoredUser me = TestApp.newUser("Vic");
    TestApp.signIn(me);
    ArtworkUpdateService sync = root(ArtworkUpdateService.class);
    // The filter is built on the same repository, so it filters by the flagged list that the sync
    // stores.
    FlaggedArtworksFilter filter = new FlaggedArtworksFilter(artworks);
    assertEquals(shown, filter.removeFlaggedArtworks(shown)); // nothing synced yet

    Artworks.call(me, "POST", "/artwork/" + b + "/flag/", null);
    // This announces revision 1 for the flagged list only; the wait ends when the repository has
    // stored that revision.
    sync.storeUpdater.onNext(flagged(1));
    Screens.await("flag synced", () -> artworks.flaggedArtworks.getRevision() == 1);
    // B is dropped, while A and C keep their order.
    assertEquals(Arrays.asList(shown.get(0), shown.get(2)), filter.removeFlaggedArtworks(shown));

    Artworks.call(me, "DELETE", "/artwork/" + b + "/flag/", null);
    sync.storeUpdater.onNext(flagged(2));
    Screens.await("unflag synced", () -> artworks.flaggedArtworks.getRevision() == 2);
    assertEquals(shown, filter.removeFlaggedArtworks(shown));
  }

  private static StoreUpdater$UpdateRequest own(long revision, ArtworkInfo artwork) {
    // The own revision goes first and the flagged one last, with -1 elsewhere, which the first
    // test shows leaves that list alone. A null artwork becomes a null list, not an empty one.
    return new StoreUpdater$UpdateRequest(new CurrentRevisions(revision, -1, -1),
        artwork == null ? null : Collections.singletonList(artwork));
  }

  private static StoreUpdater$UpdateRequest flagged(long revision) {
    return new StoreUpdater$UpdateRequest(new CurrentRevisions(-1, -1, revision), null);
  }

  private static Set<Long> ids(List<ArtworkInfo> list) {
    // The lists are compared as sets, so order does not matter. A null list stays null, so an
    // await check before the first sync returns false instead of throwing.
    return list == null ? null : new HashSet<Long>(Screens.ids(list));
  }

  private static Set<Long> set(Long... ids) {
    return new HashSet<Long>(Arrays.asList(ids));
  }

  private static <T> T root(Class<T> type) {
    // This is a plain root-graph lookup, unlike TestApp.get, which first adds TestEntryPoints.
    return WelteRiaApp.get(RuntimeEnvironment.getApplication()).graph().get(type);
  }
}
