/*
 * Immutable width-and-height pair counted in grid cells; the constructor checks nothing, so zero
 * or negative sizes pass through unchanged.
 */
package app.grid;

/**
 * How many cells one item of a SpannedGridLayoutManager takes: width across the columns (rows when
 * horizontal), height along the scrolling direction.
 */
public class SpanSize {
    private final int width;
    private final int height;

    public SpanSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
