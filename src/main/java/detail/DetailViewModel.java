package detail;

import app.item.GridItem;

/** The loading cell at the end of a grid while its next page loads; it binds no data. */
public class DetailViewModel implements GridItem {
}
