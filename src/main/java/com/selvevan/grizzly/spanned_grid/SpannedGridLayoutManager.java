/*
 * Lays out a RecyclerView as a grid of square cells, each the cross-axis size divided by
 * spanCount, that scrolls along one axis. onLayoutChildren calls place for each position not yet
 * placed, in adapter order. place finds free cells in the occupied rows, marks them taken and
 * stores the item's cell rect in cellRects. fill turns those rects into pixels shifted by scroll
 * and attaches only the items that overlap the visible window. Adapter changes and a new lookup
 * clear both structures through invalidateLayout; the one exception is an append when the order is
 * marked stable.
 */
package com.selvevan.grizzly.spanned_grid;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.grid.SpanSize;

/**
 * A grid of square cells in which each item may span several columns and rows. Items are placed in
 * adapter order, each at the first free spot (nearest the start, then the lowest lane) where its
 * span fits, so tall or wide tiles leave no holes that a later small tile could fill.
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    public enum Orientation { VERTICAL, HORIZONTAL }

    /** Tells the span of the item at an adapter position; without one, every item takes 1x1. */
    public interface SpanSizeLookup {
        SpanSize getSpanSize(int position);
    }

    private final Orientation orientation;
    private final int spanCount;
    private SpanSizeLookup spanSizeLookup;
    /**
     * When false, every layout pass drops all places and places every item again, so earlier
     * places are reused only with a stable order.
     */
    private boolean itemOrderIsStable;

    /** Placed rects in cells (left/right = lanes, top/bottom = rows along the scroll), by position. */
    private final SparseArray<Rect> cellRects = new SparseArray<>();
    /** Free cells per row: occupied[row][lane]. */
    private final java.util.ArrayList<boolean[]> occupied = new java.util.ArrayList<>();
    /**
     * Pixel offset along the scroll axis, kept between 0 and maxScroll; it survives relayouts and
     * is clamped again in onLayoutChildren when the content shrinks.
     */
    private int scroll;

    public SpannedGridLayoutManager(Orientation orientation, int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("spanCount must be at least 1");
        }
        this.orientation = orientation;
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        invalidateLayout();
    }

    /** With a stable order, the places already computed are kept when items are added at the end. */
    public void setItemOrderIsStable(boolean itemOrderIsStable) {
        this.itemOrderIsStable = itemOrderIsStable;
    }

    /** Drops every computed place, so the next layout places all items afresh. */
    public void invalidateLayout() {
        cellRects.clear();
        occupied.clear();
        requestLayout();
    }

    /** The lowest adapter position among the attached children, or -1 when none is attached. */
    public int getFirstVisiblePosition() {
        int first = -1;
        for (int i = 0; i < getChildCount(); i++) {
            int position = getPosition(getChildAt(i));
            if (first == -1 || position < first) {
                first = position;
            }
        }
        return first;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == Orientation.VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == Orientation.HORIZONTAL;
    }

    @Override
    public void onItemsChanged(@NonNull RecyclerView recyclerView) {
        invalidateLayout();
    }

    @Override
    public void onItemsAdded(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        // With a stable order, an insert whose positionStart equals the number of placed items
        // lies after all of them, so the existing places stay and onLayoutChildren places only the
        // new items. An insert before that shifts later positions, so everything is placed again.
        if (!itemOrderIsStable || positionStart < cellRects.size()) {
            invalidateLayout();
        }
    }

    @Override
    public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        // Removing or moving items changes which cells the following items find free, so all
        // places are recomputed.
        invalidateLayout();
    }

    @Override
    public void onItemsMoved(@NonNull RecyclerView recyclerView, int from, int to, int itemCount) {
        invalidateLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scroll = 0;
            return;
        }
        // Places survive a pass only with a stable order and no more places than items; otherwise
        // all are dropped and every position is placed again.
        if (!itemOrderIsStable || cellRects.size() > state.getItemCount()) {
            cellRects.clear();
            occupied.clear();
        }
        // Placing starts at the count already placed and goes up, so cellRects always holds keys 0
        // to size-1 with no gaps, and each item sees the cells taken by all earlier ones.
        for (int position = cellRects.size(); position < state.getItemCount(); position++) {
            place(position);
        }
        scroll = Math.max(0, Math.min(scroll, maxScroll()));
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        Rect cells = cellRects.get(position);
        if (cells != null) {
            // The item's first row goes to the top of the window unless that would scroll past the
            // end: with 360-pixel cells and top row 4 the offset becomes 1440, or maxScroll if
            // that is smaller.
            scroll = Math.min(cells.top * cellSize(), maxScroll());
            requestLayout();
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        // The return value is the distance actually moved after clamping, so RecyclerView can tell
        // an edge was reached: at scroll 100 with maxScroll 150, a delta of 80 moves only 50.
        int target = Math.max(0, Math.min(scroll + delta, maxScroll()));
        int consumed = target - scroll;
        scroll = target;
        fill(recycler);
        return consumed;
    }

    /** Puts the item at the first row, then lowest lane, where its whole span is free. */
    private void place(int position) {
        // Without a lookup, or with a null span, an item takes 1x1. Widths are cut to 1..spanCount
        // so the lane loop can always fit the item, and heights are at least 1.
        SpanSize size = spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : null;
        int lanes = size != null ? Math.max(1, Math.min(size.getWidth(), spanCount)) : 1;
        int rows = size != null ? Math.max(1, size.getHeight()) : 1;
        // The row loop has no bound but always ends, because past the last occupied row isFree is
        // true at lane 0. With spanCount 3, a leading 2x2 item takes lanes 0-1 of rows 0-1, and
        // the next three 1x1 items go to lane 2 of row 0, lane 2 of row 1 and lane 0 of row 2.
        for (int row = 0; ; row++) {
            for (int lane = 0; lane + lanes <= spanCount; lane++) {
                if (isFree(row, lane, rows, lanes)) {
                    for (int r = row; r < row + rows; r++) {
                        for (int l = lane; l < lane + lanes; l++) {
                            rowAt(r)[l] = true;
                        }
                    }
                    cellRects.put(position, new Rect(lane, row, lane + lanes, row + rows));
                    return;
                }
            }
        }
    }

    private boolean isFree(int row, int lane, int rows, int lanes) {
        for (int r = row; r < row + rows; r++) {
            if (r >= occupied.size()) {
                return true;
            }
            for (int l = lane; l < lane + lanes; l++) {
                if (occupied.get(r)[l]) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean[] rowAt(int row) {
        while (occupied.size() <= row) {
            occupied.add(new boolean[spanCount]);
        }
        return occupied.get(row);
    }

    private int cellSize() {
        int crossSize = orientation == Orientation.VERTICAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        // The cross-axis size split evenly and rounded down, never below 1. A 1080-pixel width
        // over 3 spans gives 360-pixel cells, and the same size is used along the scroll axis.
        return Math.max(1, crossSize / spanCount);
    }

    private int mainSize() {
        return orientation == Orientation.VERTICAL
                ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxScroll() {
        // Length of all rows minus the visible length, never negative: 10 rows of 360 pixels in a
        // 1920-pixel window allow 1680.
        return Math.max(0, occupied.size() * cellSize() - mainSize());
    }

    /** Lays out every placed item that shows in the window [scroll, scroll + mainSize]. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int cell = cellSize();
        int windowEnd = scroll + mainSize();
        for (int i = 0; i < cellRects.size(); i++) {
            int position = cellRects.keyAt(i);
            Rect cells = cellRects.valueAt(i);
            int start = cells.top * cell;
            int end = cells.bottom * cell;
            if (end <= scroll || start >= windowEnd) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            int crossStart = cells.left * cell;
            int crossEnd = cells.right * cell;
            // Exact specs make the child take its span's size. In vertical mode the width is the
            // lane extent and the height the row extent; horizontal swaps them.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    orientation == Orientation.VERTICAL ? crossEnd - crossStart : end - start, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(
                    orientation == Orientation.VERTICAL ? end - start : crossEnd - crossStart, View.MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
            if (orientation == Orientation.VERTICAL) {
                layoutDecorated(child, getPaddingLeft() + crossStart, getPaddingTop() + start - scroll,
                        getPaddingLeft() + crossEnd, getPaddingTop() + end - scroll);
            } else {
                layoutDecorated(child, getPaddingLeft() + start - scroll, getPaddingTop() + crossStart,
                        getPaddingLeft() + end - scroll, getPaddingTop() + crossEnd);
            }
        }
        // Views not re-added in this pass are still scrap and get recycled. The loop walks a copy
        // because recycling takes each view out of the scrap list.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
