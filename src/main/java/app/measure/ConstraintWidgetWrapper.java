/*
 * Adds nothing to DimensionDependency; its constructor only hands the run to super.
 */
package app.measure;

class ConstraintWidgetWrapper extends DimensionDependency {
    public ConstraintWidgetWrapper(WidgetRun run) {
        super(run);
    }
}
