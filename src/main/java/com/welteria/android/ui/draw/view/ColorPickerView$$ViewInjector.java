/*
 * Binds a ColorPickerView's child views to its fields and wires its four buttons to its click
 * methods. inject looks up each child by resource id in the source through the given finder, casts
 * it to the field's type and stores it on the target. findRequiredView fails with the quoted
 * description when an id is absent, so the layout must contain every one of these ids. The buy
 * button both fills a field and gets a listener, while accept, cancel and erase get only
 * listeners. reset nulls the seven fields but leaves the listeners on the views.
 */
package com.welteria.android.ui.draw.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.dapper.welteria.R;

@SuppressWarnings(value = "unchecked")
public class ColorPickerView$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final ColorPickerView target, Object source) {
    // Reused holder for each view that needs a listener attached after lookup.
    View view;
    target.redSeek = (ColorSeekView) finder.findRequiredView(source, R.id.color_red_seek, "field 'redSeek'");

    target.greenSeek = (ColorSeekView) finder.findRequiredView(source, R.id.color_green_seek, "field 'greenSeek'");

    target.blueSeek = (ColorSeekView) finder.findRequiredView(source, R.id.color_blue_seek, "field 'blueSeek'");

    target.colorPreviewView = finder.findRequiredView(source, R.id.color_preview_view, "field 'colorPreviewView'");

    target.greyscaleCheckbox = (CheckBox) finder.findRequiredView(source, R.id.greyscale_checkbox, "field 'greyscaleCheckbox'");

    view = finder.findRequiredView(source, R.id.buy_button, "field 'buyButton' and method 'onBuyButtonClicked'");
    target.buyButton = (ImageButton) view;
    // The listener captures target, which is why that parameter is final; each click calls
    // straight into the picker's handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onBuyButtonClicked();

        }
      });

    target.recentColorView = (RecentColorView) finder.findRequiredView(source, R.id.recent_color_view, "field 'recentColorView'");

    view = finder.findRequiredView(source, R.id.color_accept_button, "method 'onAcceptButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onAcceptButtonClicked();

        }
      });

    view = finder.findRequiredView(source, R.id.color_cancel_button, "method 'onCancelButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onCancelButtonClicked();

        }
      });

    view = finder.findRequiredView(source, R.id.color_erase_button, "method 'onEraseButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onEraseButtonClicked();

        }
      });
  }

  public static void reset(ColorPickerView target) {
    target.redSeek = null;
    target.greenSeek = null;
    target.blueSeek = null;
    target.colorPreviewView = null;
    target.greyscaleCheckbox = null;
    target.buyButton = null;
    target.recentColorView = null;
  }
}
