/*
 * Lays out a three-span vertical SpannedGridLayoutManager inside a 300 by 300 RecyclerView of
 * blank views. It checks where each position lands and which position is first visible after a
 * scroll. Cells come out 100 px square, so each expected Rect follows from a tile's span and its
 * row.
 */
package com.selvevan.grizzly.spanned_grid;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.grid.SpanSize;

/** The spanned grid of the discover and encounter screens: where tiles land and what shows. */
@RunWith(RobolectricTestRunner.class)
public class SpannedGridLayoutManagerTest {

    @Test
    public void tilesTakeTheFirstFreeCellsAroundATallTileAndScrollByRows() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        SpannedGridLayoutManager manager = new SpannedGridLayoutManager(SpannedGridLayoutManager.Orientation.VERTICAL, 3);
        // A full-width header, then a tall tile at position 2, as the discover grid asks.
        manager.setSpanSizeLookup(position -> position == 0 ? new SpanSize(3, 1)
                : position == 2 ? new SpanSize(1, 2) : new SpanSize(1, 1));
        list.setLayoutManager(manager);
        list.setAdapter(new Tiles(7));
        // The list has no window, so measure and layout run by hand, and each pass lays out the
        // rows that fit in 300 px.
        layOut(list);

        assertEquals(new Rect(0, 0, 300, 100), boundsOf(list, 0));
        // Row 0 is the header. Position 1 takes column 0 of row 1, and the tall position 2 takes
        // column 1 of rows 1 and 2, so it runs from top 100 to 300.
        assertEquals(new Rect(100, 100, 200, 300), boundsOf(list, 2));
        // Position 5 skips the cell the tall tile still holds.
        assertEquals(new Rect(0, 200, 100, 300), boundsOf(list, 4));
        assertEquals(new Rect(200, 200, 300, 300), boundsOf(list, 5));
        assertEquals(0, manager.getFirstVisiblePosition());

        // Scrolling by one row moves the header out of view, so position 1 becomes the first
        // visible one, at top 0.
        list.scrollBy(0, 100);
        layOut(list);

        assertEquals(1, manager.getFirstVisiblePosition());
        assertEquals(new Rect(0, 0, 100, 100), boundsOf(list, 1));
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);
    }

    private static Rect boundsOf(RecyclerView list, int position) {
        View child = list.getLayoutManager().findViewByPosition(position);
        return new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
    }

    private static class Tiles extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Tiles(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; the tiles need no
            // content because only their bounds are checked.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
