/*
 * A shared, stateless Guava predicate that picks the ArtworkElement instances out of a message's
 * elements.
 */
package com.welteria.android.core.chat;

import com.google.common.base.Predicate;

/**
 * Keeps only the artwork elements of a message.
 */
final class RichContent$$Lambda$1 implements Predicate<RichContent.Element> {
    private static final RichContent$$Lambda$1 INSTANCE = new RichContent$$Lambda$1();

    private RichContent$$Lambda$1() {
    }

    public static Predicate<RichContent.Element> getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean apply(RichContent.Element element) {
        // Subclasses of ArtworkElement pass too, and a null element fails instanceof and is
        // dropped.
        return element instanceof RichContent.ArtworkElement;
    }
}
