package listitem;

/**
 * A row of the premium screen's plan list; the list's item selector picks the row layout by it.
 */
public interface PlanOptionItem {
}
