package app.item;

/** An item of a bound grid or list: the header, a profile cell, a filter chip, the loading cell. */
public interface GridItem {
}
