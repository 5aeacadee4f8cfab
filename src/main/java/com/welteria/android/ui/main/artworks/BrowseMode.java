/*
 * Two modes for artwork screens: picking an artwork, or just browsing.
 */
package com.welteria.android.ui.main.artworks;

public enum BrowseMode {
    PICK,
    BROWSE
}
