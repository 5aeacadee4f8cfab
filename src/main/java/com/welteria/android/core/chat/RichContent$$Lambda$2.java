/*
 * A shared, stateless Guava function from an artwork element to the boxed id of its image
 * reference.
 */
package com.welteria.android.core.chat;

import com.google.common.base.Function;

/**
 * Maps an artwork element to its artwork id; the element must be an ArtworkElement.
 */
final class RichContent$$Lambda$2 implements Function<RichContent.Element, Long> {
    private static final RichContent$$Lambda$2 INSTANCE = new RichContent$$Lambda$2();

    private RichContent$$Lambda$2() {
    }

    public static Function<RichContent.Element, Long> getInstance() {
        return INSTANCE;
    }

    @Override
    public Long apply(RichContent.Element element) {
        // Any other element type throws ClassCastException, so filter with the artwork predicate
        // first.
        return ((RichContent.ArtworkElement) element).reference.id;
    }
}
