// Stand-in for CommonsWare's cwac-merge MergeAdapter (no registry serves cwac-merge).
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One list adapter made of pieces shown one after another: whole adapters and single views (a
 * view is one row that cannot be clicked, e.g. a section header). Add the pieces before the
 * adapter is set on a list, since a list reads the view type count only then.
 */
public class MergeAdapter extends BaseAdapter {

    /**
     * Pieces can only be appended, and they always show; cwac-merge's MergeAdapter also has
     * setActive to hide a piece and addViews to add several views.
     */
    private final List<ListAdapter> pieces = new ArrayList<ListAdapter>();

    /** Passes every change of a piece on to this adapter's observers. */
    private final DataSetObserver pieceObserver = new DataSetObserver() {
        @Override public void onChanged() {
            notifyDataSetChanged();
        }

        @Override public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public MergeAdapter() {
    }

    /** Appends the rows of the adapter. */
    public void addAdapter(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(pieceObserver);
        notifyDataSetChanged();
    }

    /** Appends the view as one row that is not enabled. */
    public void addView(View view) {
        addAdapter(new ViewPiece(view));
    }

    @Override public int getCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            count += piece.getCount();
        }
        return count;
    }

    @Override public Object getItem(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.getItem(position);
            }
            position -= size;
        }
        return null;
    }

    @Override public long getItemId(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.getItemId(position);
            }
            position -= size;
        }
        return -1;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.getView(position, convertView, parent);
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("No row at position " + position + " past the end.");
    }

    /**
     * Each piece gets its own range of view types, so rows of different pieces are not mixed up
     * when recycled.
     */
    @Override public int getViewTypeCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            count += piece.getViewTypeCount();
        }
        return Math.max(count, 1);
    }

    @Override public int getItemViewType(int position) {
        int typeOffset = 0;
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                int type = piece.getItemViewType(position);
                return type < 0 ? type : typeOffset + type;
            }
            position -= size;
            typeOffset += piece.getViewTypeCount();
        }
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override public boolean areAllItemsEnabled() {
        for (ListAdapter piece : pieces) {
            if (!piece.areAllItemsEnabled()) {
                return false;
            }
        }
        return true;
    }

    @Override public boolean isEnabled(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.isEnabled(position);
            }
            position -= size;
        }
        return false;
    }

    /** A single view as a one-row piece; it is never recycled into another row. */
    private static final class ViewPiece extends BaseAdapter {
        private final View view;

        ViewPiece(View view) {
            this.view = view;
        }

        @Override public int getCount() {
            return 1;
        }

        @Override public Object getItem(int position) {
            return view;
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            return view;
        }

        @Override public int getItemViewType(int position) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override public boolean areAllItemsEnabled() {
            return false;
        }

        @Override public boolean isEnabled(int position) {
            return false;
        }
    }
}
