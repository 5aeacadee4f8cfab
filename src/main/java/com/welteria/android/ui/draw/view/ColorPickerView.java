/*
 * Shows three channel seek bars, a preview swatch, recent colors and action buttons, and reports
 * the user's choice to one listener. After inflation the channels are linked for greyscale
 * syncing, and their value streams are combined so every channel change recomputes selectedColor
 * and repaints the preview. Accept stores selectedColor as a recent color and then reports it,
 * erase reports transparent, and cancel and buy are forwarded. Every report is dropped when no
 * listener is set.
 */
package com.welteria.android.ui.draw.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import rx.Observable;
import rx.functions.Func3;

public class ColorPickerView extends LinearLayout {

    ColorSeekView redSeek;

    ColorSeekView greenSeek;

    ColorSeekView blueSeek;

    View colorPreviewView;

    CheckBox greyscaleCheckbox;

    public ImageButton buyButton;

    RecentColorView recentColorView;

    int selectedColor;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

        // Each bar gets the other two, so a synced drag on any channel copies its progress to both
        // others.
        redSeek.linkedSeekViews = new ColorSeekView[]{blueSeek, greenSeek};
        blueSeek.linkedSeekViews = new ColorSeekView[]{redSeek, greenSeek};
        greenSeek.linkedSeekViews = new ColorSeekView[]{redSeek, blueSeek};

        // Each subject starts at 0, so combineLatest emits at once and the preview begins as
        // opaque black. selectedColor is updated as a side effect here, and it is the value accept
        // later reads.
        Observable
                .combineLatest(
                        redSeek.valueSubject,
                        greenSeek.valueSubject,
                        blueSeek.valueSubject,
                        (Func3<Integer, Integer, Integer, Integer>) (r, g, b) -> {
                            selectedColor = Color.rgb(r, g, b);
                            return selectedColor;
                        }
                )
                .subscribe(colorPreviewView::setBackgroundColor);

        // Turning greyscale on syncs red first, copying its progress to green and blue. Green and
        // blue then copy that same progress back, so all three end at red's value.
        greyscaleCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            redSeek.setSyncEnabled(isChecked);
            greenSeek.setSyncEnabled(isChecked);
            blueSeek.setSyncEnabled(isChecked);
        });

        recentColorView.setOnColorPickedListener(color -> {
            if (onColorSelectedListener != null) {
                onColorSelectedListener.onColorSelected(color);
            }
        });
    }

    public void setHighAccuracyMode(boolean useHighAccuracy) {
        // 255 gives one step per channel value; 25 gives steps of about 10.2, so progress 1 shows
        // 10.
        int accuracy = useHighAccuracy ? 255 : 25;

        redSeek.setAccuracy(accuracy);
        greenSeek.setAccuracy(accuracy);
        blueSeek.setAccuracy(accuracy);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.onColorSelectedListener = listener;
    }

    /**
     * Only the red, green and blue parts are used, and each snaps to the current step size. At
     * accuracy 25, a value of 100 becomes progress 10, which reads back as 102.
     */
    public void setColor(int color) {
        redSeek.setValue(Color.red(color));
        greenSeek.setValue(Color.green(color));
        blueSeek.setValue(Color.blue(color));
    }


    OnColorSelectedListener onColorSelectedListener;

    public interface OnColorSelectedListener {
        public void onColorSelected(int color);

        public void onCancelButtonClicked();

        public void onBuyButtonClicked();
    }

    public void onBuyButtonClicked() {
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onBuyButtonClicked();
        }
    }

    public void onAcceptButtonClicked() {
        recentColorView.recentColorStore.addRecentColor(selectedColor);
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(selectedColor);
        }
    }

    public void onCancelButtonClicked() {
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onCancelButtonClicked();
        }
    }

    public void onEraseButtonClicked() {
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(Color.TRANSPARENT);
        }
    }

}
