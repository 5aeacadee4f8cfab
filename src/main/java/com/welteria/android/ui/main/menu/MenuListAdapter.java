/*
 * Adapts a list of menu items into two kinds of rows: action items, shown as clickable text with
 * an icon, and headers, shown disabled. getItemViewType decides the kind by the item's class, and
 * isEnabled, newView and bindView all branch on that value.
 */
package com.welteria.android.ui.main.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.ui.common.BindableArrayAdapter;

import java.util.List;

public class MenuListAdapter extends BindableArrayAdapter {
    public MenuListAdapter(Context context, List<MenuListItem> items) {
        super(context, items);
    }

    @Override
    public boolean isEnabled(int position) {
        // Only action rows (type 0) accept clicks, which keeps header items away from code that
        // casts to MenuActionListItem.
        return getItemViewType(position) == 0;
    }

    @Override
    public final View newView(LayoutInflater layoutInflater, int position, ViewGroup parent) {
        return layoutInflater.inflate(getItemViewType(position) == 0 ? R.layout.view_menu_item : R.layout.view_menu_header, parent, false);
    }

    @Override
    public final void bindView(Object item, int position, View view) {

        MenuListItem menuListItem = (MenuListItem) item;
        if (getItemViewType(position) == 0) {

            MenuActionListItem actionListItem = (MenuActionListItem) menuListItem;
            // The action layout's root is the TextView itself, while the header layout holds its
            // text in a child with id header.
            TextView menuItem = (TextView) view;
            menuItem.setText(actionListItem.title);
            // An iconRes of 0 leaves the left drawable empty.
            menuItem.setCompoundDrawablesWithIntrinsicBounds(actionListItem.iconRes != 0 ? context.getResources().getDrawable(actionListItem.iconRes) : null, null, null, null);

        } else if (getItemViewType(position) == 1) {

            MenuHeaderListItem menuHeaderListItem = (MenuHeaderListItem) menuListItem;
            TextView header = (TextView) view.findViewById(R.id.header);
            header.setText(menuHeaderListItem.title);

        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns so the list recycles rows only into
        // views of the same kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Any item that is not a MenuActionListItem, including a bare MenuListItem, is treated as
        // a header.
        return getItem(position) instanceof MenuActionListItem ? 0 : 1;
    }

    public static class MenuActionListItem extends MenuListItem {
        final String title;
        final int iconRes;
        final Runnable action;

        public MenuActionListItem(int iconRes, String title, Runnable action) {
            this.iconRes = iconRes;
            this.title = title;
            // A null action is replaced by a shared no-op, so the click listener can call run
            // without a null check.
            this.action = action != null ? action : defaultAction;
        }

        public MenuActionListItem(String title, Runnable action) {
            this(R.drawable.ic_menu_empty, title, action);
        }

        private static final Runnable defaultAction = new Runnable() {
            @Override
            public void run() {
                // does nothing
            }
        };
    }

    public static class MenuHeaderListItem extends MenuListItem {
        final String title;

        public MenuHeaderListItem(String title) {
            this.title = title;
        }
    }

    public static class MenuListItem {

    }
}
