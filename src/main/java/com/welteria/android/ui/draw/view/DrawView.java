/*
 * Holds a GRID_SIZE-square ARGB bitmap and draws it stretched over a centered square of the view.
 * Touch events start, extend and end a stroke: paintTo maps each touch point to a cell and walks a
 * line from the previous cell, paintBrush stamps the brush, and setCell changes pixels while
 * recording old colors in undoHistory.currentEntry. A finished stroke that changed anything is
 * pushed onto the undo stack, and undo pops it and writes the old colors back. Every change ends
 * in contentChanged, which redraws and hands the listener a fresh copy.
 */
package com.welteria.android.ui.draw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pixel art canvas: a GRID_SIZE x GRID_SIZE ARGB bitmap drawn scaled up without filtering. Touches
 * paint square cells in the brush color (0 erases) and size (N gives N x N cells). Each stroke is
 * one undo entry, whose points keep the previous color of every cell the stroke changed.
 */
public class DrawView extends View {

    /**
     * Width and height of the artwork, in cells.
     */
    public static final int GRID_SIZE = 32;

    /**
     * The only pixel store, one pixel per cell, starting fully transparent.
     */
    private Bitmap content;

    /**
     * currentEntry is non-null only between a touch down and the end of that stroke;
     * setUndoHistory lets the history be handed in from outside.
     */
    private UndoStackManager undoHistory = new UndoStackManager();

    /**
     * Starts black and at size 3, the smallest size open to unpaid users.
     */
    private int brushColor = Color.BLACK;

    /**
     * Side of the square stamp in cells; 0 or less stamps nothing.
     */
    private int brushSize = 3;

    private OnContentUpdatedListener onContentUpdatedListener;

    /**
     * Unfiltered, so every cell stays a sharp square when scaled up.
     */
    private final Paint bitmapPaint = new Paint();

    /**
     * Where the canvas is drawn on screen; a centered square.
     */
    private final RectF canvasRect = new RectF();

    /**
     * Cell of the previous touch point in the current stroke, if hasLastCell.
     */
    private boolean hasLastCell;
    private int lastCellX;
    private int lastCellY;

    public DrawView(Context context) {
        super(context);
        init();
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bitmapPaint.setFilterBitmap(false);
        bitmapPaint.setAntiAlias(false);
        bitmapPaint.setDither(false);
        // ARGB_8888 keeps a full alpha channel per cell, so cells painted with color 0 stay
        // transparent.
        content = Bitmap.createBitmap(GRID_SIZE, GRID_SIZE, Bitmap.Config.ARGB_8888);
        content.eraseColor(Color.TRANSPARENT);
    }

    public void setOnContentUpdatedListener(OnContentUpdatedListener listener) {
        onContentUpdatedListener = listener;
    }

    /**
     * Returns a copy of the canvas at artwork size, so later strokes do not change it.
     */
    public Bitmap getContent() {
        return content.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Replaces the whole canvas. Null gives an empty canvas; a bitmap of another size is scaled to
     * the grid. The undo history is kept.
     */
    public void setContent(Bitmap bitmap) {
        // A new int array is all zeros, which is fully transparent, so null clears every cell.
        int[] pixels = new int[GRID_SIZE * GRID_SIZE];
        if (bitmap != null) {
            scaleInto(bitmap, pixels, 0, 0, GRID_SIZE, GRID_SIZE);
        }
        // Written in one call and recorded in no undo entry, so a later undo writes back colors
        // that were recorded before this replacement.
        content.setPixels(pixels, 0, GRID_SIZE, 0, 0, GRID_SIZE, GRID_SIZE);
        contentChanged();
    }

    public UndoStackManager getUndoHistory() {
        return undoHistory;
    }

    public void setUndoHistory(UndoStackManager undoHistory) {
        this.undoHistory = undoHistory;
    }

    public int getBrushColor() {
        return brushColor;
    }

    public void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
    }

    public int getBrushSize() {
        return brushSize;
    }

    public void setBrushSize(int brushSize) {
        this.brushSize = brushSize;
    }

    /**
     * Reverts the last stroke or insert; does nothing when there is none.
     */
    public void undo() {
        // Guards the pop, which would fail on an empty stack.
        if (undoHistory.undoStack.isEmpty()) {
            return;
        }
        UndoStackManager.UndoStackEntry entry = undoHistory.undoStack.pop();
        for (UndoStackManager.UndoPoint point : entry.points) {
            // An entry holds only cells that setCell actually changed, each with the color it had
            // before.
            content.setPixel(point.getPointX(), point.getPointY(), point.getPreviousColor());
        }
        contentChanged();
    }

    /**
     * Fits the bitmap into the grid, keeping its aspect ratio and centering it, and paints it over
     * the cells it covers. The insert is one undo entry.
     */
    public void insertBitmap(Bitmap bitmap) {
        // Also rules out a division by zero in the aspect ratio below.
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        int width = GRID_SIZE;
        int height = GRID_SIZE;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            // Example: a 64 x 32 bitmap gives height round(32 * 32 / 64) = 16 and width 32. A 1000
            // x 10 bitmap rounds to 0, and max keeps it at 1 row.
            height = Math.max(1, Math.round((float) GRID_SIZE * bitmap.getHeight() / bitmap.getWidth()));
        } else if (bitmap.getHeight() > bitmap.getWidth()) {
            width = Math.max(1, Math.round((float) GRID_SIZE * bitmap.getWidth() / bitmap.getHeight()));
        }
        // Integer halves center the area: height 16 gives top 8, so rows 8 to 23 are covered.
        int left = (GRID_SIZE - width) / 2;
        int top = (GRID_SIZE - height) / 2;

        // Only the width x height area that scaleInto writes is read back below; the rest of the
        // array stays unused.
        int[] pixels = new int[GRID_SIZE * GRID_SIZE];
        scaleInto(bitmap, pixels, left, top, width, height);

        UndoStackManager.UndoStackEntry entry = new UndoStackManager.UndoStackEntry();
        for (int y = top; y < top + height; y++) {
            for (int x = left; x < left + width; x++) {
                // Every cell of the area is set, transparent ones too, so the insert replaces what
                // was under it instead of blending with it.
                setCell(entry, x, y, pixels[y * GRID_SIZE + x]);
            }
        }
        // An insert that matches the current cells exactly leaves no undo entry.
        if (!entry.points.isEmpty()) {
            undoHistory.undoStack.push(entry);
        }
        contentChanged();
    }

    /**
     * Scales the source into the width x height area at left, top of a GRID_SIZE-wide pixel array.
     * Each cell takes the average of the source pixels it covers, or the nearest pixel when the
     * source is smaller than the area.
     */
    private static void scaleInto(Bitmap source, int[] target, int left, int top, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getPixels(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);

        for (int y = 0; y < height; y++) {
            // Source rows y0 up to y1 feed target row y. The max keeps at least one source row, so
            // count is never zero, and the last row ends exactly at sourceHeight, so reads stay in
            // range.
            int y0 = y * sourceHeight / height;
            int y1 = Math.max(y0 + 1, (y + 1) * sourceHeight / height);
            for (int x = 0; x < width; x++) {
                // Example with 64 source columns into 32: x = 3 gives x0 = 6, x1 = 8, so two
                // columns are averaged. With 16 into 32: x = 3 gives x0 = 1, x1 = max(2, 2) = 2,
                // which is one nearest pixel.
                int x0 = x * sourceWidth / width;
                int x1 = Math.max(x0 + 1, (x + 1) * sourceWidth / width);
                // Long sums hold 255 times any pixel count without overflow.
                long a = 0, r = 0, g = 0, b = 0;
                for (int sy = y0; sy < y1; sy++) {
                    for (int sx = x0; sx < x1; sx++) {
                        int pixel = sourcePixels[sy * sourceWidth + sx];
                        a += Color.alpha(pixel);
                        r += Color.red(pixel);
                        g += Color.green(pixel);
                        b += Color.blue(pixel);
                    }
                }
                int count = (y1 - y0) * (x1 - x0);
                // Each channel, alpha included, is averaged on its own with truncating division.
                target[(top + y) * GRID_SIZE + left + x] = Color.argb((int) (a / count), (int) (r / count),
                        (int) (g / count), (int) (b / count));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square, as large as both dimensions allow.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // When one measured side is 0 the other is used, so 0 x 400 gives 400 x 400; otherwise
        // 1080 x 700 gives 700 x 700.
        int size = width == 0 ? height : height == 0 ? width : Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int availableWidth = w - getPaddingLeft() - getPaddingRight();
        int availableHeight = h - getPaddingTop() - getPaddingBottom();
        // Whole pixels per cell where the view is large enough, so all cells are the same size.
        float cellSize = Math.min(availableWidth, availableHeight) / (float) GRID_SIZE;
        if (cellSize >= 1) {
            cellSize = (float) Math.floor(cellSize);
        }
        float side = cellSize * GRID_SIZE;
        float left = getPaddingLeft() + (availableWidth - side) / 2;
        float top = getPaddingTop() + (availableHeight - side) / 2;
        canvasRect.set(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null source rect draws the whole bitmap into canvasRect.
        canvas.drawBitmap(content, null, canvasRect, bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is disabled, or before onSizeChanged has given the canvas a size, touches
        // are not consumed.
        if (!isEnabled() || canvasRect.width() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a new stroke; clearing hasLastCell makes the first point a plain stamp
                // with no line.
                undoHistory.currentEntry = new UndoStackManager.UndoStackEntry();
                hasLastCell = false;
                paintTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke started is ignored, for example when the gesture began
                // while the view was disabled.
                if (undoHistory.currentEntry == null) {
                    break;
                }
                // Points batched into one move event are painted in order, so the line follows the
                // finger's path rather than a straight chord.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    paintTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                paintTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (undoHistory.currentEntry == null) {
                    break;
                }
                // A cancel skips the final point but still keeps what the stroke already changed
                // as one undo entry.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    paintTo(event.getX(), event.getY());
                }
                // A stroke that changed nothing leaves no undo entry.
                if (!undoHistory.currentEntry.points.isEmpty()) {
                    undoHistory.undoStack.push(undoHistory.currentEntry);
                }
                undoHistory.currentEntry = null;
                hasLastCell = false;
                break;
            default:
                break;
        }
        // Returning true after ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Paints the brush at the cell under x, y, and along the line from the previous cell of the
     * stroke, so fast moves leave no gaps.
     */
    private void paintTo(float x, float y) {
        float cellSize = canvasRect.width() / GRID_SIZE;
        // floor rather than a cast, so points left of or above the canvas map to negative cells:
        // -3 pixels with a cell size of 10 gives -0.3, which floors to -1, where a cast would give
        // 0.
        int cellX = (int) Math.floor((x - canvasRect.left) / cellSize);
        int cellY = (int) Math.floor((y - canvasRect.top) / cellSize);
        // Further points inside the same cell do nothing.
        if (hasLastCell && cellX == lastCellX && cellY == lastCellY) {
            return;
        }

        boolean changed = false;
        if (!hasLastCell) {
            changed = paintBrush(cellX, cellY);
        } else {
            // Bresenham line from the previous cell, which was painted already.
            int dx = Math.abs(cellX - lastCellX);
            int dy = -Math.abs(cellY - lastCellY);
            int stepX = lastCellX < cellX ? 1 : -1;
            int stepY = lastCellY < cellY ? 1 : -1;
            int error = dx + dy;
            int currentX = lastCellX;
            int currentY = lastCellY;
            // Each pass steps one cell toward the target and stamps it, ending on the target.
            // Example from (2,2) to (5,3): dx 3, dy -1, error 2, which stamps (3,2), (4,3) and
            // (5,3).
            while (currentX != cellX || currentY != cellY) {
                int doubled = 2 * error;
                if (doubled >= dy) {
                    error += dy;
                    currentX += stepX;
                }
                if (doubled <= dx) {
                    error += dx;
                    currentY += stepY;
                }
                changed |= paintBrush(currentX, currentY);
            }
        }
        // Updated even for cells outside the grid, so the next line starts from where the finger
        // really was.
        hasLastCell = true;
        lastCellX = cellX;
        lastCellY = cellY;

        // The listener is only told when a pixel actually changed.
        if (changed) {
            contentChanged();
        }
    }

    /**
     * Paints brushSize x brushSize cells around the given cell; returns whether any cell changed.
     */
    private boolean paintBrush(int cellX, int cellY) {
        // Size 3 gives start 1 and cells x-1 to x+1. Size 4 also gives start 1, but covers x-1 to
        // x+2, so the extra column goes right and the extra row goes down. Cells outside the grid
        // are skipped.
        int start = (brushSize - 1) / 2;
        boolean changed = false;
        for (int y = cellY - start; y < cellY - start + brushSize; y++) {
            for (int x = cellX - start; x < cellX - start + brushSize; x++) {
                if (x >= 0 && y >= 0 && x < GRID_SIZE && y < GRID_SIZE) {
                    changed |= setCell(undoHistory.currentEntry, x, y, brushColor);
                }
            }
        }
        return changed;
    }

    /**
     * Sets one cell and records its previous color in the entry. The entry's set keeps only the
     * first point of a cell, which holds the color from before the stroke.
     */
    private boolean setCell(UndoStackManager.UndoStackEntry entry, int x, int y, int color) {
        // A cell that already has the color records no point, which is what keeps unchanged
        // strokes and inserts out of the undo stack.
        int previous = content.getPixel(x, y);
        if (previous == color) {
            return false;
        }
        entry.points.add(new UndoStackManager.UndoPoint(x, y, previous));
        content.setPixel(x, y, color);
        return true;
    }

    private void contentChanged() {
        // The listener gets a new copy on each change, so each painted touch point that changes a
        // cell makes one bitmap copy.
        invalidate();
        if (onContentUpdatedListener != null) {
            onContentUpdatedListener.onContentUpdated(getContent());
        }
    }

    /**
     * Keeps the brush across recreation; the canvas and history are kept by the fragment.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        return new State(super.onSaveInstanceState(), brushColor, brushSize);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state not written by this view goes to super unchanged.
        if (!(state instanceof State)) {
            super.onRestoreInstanceState(state);
            return;
        }
        State s = (State) state;
        super.onRestoreInstanceState(s.getSuperState());
        brushColor = s.brushColor;
        brushSize = s.brushSize;
    }

    public interface OnContentUpdatedListener {
        /**
         * Called after every change of the canvas with a copy of it at artwork size.
         */
        void onContentUpdated(Bitmap newContent);
    }

    /**
     * Parcel order is brush color then brush size.
     */
    public static class State extends BaseSavedState {
        final int brushColor;
        final int brushSize;

        State(Parcelable superState, int brushColor, int brushSize) {
            super(superState);
            this.brushColor = brushColor;
            this.brushSize = brushSize;
        }

        State(Parcel in) {
            // super(in) reads the base state first, so the brush fields are read after it, in the
            // order writeToParcel wrote them.
            super(in);
            brushColor = in.readInt();
            brushSize = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(brushColor);
            out.writeInt(brushSize);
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
}
