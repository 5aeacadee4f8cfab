/*
 * Adapts RxAndroid's text-change events for an EditText into an Observable of plain Strings, so
 * callers never handle the event type.
 */
package com.welteria.android.ui.rx;

import android.widget.EditText;

import rx.Observable;
import rx.android.widget.WidgetObservable;

public final class EditTextObservable {

    private EditTextObservable() {
    }

    /**
     * Emits the field's current text on subscribe, then its text after every change. Subscribe on
     * the main thread.
     */
    public static Observable<String> editTextChangeObservable(EditText editText) {
        return WidgetObservable.text(editText, true).map(event -> event.text().toString());
    }
}
