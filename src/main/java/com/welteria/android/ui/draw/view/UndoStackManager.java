package com.welteria.android.ui.draw.view;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

import lombok.Getter;

public class UndoStackManager {
    public static class UndoStackEntry {
        /**
         * A HashSet, so an entry holds at most one point per x,y.
         */
        public final Set<UndoPoint> points = new HashSet<>();
    }

    public static class UndoPoint {
        @Getter
        private final int pointX;
        @Getter
        private final int pointY;
        @Getter
        private final int previousColor;

        public UndoPoint(int x, int y, int previousColor) {
            this.pointX = x;
            this.pointY = y;
            this.previousColor = previousColor;
        }

        /**
         * Uses only x and y. Points at one position with two colors are equal, and a set keeps
         * whichever was added first.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            UndoPoint undoPoint = (UndoPoint) o;

            return pointX == undoPoint.pointX && pointY == undoPoint.pointY;
        }

        @Override
        public int hashCode() {
            // Matches equals: x and y only, no color.
            int result = pointX;
            result = 31 * result + pointY;
            return result;
        }
    }

    public final Stack<UndoStackEntry> undoStack = new Stack<>();

    UndoStackEntry currentEntry;
}
