package listitem;

/**
 * A row of the premium screen's feature list; the list's item selector picks the row layout by it.
 */
public interface FeatureItem {
}
