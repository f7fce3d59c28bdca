/*
 * Makes a RecyclerView snap to one item per swipe through a PagerSnapHelper and reports the item
 * it settles on. Each time scrolling becomes idle, onScrollStateChanged asks the helper for the
 * snapped child and turns it into an adapter position. Only a position that differs from
 * currentPosition is stored and passed to the listener.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** RecyclerView that pages: a swipe settles on one whole item, as the profile photos do. */
public class PagerRecyclerView extends RecyclerView {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public PagerRecyclerView(Context context) {
        this(context, null);
    }

    public PagerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached once here; the one-argument constructor delegates to this one, so every
        // instance snaps.
        snapHelper.attachToRecyclerView(this);
    }

    /** The page the last swipe settled on; the first page until one does. */
    private int currentPosition = 0;
    private Function1<Integer, Unit> pageChangeListener;

    /** Told the new page's position each time a swipe settles on another page. */
    public void setOnPageChangeListener(Function1<Integer, Unit> listener) {
        this.pageChangeListener = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || getLayoutManager() == null) return;
        View page = snapHelper.findSnapView(getLayoutManager());
        int position = page == null ? NO_POSITION : getChildAdapterPosition(page);
        // A swipe that settles back on the same page, or a child without an adapter position,
        // sends no event.
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            if (pageChangeListener != null) pageChangeListener.invoke(position);
        }
    }
}
