/*
 * Extends the link movement method so that lifting a finger over an artwork span or a photo span
 * in a chat text view opens that picture instead of following a link. The touch point is turned
 * into a character offset. Artwork spans are checked first, then photo spans, and any other touch
 * falls back to the default link handling. For an artwork span with a non-zero isPrivate, the
 * listener's repository is checked first, and an id that is not found there only produces a toast.
 */
package com.welteria.android.ui.main.chat.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.dapper.welteria.R;
import com.google.common.collect.Lists;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.artwork.ArtworkRepository$$Lambda$2;
import com.welteria.android.ui.main.chat.spans.ReceivedArtworkImageSpan;
import com.welteria.android.ui.main.chat.spans.ReceivedPhotoImageSpan;

import rx.observables.BlockingObservable;

public class ArtworkLinkMovementMethod extends LinkMovementMethod {

    private final ArtworkLinkMovementMethod$OnPictureClickedListener listener;

    public ArtworkLinkMovementMethod(ArtworkLinkMovementMethod$OnPictureClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only ACTION_UP is intercepted; down and move events, and up events that hit no picture
        // span, go to the superclass so its default behaviour is kept.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates into layout coordinates by subtracting padding and adding
            // scroll. For example, a tap at x=120 with 16px left padding and 40px horizontal
            // scroll becomes x=144 in the layout.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width query at off returns the spans that cover that offset; if several
            // overlap, only the first one is used.
            ReceivedArtworkImageSpan[] artworkSpans = buffer.getSpans(off, off, ReceivedArtworkImageSpan.class);

            if (artworkSpans.length != 0) {
                // Only spans with a non-zero isPrivate go through the public-artwork check;
                // isPrivate 0 goes straight to the listener.
                if (artworkSpans[0].isPrivate != 0) {
                    // The repository is fetched from the listener at tap time. Its public artwork
                    // list is read by blocking on the first value of publicArtworks.observable,
                    // mapped through ArtworkRepository$$Lambda$2, and then searched for the tapped
                    // id.
                    ArtworkRepository artworkRepository = listener.getArtworkRepository();

                    long artworkId = artworkSpans[0].artworkId;

                    // Artwork ids missing from the repository's list are treated as private
                    if (!Lists.transform(BlockingObservable.from(artworkRepository.publicArtworks.observable).first(),
                            ArtworkRepository$$Lambda$2.lambdaFactory$()).contains(artworkId)) {
                        Toast.makeText(widget.getContext(), R.string.toast_artwork_is_private, Toast.LENGTH_SHORT).show();

                        // Consuming the event stops the superclass from also acting on a tap on a
                        // private artwork.
                        return true;
                    }
                }
                listener.onPictureClicked(artworkSpans[0].artworkId);
                return true;
            }

            // Photo spans are only looked at when no artwork span sits at the touched offset.
            ReceivedPhotoImageSpan[] imageSpans = buffer.getSpans(off, off, ReceivedPhotoImageSpan.class);

            if (imageSpans.length != 0) {
                listener.onImageReferenceClicked(imageSpans[0].reference);
                return true;
            }
        }


        return super.onTouchEvent(widget, buffer, event);
    }
}
