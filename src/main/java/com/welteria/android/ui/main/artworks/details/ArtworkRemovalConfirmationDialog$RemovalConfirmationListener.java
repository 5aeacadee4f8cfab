/*
 * Callback fired when the user confirms artwork removal in the confirmation dialog.
 */
package com.welteria.android.ui.main.artworks.details;

public interface ArtworkRemovalConfirmationDialog$RemovalConfirmationListener {
    void onRemovalConfirmed();
}
