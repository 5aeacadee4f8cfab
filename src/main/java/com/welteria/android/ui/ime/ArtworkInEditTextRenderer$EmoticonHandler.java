/*
 * Makes artwork spans in an EditText behave as single units and resize with the text around them.
 * Before each edit it records the spans the edit will cut into and decides whether a lone artwork
 * must shrink or enlarge. After the edit it deletes the rest of each cut span and swaps the lone
 * span for a resized copy. The outer renderer sets subscription and reads editText and renderer.
 */
package com.welteria.android.ui.ime;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.widget.EditText;

import com.welteria.android.ui.main.artworks.ArtworkRenderer;
import com.welteria.android.ui.main.chat.spans.ArtworkImageSpan;

import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscription;

class ArtworkInEditTextRenderer$EmoticonHandler implements TextWatcher {

    /**
     * Filled in beforeTextChanged and emptied in afterTextChanged of the same edit.
     */
    private final ArrayList<ArtworkImageSpan> overlappingSpans = new ArrayList<>();
    private ArtworkInEditTextRenderer$EmoticonHandler$ChangeSpanSize spanSizeChange;
    /**
     * True only while afterTextChanged swaps in a resized span, so the nested callbacks that
     * replace fires are ignored.
     */
    private boolean replacing = false;

    final EditText editText;
    final ArtworkRenderer renderer;
    Subscription subscription;

    public ArtworkInEditTextRenderer$EmoticonHandler(EditText editText, ArtworkRenderer renderer) {
        this.editText = editText;
        this.renderer = renderer;
        this.editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Decide whether a lone artwork span has to shrink or grow after this edit.
        if (spanSizeChange == null && !replacing) {
            Editable text = editText.getEditableText();
            ArtworkImageSpan[] spans = text.getSpans(0, editText.getEditableText().length(), ArtworkImageSpan.class);
            // Text that is exactly one artwork span is about to gain or lose neighbours, so it is
            // marked to shrink.
            boolean isAllASpan = spans.length == 1 && editText.getEditableText().getSpanStart(spans[0]) == 0 &&
                    editText.getEditableText().getSpanEnd(spans[0]) == text.length();

            boolean removeAtEnd = false;
            // Only a pure deletion can leave a single artwork alone. When deleting from the front,
            // the rest [count, length) must be one span; otherwise the text before the cut must be
            // one span ending at length minus count. For example, with a 14-char span plus one
            // typed char, deleting that char gives start 14 and count 1, and the span [0,14) ends
            // at 15-1, so the result is ENLARGE.
            if (after == 0) {
                int textLength = text.length();
                if (start == 0) {
                    spans = text.getSpans(count, textLength, ArtworkImageSpan.class);
                    removeAtEnd = spans.length == 1 && editText.getEditableText().getSpanStart(spans[0]) == count &&
                            editText.getEditableText().getSpanEnd(spans[0]) == textLength;
                } else {
                    spans = text.getSpans(0, start, ArtworkImageSpan.class);
                    removeAtEnd = spans.length == 1 && editText.getEditableText().getSpanStart(spans[0]) == 0 &&
                            editText.getEditableText().getSpanEnd(spans[0]) == textLength - count;
                }
            }

            if (isAllASpan) {
                spanSizeChange = ArtworkInEditTextRenderer$EmoticonHandler$ChangeSpanSize.SHRINK;
            } else if (removeAtEnd) {
                spanSizeChange = ArtworkInEditTextRenderer$EmoticonHandler$ChangeSpanSize.ENLARGE;
            } else {
                spanSizeChange = null;
            }
        }
        // Pure insertions, edits that replace the whole text, and the handler's own replace
        // collect no spans.
        if (count <= 0 || count == s.length() || replacing) {
            return;
        }
        int end = start + count;

        Editable text = editText.getEditableText();

        ArtworkImageSpan[] spans = text.getSpans(start, end, ArtworkImageSpan.class);

        // Iterate over every span and see if it overlaps this range.
        for (ArtworkImageSpan span : spans) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            // getSpans also reports spans that merely touch the range, so only a strict overlap
            // counts. Deleting the char right after span [0,14) therefore does not select it.
            if (spanStart < end && spanEnd > start) {
                overlappingSpans.add(span);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        Editable text = editText.getEditableText();
        // Iterates a copy because text.delete below fires these callbacks again, which may add to
        // overlappingSpans.
        final LinkedList<ArtworkImageSpan> overlappingSpansCopy = new LinkedList<>(overlappingSpans);

        for (ArtworkImageSpan span : overlappingSpansCopy) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);

            text.removeSpan(span);
            // A span no longer attached to the text reports -1 for both ends, so nothing is
            // deleted for it.
            if (spanStart != spanEnd) {
                text.delete(spanStart, spanEnd);
            }
        }
        overlappingSpans.clear();

        if (spanSizeChange != null && !replacing) {
            ArtworkImageSpan[] spans = editText.getEditableText().getSpans(0, s.length(), ArtworkImageSpan.class);
            if (spans.length != 0) {
                replacing = true;
                int spanStart = s.getSpanStart(spans[0]);
                int spanEnd = s.getSpanEnd(spans[0]);
                s.removeSpan(spans[0]);
                SpannableString spannableString = new SpannableString(s.subSequence(spanStart, spanEnd));
                // The new span is built from the old one, with true only for ENLARGE. render fills
                // the same argument with whether the field was empty.
                spannableString.setSpan(new ArtworkImageSpan(spans[0], spanSizeChange.equals(ArtworkInEditTextRenderer$EmoticonHandler$ChangeSpanSize.ENLARGE)), 0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.replace(spanStart, spanEnd, spannableString);
                replacing = false;
            }
            // Cleared even when no span is left, so the next edit decides again.
            spanSizeChange = null;
        }
    }

    /**
     * Stops any pending artwork load, and nulling the field makes repeat calls do nothing.
     */
    public final void cancelRendering() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

}
