/*
 * A single color channel slider that maps a SeekBar's progress onto a 0 to 255 value, shows that
 * value and publishes it through valueSubject. accuracy is the bar's maximum progress, so it sets
 * how many steps span 0 to 255, and progressToValue and valueToProgress convert in each direction.
 * When syncing is on, a drag by the user copies this bar's raw progress to linkedSeekViews.
 * Accuracy and progress are saved in State and put back after the restore pass.
 */
package com.welteria.android.ui.draw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dapper.welteria.R;

import rx.subjects.BehaviorSubject;

public class ColorSeekView extends LinearLayout {
    /**
     * Maximum progress of the bar; every conversion divides or multiplies by it, so it must stay
     * above zero.
     */
    int accuracy = 255;

    TextView colorSymbolView;

    SeekBar colorSeekView;

    TextView colorSeekValueView;

    /**
     * Starts at 0 and replays its latest value to each new subscriber, which lets the picker's
     * combineLatest emit before any bar moves.
     */
    final BehaviorSubject<Integer> valueSubject = BehaviorSubject.create(0);

    /**
     * Set by the owning picker; it stays null for a bar used alone, which syncLinkedViews allows.
     */
    ColorSeekView[] linkedSeekViews;

    private String colorName;
    private boolean syncEnabled = false;

    public ColorSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedAttributes = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.ColorSeekView, 0, 0);

        colorName = typedAttributes.getString(R.styleable.ColorSeekView_colorSeekChannel);
        // A layout without the channel attribute gets a red bar.
        if (colorName == null) {
            colorName = "RED";
        }

        typedAttributes.recycle();

        initView();
    }

    public ColorSeekView(Context context) {
        super(context);

        colorName = "RED";
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        // Attaches view_color_seek as children of this layout, so the inject that follows can find
        // the symbol, bar and value views.
        LayoutInflater.from(getContext()).inflate(R.layout.view_color_seek, this, true);

        ButterKnife.inject(this);

        // Init color seek bar
        colorSeekView.setMax(accuracy);
        colorSeekValueView.setText(String.valueOf(colorSeekView.getProgress()));
        colorSeekView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value = progressToValue(progress);
                colorSeekValueView.setText(String.valueOf(value));
                valueSubject.onNext(value);

                // Only drags by the user propagate. Linked bars are changed with setProgress,
                // which reports fromUser false, so they never sync back in a loop.
                if (fromUser) {
                    syncLinkedViews();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Init color name
        String colorSymbol = "R";
        int drawable = R.drawable.seekbar_red;

        // Any other name keeps the red symbol and drawable set above.
        switch (colorName) {
            case "RED":
                colorSymbol = "R";
                drawable = R.drawable.seekbar_red;
                break;
            case "GREEN":
                colorSymbol = "G";
                drawable = R.drawable.seekbar_green;
                break;
            case "BLUE":
                colorSymbol = "B";
                drawable = R.drawable.seekbar_blue;
                break;
        }

        colorSeekView.setProgressDrawable(getContext().getResources().getDrawable(drawable));
        colorSymbolView.setText(colorSymbol);
    }

    private int progressToValue(int progress) {
        // Truncates: at accuracy 25, progress 13 gives 132.6 and shows 132.
        return (int) ((float) progress / (float) accuracy * 255.0f);
    }

    private int valueToProgress(int value) {
        // Rounds to the nearest step, so a value the bar showed maps back to its own progress:
        // 132 at accuracy 25 gives 12.94, so 13, which maps back to 132.
        return (int) Math.round(((double) value / 255.0) * (double) accuracy);
    }

    public void setAccuracy(int accuracy) {
        // The current value must be read with the old accuracy before it changes. For example,
        // progress 200 at 255 is value 200, which becomes progress 20 at 25 and reads back as 204.
        int value = progressToValue(colorSeekView.getProgress());
        this.accuracy = accuracy;

        colorSeekView.setMax(accuracy);
        colorSeekView.setProgress(valueToProgress(value));
    }

    void syncLinkedViews() {
        if (!syncEnabled) {
            return;
        }

        if (linkedSeekViews != null) {
            for (ColorSeekView seekView : linkedSeekViews) {
                // Copies progress, not value, so linked bars show the same number only while they
                // share one accuracy, as the picker gives all three.
                seekView.colorSeekView.setProgress(colorSeekView.getProgress());
            }
        }
    }

    public void setValue(int value) {
        // A progress change goes through the bar's listener, so the shown text and valueSubject
        // follow. fromUser is false, so linked bars are left alone.
        colorSeekView.setProgress(valueToProgress(value));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new State(super.onSaveInstanceState(), accuracy, colorSeekView.getProgress());
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        final State s = (State) state;
        // Runs later on the bar's thread; accuracy is set before progress so the change listener
        // converts with the restored step count.
        colorSeekView.post(new Runnable() {
            @Override
            public void run() {
                accuracy = s.accuracy;
                colorSeekView.setProgress(s.progress);
            }
        });
        super.onRestoreInstanceState(s.getSuperState());
    }

    public static class State extends BaseSavedState {
        public final int accuracy;
        public final int progress;

        public State(Parcelable superState, int accuracy, int progress) {
            super(superState);
            this.accuracy = accuracy;
            this.progress = progress;
        }

        public State(Parcel in) {
            super(in);
            // Fields are read in the same order writeToParcel writes them, accuracy then progress;
            // changing one order without the other swaps them.
            accuracy = in.readInt();
            progress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(accuracy);
            out.writeInt(progress);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
            public State createFromParcel(Parcel in) {
                return new State(in);
            }

            public State[] newArray(int size) {
                return new State[size];
            }
        };

    }

    public final void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;

        // Enabling pushes this bar's progress to its linked bars at once; disabling leaves the
        // values already shown.
        if (syncEnabled) {
            syncLinkedViews();
        }
    }

}
