/*
 * Which way a lone artwork span is resized after an edit.
 */
package com.welteria.android.ui.ime;

enum ArtworkInEditTextRenderer$EmoticonHandler$ChangeSpanSize {
    SHRINK,
    ENLARGE
}
