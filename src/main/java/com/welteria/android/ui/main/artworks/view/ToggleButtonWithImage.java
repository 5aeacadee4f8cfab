package com.welteria.android.ui.main.artworks.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.dapper.welteria.R;

/**
 * Toggle button that shows a different top image for the checked and unchecked states.
 */
public class ToggleButtonWithImage extends ToggleButton {

    private final Drawable checkedDrawable;
    private final Drawable uncheckedDrawable;

    public ToggleButtonWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ToggleButtonWithImage,
                0, 0);

         // Indexes 0 and 1 follow the attribute order in R.styleable.ToggleButtonWithImage; either
         // drawable is null when its attribute is unset.
         checkedDrawable = styledAttributes.getDrawable(R.styleable.ToggleButtonWithImage_toggleCheckedImage);
         uncheckedDrawable = styledAttributes.getDrawable(R.styleable.ToggleButtonWithImage_toggleUncheckedImage);

        styledAttributes.recycle();

        // If the super constructor calls setChecked, these fields are still null at that point, so
        // the initial image is applied here instead.
        updateDrawable(isChecked());
    }

    private void updateDrawable(boolean b) {
        // The image changes only when both drawables are set; with one missing, the top drawable
        // is left as it was.
        boolean hasImages = checkedDrawable != null && uncheckedDrawable != null;
        if (hasImages) {
            Drawable d = b ? checkedDrawable : uncheckedDrawable;
            setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
        }
    }

    @Override
    public void setChecked(boolean b) {
        super.setChecked(b);
        updateDrawable(b);
    }
}
