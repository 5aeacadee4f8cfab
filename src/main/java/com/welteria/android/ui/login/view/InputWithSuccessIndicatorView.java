/*
 * Wraps an EditText and a mark image, and validates the text through a pluggable validator after
 * every edit. findError runs the validator and turns its exception into a string resource, with 0
 * meaning none; validate shows the outcome and pushes it to a BehaviorSubject that callers watch
 * through validityChanges. Date inputs skip the keyboard: a picker writes the text through
 * setDate, which fires the same validation. Only the text is saved across recreation, in a Bundle
 * stored under this view's own id.
 */
package com.welteria.android.ui.login.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dapper.welteria.R;
import com.welteria.android.ui.error.presenters.UIFieldErrorsPresenter$SingleErrorPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A text input with a mark beside it that shows while the content is valid and not empty. Every
 * edit is validated: a failed check shows its message on the input.
 * Takes android:hint and android:inputType from the layout; an inputType of "date" makes it a date
 * input: a click opens a date picker, and the text holds the picked date as yyyy-MM-dd.
 */
public class InputWithSuccessIndicatorView extends LinearLayout {

    /**
     * Shows a field's errors from the backend on the input.
     */
    public static final UIFieldErrorsPresenter$SingleErrorPresenter<InputWithSuccessIndicatorView> singleErrorPresenter =
            new UIFieldErrorsPresenter$SingleErrorPresenter<InputWithSuccessIndicatorView>() {
                // The backend text replaces any shown message and stays until the next edit or
                // validate() call.
                @Override
                public void present(InputWithSuccessIndicatorView input, String text) {
                    input.showError(text);
                }
            };

    /**
     * Keys of the Bundle that onSaveInstanceState builds and onRestoreInstanceState reads.
     */
    private static final String STATE_SUPER = "super";
    private static final String STATE_TEXT = "text";

    /**
     * Starts at true, so an input counts as valid until a validator or an edit says otherwise.
     */
    private final BehaviorSubject<Boolean> validity = BehaviorSubject.create(true);
    /**
     * Emits whether the content is valid: the current validity on subscribe, then each change.
     */
    public final Observable<Boolean> validityChanges = validity.distinctUntilChanged();

    private final EditText textContentView;
    private final ImageView successIndicatorView;
    private InputWithSuccessIndicatorView$Validator validator;

    public InputWithSuccessIndicatorView(Context context) {
        this(context, null);
    }

    public InputWithSuccessIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Attached to this layout, so the inner views are found through this view's findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_input_with_success_indicator, this, true);
        textContentView = (EditText) findViewById(R.id.input_text_content);
        successIndicatorView = (ImageView) findViewById(R.id.input_success_indicator);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.InputWithSuccessIndicatorView);
        textContentView.setHint(attributes.getText(R.styleable.InputWithSuccessIndicatorView_android_hint));
        // With no inputType given, the input is plain text.
        int inputType = attributes.getInt(R.styleable.InputWithSuccessIndicatorView_android_inputType, InputType.TYPE_CLASS_TEXT);
        attributes.recycle();

        // Masking with TYPE_MASK_CLASS sends every datetime variation (date, time or datetime)
        // down the picker path, not only "date".
        if ((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_DATETIME) {
            // the date comes from the picker, not from the keyboard
            textContentView.setInputType(InputType.TYPE_NULL);
            // Not focusable, so a tap reaches the click listener without opening a keyboard.
            textContentView.setFocusable(false);
            textContentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker();
                }
            });
        } else {
            textContentView.setInputType(inputType);
        }

        textContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including text set by setDate and by state restore.
                validate();
            }
        });
    }

    public final EditText getTextContentView() {
        return textContentView;
    }

    /**
     * Replaces the validator (null accepts everything). The validity is updated at once, but no
     * message is shown until the content is edited or validate() is called.
     */
    public final void setValidator(InputWithSuccessIndicatorView$Validator validator) {
        this.validator = validator;
        validity.onNext(findError() == 0);
    }

    /**
     * Checks the content without showing anything.
     */
    public final boolean isValid() {
        return findError() == 0;
    }

    /**
     * Checks the content and shows the outcome: the validator's message on the input, or the
     * success mark.
     */
    public final boolean validate() {
        int error = findError();
        if (error != 0) {
            showError(getContext().getString(error));
        } else {
            textContentView.setError(null);
            // A valid but empty input shows no mark, as before the user has typed anything.
            successIndicatorView.setVisibility(textContentView.length() > 0 ? VISIBLE : INVISIBLE);
        }
        // distinctUntilChanged downstream drops repeats, so validating on every keystroke emits
        // only when the outcome flips.
        validity.onNext(error == 0);
        return error == 0;
    }

    /**
     * Shows the message on the input and hides the success mark.
     */
    public final void showError(String message) {
        // Leaves validity as it was, so validityChanges keeps its last value.
        textContentView.setError(message);
        successIndicatorView.setVisibility(INVISIBLE);
    }

    /**
     * The date in the input, or null when it holds none.
     */
    public final Date getInputDate() {
        // Text that fails the non-lenient parse, such as "2021-02-30", gives null just as empty
        // text does.
        String text = textContentView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return newDateFormat().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Puts the date in the input; null empties it.
     */
    public final void setDate(Date date) {
        // setText fires the text watcher, so the new date is validated and its outcome shown at
        // once.
        textContentView.setText(date == null ? "" : newDateFormat().format(date));
    }

    // 0 when the content passes the validator, else the message's string resource
    private int findError() {
        if (validator != null) {
            try {
                validator.validate(this);
            } catch (InputWithSuccessIndicatorView$Validator$ValidationException e) {
                // Resource ids are never 0, which is why 0 can stand for "no error".
                return e.messageResId;
            }
        }
        return 0;
    }

    private void showDatePicker() {
        // The picker opens on today unless the input holds a date that parses.
        Calendar shown = Calendar.getInstance();
        Date date = getInputDate();
        if (date != null) {
            shown.setTime(date);
        }
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes the time fields, so the result is midnight in the default time
                // zone. The picker's month is zero-based like Calendar's, so it is passed straight
                // through.
                picked.clear();
                picked.set(year, monthOfYear, dayOfMonth);
                setDate(picked.getTime());
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static SimpleDateFormat newDateFormat() {
        // A new instance per call, so no format object is shared. Locale.US keeps the digits ASCII
        // on any device language, and non-lenient parsing rejects out-of-range fields such as
        // month 13 instead of rolling them over.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        return format;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        // Holds the superclass state plus the text under the two keys.
        state.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        state.putString(STATE_TEXT, textContentView.getText().toString());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast relies on this view's own onSaveInstanceState, which always returns a Bundle.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
        String text = bundle.getString(STATE_TEXT);
        // an empty input stays untouched, so no message appears on it
        if (!TextUtils.isEmpty(text)) {
            textContentView.setText(text);
        }
    }

    // The inner views carry the same ids in every input of a screen: only this view's own state
    // (which holds the text) is saved and restored.
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }
}
