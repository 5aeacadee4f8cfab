/*
 * Loads an artwork image and inserts it into an EditText at the cursor, as a span drawn over
 * placeholder text. The EmoticonHandler then keeps that span whole and correctly sized as the user
 * edits.
 */
package com.welteria.android.ui.ime;

import android.text.Editable;
import android.text.Spanned;
import android.widget.EditText;

import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.chat.RichContent;
import com.welteria.android.ui.main.artworks.ArtworkRenderer;
import com.welteria.android.ui.main.chat.spans.ArtworkImageSpan;
import com.welteria.android.ui.rx.PicassoObservable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ArtworkInEditTextRenderer {

    private final ArtworkInEditTextRenderer$EmoticonHandler handler;

    public ArtworkInEditTextRenderer(EditText editText, ArtworkRenderer renderer) {
        handler = new ArtworkInEditTextRenderer$EmoticonHandler(editText, renderer);
        editText.addTextChangedListener(handler);
    }

    public final void render(final ArtworkInfo info) {
        // Drops any load still pending from an earlier call, so only the latest artwork is
        // inserted.
        handler.cancelRendering();
        // The image loads on an IO thread, and the span is inserted on the main thread, where the
        // view may be touched.
        handler.subscription = PicassoObservable.toObservable(handler.renderer.createInfoRequest(info))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    ArtworkImageSpan span = new ArtworkImageSpan(
                            value,
                            handler.editText.getContext(),
                            RichContent.ImageReference.fromArtwork(info),
                            handler.editText.getText().toString().isEmpty());
                    int start = handler.editText.getSelectionStart();
                    int end = handler.editText.getSelectionEnd();
                    Editable text = handler.editText.getEditableText();
                    // Placeholder text that the artwork span is drawn over
                    final String placeholder = " (artwork " + info.id + ") ";
                    text.replace(start, end, placeholder);
                    // The span covers exactly the placeholder. For id 7 the placeholder " (artwork
                    // 7) " is 13 chars, so a cursor at 5 gives [5,18). The replace above also runs
                    // through the handler's TextWatcher callbacks.
                    text.setSpan(span, start, placeholder.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }, error -> Timber.d(error, "Error inserting artwork."));
    }

}
