/*
 * Shows a row of up to six buttons for recently used colors, built once when the view is created.
 * It gets its RecentColorStore by injection from the hosting BaseActivity, orders the stored
 * entries in reverse and maps them to colors. A click on a button records that color in the store
 * again and passes it to the listener. The buttons are not rebuilt afterward, so only a newly
 * created view shows the updated list.
 */
package com.welteria.android.ui.draw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.dapper.welteria.R;
import com.welteria.android.ui.base.BaseActivity;
import com.welteria.android.ui.draw.RecentColorStore;
import com.welteria.android.ui.draw.RecentColorStore$1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.observables.BlockingObservable;

public class RecentColorView extends LinearLayout {
    @Inject
    RecentColorStore recentColorStore;

    OnColorPickedListener onColorPickedListener;

    public RecentColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecentColorView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        // In edit mode there is no activity to inject from, so the row stays empty.
        if (!isInEditMode()) {
            BaseActivity.from(context).inject(this);

            LayoutInflater inflater = LayoutInflater.from(getContext());

            // Stored entries in reverse order, mapped to their colors
            ArrayList sortedEntries = new ArrayList<>(recentColorStore.entries);
            // Reverse of the entries' natural order, so the greatest entry comes first.
            Collections.sort(sortedEntries, Collections.reverseOrder());
            List<Integer> recentColors = (List<Integer>) BlockingObservable.from(
                    Observable.from(sortedEntries).map(new RecentColorStore$1(recentColorStore)).toList()).single();

            removeAllViews();
            // Width 0 with weight 1: the seven spacers share the leftover width equally while the
            // buttons keep their own size.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
            addView(new Space(getContext()), params);
            for (int i = 0; i < 6; i++) {
                View view = inflater.inflate(R.layout.view_recent_color_button, this, false);
                assert view != null;
                addView(view);

                // Fewer than six colors leave the trailing buttons gone; two colors show buttons 0
                // and 1 and hide the other four. Colors past the sixth are not shown.
                if (recentColors.size() > i) {
                    int color = recentColors.get(i);
                    view.setBackgroundColor(color);
                    view.setTag(color);
                    view.setOnClickListener(new OnColorButtonClickedListener());
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(GONE);
                }

                addView(new Space(getContext()), params);
            }
        }
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        onColorPickedListener = listener;
    }

    public interface OnColorPickedListener {
        public void onColorPicked(int color);
    }

    class OnColorButtonClickedListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is the color stored when the button was built.
            int color = (Integer) v.getTag();
            recentColorStore.addRecentColor(color);
            if (onColorPickedListener != null) {
                onColorPickedListener.onColorPicked(color);
            }
        }
    }
}
