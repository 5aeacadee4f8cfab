/*
 * Stand-in for the app's backend REST server (shared/backend-api.md): a read-only snapshot of one
 * of its artworks, for tests' assertions.
 */
package stubs.backend;

import java.util.List;
import java.util.Set;

/**
 * One artwork as the backend stores it. {@code url} is "" until a picture was uploaded and
 * attached (PATCH with new_s3_key); {@code forkOffId} and {@code originalAuthorId} are null unless
 * it is a fork; {@code likedBy} and {@code flaggedBy} hold user ids.
 */
public record StoredArtwork(long id, long authorId, String title, List<String> tags, int width,
                            int height, boolean isPrivate, String url, Set<Long> likedBy,
                            Set<Long> flaggedBy, Long forkOffId, Long originalAuthorId) {

    static StoredArtwork of(Store store, Store.Artwork a) {
        return new StoredArtwork(a.id, a.authorId, a.title, List.copyOf(a.tags), a.width, a.height,
                a.isPrivate, store.mediaUrl(a.mediaKey), Set.copyOf(a.likedBy), Set.copyOf(a.flaggedBy),
                a.forkOffId, a.originalAuthorId);
    }
}
