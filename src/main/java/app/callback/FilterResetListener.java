/*
 * Separate methods let a caller rebuild the rows or the summary alone, without a full reset.
 */
package app.callback;

/**
 * The filter screen that hosts a filter view model: after the filters are reset it rebuilds the
 * filter rows and the summary from the cleared settings.
 */
public interface FilterResetListener {
    void onFiltersReset();

    void refreshFilterViews();

    void refreshSummary();
}
