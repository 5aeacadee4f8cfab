/*
 * Immutable, serializable description of one artwork: its owner, the artwork it was forked from,
 * its image URL and size, privacy, and counters. Its public constructors build placeholders from
 * just an id, or an id plus a URL, and all other fields get empty or zero defaults. Changing the
 * like count never mutates an instance; it returns a copy made by the private constructor. Tags
 * are kept as one raw comma-separated string and are only exposed after empty entries have been
 * removed.
 */
package com.welteria.android.core.api.backend.model;

import android.text.TextUtils;

import com.google.common.collect.Collections2;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class ArtworkInfo implements Serializable {

    public final long id;
    public final ArtworkInfo$Fork forkOff;
    public final ArtworkInfo$Author originalAuthor;
    public final ArtworkInfo$Author author;
    public final String title;
    public final String url;
    public final int width;
    public final int height;
    public final boolean isPrivate;
    public final int likesCount;
    public final int flagsCount;
    public final int forksCount;
    public final int commentsCount;
    /**
     * Raw comma-separated tag text; read it through tags() or tagsAsArray(), which drop empty
     * entries.
     */
    private final String tags;

    /**
     * Placeholder known only by id: the url is empty, so complete() is false, and isPrivate
     * defaults to true.
     */
    public ArtworkInfo(long id) {
        this.id = id;
        this.forkOff = null;
        this.originalAuthor = null;
        this.author = null;
        this.title = "";
        this.tags = "";
        this.url = "";
        this.width = 0;
        this.height = 0;
        this.isPrivate = true;
        this.likesCount = 0;
        this.flagsCount = 0;
        this.forksCount = 0;
        this.commentsCount = 0;
    }

    /**
     * Same defaults as the id-only constructor, but complete() becomes true whenever artworkUrl is
     * non-empty.
     */
    public ArtworkInfo(long id, String artworkUrl) {
        this.id = id;
        this.forkOff = null;
        this.originalAuthor = null;
        this.author = null;
        this.title = "";
        this.tags = "";
        this.url = artworkUrl;
        this.width = 0;
        this.height = 0;
        this.isPrivate = true;
        this.likesCount = 0;
        this.flagsCount = 0;
        this.forksCount = 0;
        this.commentsCount = 0;
    }

    /**
     * Copies every field from old except likesCount, so the counter methods can return a new
     * instance and leave the original unchanged.
     */
    private ArtworkInfo(ArtworkInfo old, int likesCount) {
        this.id = old.id;
        this.forkOff = old.forkOff;
        this.originalAuthor = old.originalAuthor;
        this.author = old.author;
        this.title = old.title;
        this.tags = old.tags;
        this.url = old.url;
        this.width = old.width;
        this.height = old.height;
        this.isPrivate = old.isPrivate;
        this.likesCount = likesCount;
        this.flagsCount = old.flagsCount;
        this.forksCount = old.forksCount;
        this.commentsCount = old.commentsCount;
    }

    public ArtworkInfo incrementLikes() {
        return new ArtworkInfo(this, likesCount + 1);
    }

    /**
     * With likesCount 3, the returned copy holds 2 while this instance keeps 3; nothing clamps the
     * value, so callers keep likes and unlikes paired.
     */
    public ArtworkInfo decrementLikes() {
        return new ArtworkInfo(this, likesCount - 1);
    }

    public List<String> tags() {
        // split drops trailing empty strings but keeps inner ones: "a,,b," gives [a, "", b], and
        // the filter then removes the empty middle entry, leaving [a, b]. An empty tags string
        // splits to [""], which the filter removes, giving an empty list.
        List<String> originalList = Arrays.asList(tags.split(","));
        Collection<String> nonEmptyTags = Collections2.filter(originalList, tag -> !tag.isEmpty());
        // Collections2.filter returns a live filtered view; copying it into a LinkedList gives the
        // caller an independent list it can modify.
        return new LinkedList<>(nonEmptyTags);
    }

    public String[] tagsAsArray() {
        List<String> tagsList = tags();
        // A presized array is filled in place and returned by toArray.
        return tagsList.toArray(new String[tagsList.size()]);
    }

    /**
     * Only the url is checked, so an artwork built from just an id counts as incomplete until a
     * url is known.
     */
    public boolean complete() {
        return !TextUtils.isEmpty(this.url);
    }

    @Override
    public String toString() {
        // tags is printed as the raw comma-separated string, not as the filtered list.
        return "ArtworkInfo{" +
                "id=" + id +
                ", forkOff=" + forkOff +
                ", originalAuthor=" + originalAuthor +
                ", author=" + author +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", isPrivate=" + isPrivate +
                ", likesCount=" + likesCount +
                ", flagsCount=" + flagsCount +
                ", forksCount=" + forksCount +
                ", commentsCount=" + commentsCount +
                ", tags='" + tags + '\'' +
                '}';
    }
}
