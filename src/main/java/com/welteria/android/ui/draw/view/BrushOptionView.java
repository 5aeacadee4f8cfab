/*
 * Table row offering one brush size, made of a check box, a description, an "NxN" label and a
 * black square preview converted from dp. Size and text come from XML attributes. initView
 * inflates the layout, binds the children and wires the check box to a forwarding listener.
 * setChecked changes the box without notifying anyone, while user taps reach the listener set
 * through setOnCheckChangedListener.
 */
package com.welteria.android.ui.draw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.welteria.android.utils.SizeUtils;

public class BrushOptionView extends TableRow {

    private int size;
    private String description;

    BrushOptionView$OnCheckChangedListener checkChangedListener;

    CheckBox brushCheckBox;

    TextView descriptionView;

    TextView sizeInfo;

    View brushOptionDemo;

    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new BrushOptionView$CheckBoxCheckedChangedListener(this);

    /**
     * No attributes are read here, so size stays 0 and the label reads "0x0".
     */
    public BrushOptionView(Context context) {
        super(context);

        initView();
    }

    public BrushOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.BrushOptionView,
                0, 0);

        size = attributes.getInteger(R.styleable.BrushOptionView_brushOptionSize, 1);
        description = attributes.getString(R.styleable.BrushOptionView_brushOptionText);
        // The TypedArray is recycled right after reading, because it returns to a pool and must
        // not be touched afterwards.
        attributes.recycle();

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_brush_option, this);

        ButterKnife.inject(this);

        descriptionView.setText(description);
        sizeInfo.setText(size + "x" + size);
        brushCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        float sizePx = SizeUtils.dpToPx(getContext(), size);
        brushOptionDemo.setBackgroundDrawable(new BrushOptionView$DemoSizeDrawable(sizePx));
    }

    public int getSize() {
        return size;
    }

    public void setChecked(boolean checked) {
        // Detaching the listener keeps programmatic changes from reaching checkChangedListener.
        // Otherwise the enforcer's select loop would re-enter itself.
        brushCheckBox.setOnCheckedChangeListener(null);
        brushCheckBox.setChecked(checked);
        brushCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    public void setOnCheckChangedListener(BrushOptionView$OnCheckChangedListener listener) {
        checkChangedListener = listener;
    }
}
