/*
 * Measures the children of a constraint container and lays it out until their sizes stop changing.
 * measure first tries a direct solve through the container's runs. That path needs optimization
 * bit 64 or 128, no child in a chain or being a VirtualLayout, and either both modes exact or bit
 * 128 set. Unless the direct solve settles both axes, measureWidgets sends eligible children to
 * the container's Measurer, collectMatchConstraints gathers match-constraint children, and runPass
 * lays out once. Those children are then re-measured over up to two further passes while anything
 * changes. Every measurement goes through the single shared measureState.
 */
package app.measure;

import java.util.ArrayList;

import app.core.DebugConfig;
import app.widgets.Barrier;
import app.widgets.ConstraintAnchor;
import app.widgets.ConstraintWidget;
import app.widgets.ConstraintWidgetContainer;
import app.widgets.Guideline2;
import app.widgets.Helper;
import app.widgets.LayoutFlags;
import app.widgets.VirtualLayout;

/**
 * Handles the logic of how different PASSES are managed
 * whenever the measure is requested.
 *
 * - Based on the measure strategy, run the pass
 * - Based on if widgets have changed (size / baseline..), run
 * the pass again, at most two more times.
 */
public class ConstraintMeasurer {

    /**
     * Match-constraint children of the last container given to collectMatchConstraints, in child
     * order; cleared and refilled on each call and read by index in measure's re-measure loops.
     */
    final private ArrayList <ConstraintWidget> widgets = new ArrayList <>();
    /**
     * One state object reused for every widget. measureWidget overwrites its inputs each time but
     * not measuredWidth, measuredHeight, baseline or hasBaseline, so a Measurer must always write
     * those or the previous widget's values are applied.
     */
    private MeasureState measureState = new MeasureState();
    /**
     * Container that runPass lays out with setPass and layout, whatever container argument it was
     * handed to resize.
     */
    private ConstraintWidgetContainer layout;

    public ConstraintMeasurer(ConstraintWidgetContainer constraintWidgetContainer) {
        this.layout = constraintWidgetContainer;
    }

    /**
     * Callback the container supplies through getMeasurer. measure reads the behaviours, current
     * size and pass from the state and reports size, baseline and wasChanged back; finish runs
     * once at the end of measureWidgets, and not after the later passes.
     */
    public interface  Measurer {
        void measure(ConstraintWidget widget, MeasureState state);
        void finish();
    }

    /**
     * Carries one measurement in both directions: behaviours, width, height and pass go to the
     * Measurer, and the measured fields, baseline flags and wasChanged come back.
     */
    public static class MeasureState {
        /**
         * Pass tags: PASS_NONE is used for the initial measure and is the value left after each
         * call, PASS_WRAP for the first re-measure round, PASS_INTERMEDIATE for the second.
         */
        public static int PASS_NONE = 0;
        public static int PASS_WRAP = 1;
        public static int PASS_INTERMEDIATE = 2;
        public ConstraintWidget.DimensionBehaviour horizontalBehavior;
        public ConstraintWidget.DimensionBehaviour verticalBehavior;
        public int width;
        public int height;
        public int measuredWidth;
        public int measuredHeight;
        public int baseline;
        public boolean hasBaseline;
        /**
         * Cleared before each measure call; in measure's re-measure rounds a true value alone
         * marks the geometry as changed and triggers another layout pass.
         */
        public boolean wasChanged;
        public int pass;
    }

    /**
     * Fills the shared state from the widget, calls the Measurer, then copies the measured width,
     * height and baseline onto the widget whether or not they changed. Returns only the Measurer's
     * wasChanged flag; callers detect size changes by comparing before and after.
     */
    private boolean measureWidget(Measurer measurer, ConstraintWidget widget, int pass) {
        measureState.horizontalBehavior = widget.getHorizontalDimensionBehaviour();
        measureState.verticalBehavior = widget.getVerticalDimensionBehaviour();
        measureState.width = widget.getWidth();
        measureState.height = widget.getHeight();
        measureState.wasChanged = false;
        measureState.pass = pass;

        boolean measure = measureState.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean measure2 = measureState.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        // A ratio only counts on an axis that is itself match constraint, and only when
        // mDimensionRatio is positive; zero or negative gives false.
        boolean ratio = (measure && widget.mDimensionRatio > 0);
        boolean ratio2 = (measure2 && widget.mDimensionRatio > 0);

        // A match constraint dimension whose ratio is already resolved (4)
        // is measured as a fixed dimension.
        if (ratio && widget.mResolvedMatchConstraintDefault[0] == 4) {
            // Only the state handed to the Measurer switches to FIXED; the widget keeps its own
            // MATCH_CONSTRAINT behaviour. For example, width MATCH_CONSTRAINT with ratio 1.5 and
            // resolved default 4 is measured as a FIXED width of the current size.
            measureState.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (ratio2 && widget.mResolvedMatchConstraintDefault[1] == 4) {
            measureState.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }

        measurer.measure(widget, measureState);

        widget.setWidth(measureState.measuredWidth);
        widget.setHeight(measureState.measuredHeight);
        widget.setHasBaseline(measureState.hasBaseline);
        widget.setBaselineDistance(measureState.baseline);

        measureState.pass = MeasureState.PASS_NONE;

        return measureState.wasChanged;
    }

    /**
     * Perform measures
     *
     * @param container the container we measure the children of
     */
    private void measureWidgets(ConstraintWidgetContainer container) {
        int  childCount = container.mChildren.size();
        // Bit 64 is the same flag measure checks before trying the direct path. With it set,
        // children whose horizontal and vertical runs both have resolved dimensions keep those
        // results and are not measured.
        boolean optimizeWrap = container.optimizeFor(64);

        Measurer measurer = container.getMeasurer();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget child = container.mChildren.get(i);

            // Guidelines, barriers and children of a virtual layout are never sent to the Measurer
            // here.
            if (child instanceof Guideline2 || child instanceof Barrier || child.isInVirtualLayout()) {
                continue;
            }
            // if the solver is active, we might want to skip this pass if the dependents are
            // already resolved.
            if (optimizeWrap && child.horizontalRun != null && child.verticalRun != null) {
                if (child.horizontalRun.dimension.resolved && child.verticalRun.dimension.resolved) {
                    continue;
                }
            }
            boolean skip = false;
            ConstraintWidget.DimensionBehaviour horizonalDimBehaviour = child.getDimensionBehaviour(0);

            // horizontal match constraint whose default is not wrap (1)
            boolean measure = (horizonalDimBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    && child.mMatchConstraintDefaultWidth != 1);
            ConstraintWidget.DimensionBehaviour verticalDimBehaviour = child.getDimensionBehaviour(1);

            // vertical match constraint whose default is not wrap (1)
            boolean measure2 = (verticalDimBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    && child.mMatchConstraintDefaultHeight != 1);
            // Both axes match constraint with a non-wrap default skips the child outright. For
            // example, defaults 0 and 0 skip, while a width default of 1 is not skipped by this
            // test.
            if (measure && measure2) {
                skip = true;
            }
            if (!skip) {
                // with direct optimization, let's try to skip match constraint widgets
                if (container.optimizeFor(1)
                        && !(child instanceof VirtualLayout)) {
                    if (horizonalDimBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && child.mMatchConstraintDefaultWidth == 0
                        && verticalDimBehaviour != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && !child.isInHorizontalChain()) {
                        skip = true;
                    }
                    if (verticalDimBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                            && child.mMatchConstraintDefaultHeight == 0
                            && horizonalDimBehaviour != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                            && !child.isInHorizontalChain()) {
                        skip = true;
                    }
                    if ((horizonalDimBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                            || verticalDimBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT)
                            && child.mDimensionRatio > 0) {
                        skip = true;
                    }
                }
                if (skip) {
                    continue;
                }
                // The changed flag is ignored in this first round; later passes compare sizes
                // instead.
                measureWidget(measurer, child, MeasureState.PASS_NONE);
            }
        }
        // Called once per measureWidgets call, even when every child was skipped.
        measurer.finish();
    }

    /**
     * Puts the container back to the size measure saw on entry, then lays out the layout field
     * tagged with pass i: 0 for the first pass, 1 or 2 for intermediate ones. Minimum sizes are
     * zeroed while width and height are written, then restored to their saved values.
     */
    private void runPass(ConstraintWidgetContainer container, String s, int i, int paddingWidth, int paddingHeight) {
        int startX = container.getMinWidth();
        int startY = container.getMinHeight();
        container.setMinWidth(0);
        container.setMinHeight(0);

        container.setWidth(paddingWidth);
        container.setHeight(paddingHeight);
        container.setMinWidth(startX);
        container.setMinHeight(startY);

        layout.setPass(i);
        layout.layout();
    }

    /**
     * Works entirely by side effect on the container and its children and always returns 0. The
     * sizes taken at entry are what every later runPass restores the container to before laying
     * out.
     */
    public long measure(ConstraintWidgetContainer constraintWidgetContainer,
                        int optimizationLevel,
                        int paddingWidth, int paddingHeight,
                        int widthMode, int widthSize,
                        int heightMode, int heightSize,
                        int lastMeasureWidth, int lastMeasureHeight) {
        Measurer measurer = constraintWidgetContainer.getMeasurer();
        int childCount = constraintWidgetContainer.mChildren.size();
        int startingWidth = constraintWidgetContainer.getWidth();
        int startingHeight = constraintWidgetContainer.getHeight();

        // Bit 128 allows the direct path even without exact modes, and it is passed on to each
        // direct measure call.
        boolean optiWrap = LayoutFlags.enabled(optimizationLevel, 128);
        boolean didSolving = false;

        // fast track through the dependency graph, enabled by the optimization level
        boolean enabled = optiWrap || LayoutFlags.enabled(optimizationLevel, 64);
        if (enabled) {
            // chains and virtual layouts can't use the fast track
            for (int i = 0; i < childCount; i++) {
                ConstraintWidget widget = constraintWidgetContainer.mChildren.get(i);
                ConstraintWidget.DimensionBehaviour horizontal = widget.getHorizontalDimensionBehaviour();
                ConstraintWidget.DimensionBehaviour vertical = widget.getVerticalDimensionBehaviour();
                boolean horizontalMatch = (horizontal == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT);
                boolean verticalMatch = (vertical == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT);
                boolean ratio = horizontalMatch && verticalMatch && widget.getDimensionRatio() > 0;

                if ((widget.isInHorizontalChain() && ratio)
                        || (widget.isInVerticalChain() && ratio)
                        || (widget instanceof VirtualLayout)
                        || widget.isInHorizontalChain()
                        || widget.isInVerticalChain()) {
                    enabled = false;
                    break;
                }
            }
        }

        if (enabled) {
            boolean debugMeasure = DebugConfig.MEASURE;
        }

        // 1073741824 is MeasureSpec.EXACTLY
        enabled = enabled & ((widthMode == 1073741824 && heightMode == 1073741824) || optiWrap);
        int measureIteration = 0;
        if (enabled) {
            // Exact sizes are clamped to the container maximum, so maxWidth 500 with widthSize 800
            // gives 500. Only an exact axis whose size differs is resized, and each resize
            // invalidates the graph before solving.
            int widthDimension = Math.min(constraintWidgetContainer.getMaxWidth(), widthSize);
            int heightDimension = Math.min(constraintWidgetContainer.getMaxHeight(), heightSize);
            if (widthMode == 1073741824 && constraintWidgetContainer.getWidth() != widthDimension) {
                constraintWidgetContainer.setWidth(widthDimension);
                constraintWidgetContainer.invalidateGraph();
            }
            if (heightMode == 1073741824 && constraintWidgetContainer.getHeight() != heightDimension) {
                constraintWidgetContainer.setHeight(heightDimension);
                constraintWidgetContainer.invalidateGraph();
            }
            // With both axes exact, one directMeasure covers both and measureIteration becomes 2,
            // so a success skips the fallback. Otherwise setup runs and each exact axis adds one,
            // and through &= a single failure clears didSolving.
            if (widthMode == 1073741824 && heightMode == 1073741824) {
                didSolving = constraintWidgetContainer.directMeasure(optiWrap);
                measureIteration = 2;
            } else {
                didSolving = constraintWidgetContainer.directMeasureSetup(optiWrap);
                if (widthMode == 1073741824) {
                    didSolving &= constraintWidgetContainer.directMeasureWithOrientation(optiWrap, 0);
                    measureIteration++;
                }
                if (heightMode == 1073741824) {
                    didSolving &= constraintWidgetContainer.directMeasureWithOrientation(optiWrap, 1);
                    measureIteration++;
                }
            }
            if (didSolving) {
                // the graph solved this pass, apply the results to the widgets
                constraintWidgetContainer.updateFromRuns(widthMode == 1073741824,
                        heightMode == 1073741824);
            }
        }
        // The fallback runs unless both axes were solved directly. For example, width exact and
        // height wrap with bit 128 gives measureIteration 1, so it runs even when didSolving is
        // true.
        if (!didSolving || measureIteration != 2) {
            // we didn't solve the layout, lets measure a bit more...
            int originalOptimization = constraintWidgetContainer.getOptimizationLevel();
            // An empty container skips measuring and the first pass; collectMatchConstraints still
            // runs, finds nothing, and the extra rounds are skipped.
            if (childCount > 0) {
                measureWidgets(constraintWidgetContainer);
            }
            collectMatchConstraints(constraintWidgetContainer);
            int countMatchConstraintsChecked = widgets.size();
            if (childCount > 0) {
                runPass(constraintWidgetContainer, "First pass", 0, startingWidth, startingHeight);
            }
            // The extra rounds only run when some child is match constraint on at least one axis.
            if (countMatchConstraintsChecked > 0) {
                boolean geometryChanged = false;
                boolean hasWrapContent = constraintWidgetContainer.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                boolean hasVerticalWrapContent = constraintWidgetContainer.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                int maxRight = Math.max(constraintWidgetContainer.getWidth(), layout.getMinWidth());
                int maxBottom = Math.max(constraintWidgetContainer.getHeight(), layout.getMinHeight());
                // VirtualLayouts are measured first with PASS_WRAP. A reported change, a new width
                // or height, or needSolverPass sets geometryChanged. Nothing acts on it here, but
                // it carries into the first round below and forces at least one intermediate pass.
                for (int i = 0; i < countMatchConstraintsChecked; i++) {
                    ConstraintWidget widget = widgets.get(i);
                    if (widget instanceof VirtualLayout) {
                        int prevWidth = widget.getWidth();
                        int prevHeight = widget.getHeight();
                        geometryChanged |= measureWidget(measurer, widget, MeasureState.PASS_WRAP);
                        int newWidth = widget.getWidth();
                        int newHeight = widget.getHeight();
                        if (newWidth != prevWidth) {
                            widget.setWidth(newWidth);
                            if (hasWrapContent && widget.getRight() > maxRight) {
                                int w = widget.getRight() + widget.getAnchor(ConstraintAnchor.Type.RIGHT).getMargin();
                                maxRight = Math.max(maxRight, w);
                            }
                            geometryChanged = true;
                        }
                        if (newHeight != prevHeight) {
                            widget.setHeight(newHeight);
                            if (hasVerticalWrapContent && widget.getBottom() > maxBottom) {
                                int h = widget.getBottom() + widget.getAnchor(ConstraintAnchor.Type.BOTTOM).getMargin();
                                maxBottom = Math.max(maxBottom, h);
                            }
                            geometryChanged = true;
                        }
                        geometryChanged |= ((VirtualLayout) widget).needSolverPass();
                    }
                }
                // re-measure the other match constraint widgets, up to two more
                // passes while the geometry keeps changing
                for (int j = 0; j < 2; j++) {
                    for (int i = 0; i < countMatchConstraintsChecked; i++) {
                        ConstraintWidget widget = widgets.get(i);
                        if ((widget instanceof Helper) && !(widget instanceof VirtualLayout)) {
                            // skip helpers, dealing with virtual layouts for now
                            continue;
                        }
                        if (widget instanceof Guideline2) {
                            // skip guidelines
                            continue;
                        }
                        if (widget.getVisibility() == 8) {
                            // skip gone widgets
                            continue;
                        }
                        // When the direct path was attempted, widgets whose runs resolved on both
                        // axes keep those sizes.
                        if (enabled && widget.horizontalRun.dimension.resolved
                                && widget.verticalRun.dimension.resolved) {
                            continue;
                        }
                        if (widget instanceof VirtualLayout) {
                            // ignore virtual layouts for now - it's currently set up in the
                            // previous pass...
                            continue;
                        }
                        int prevWidth = widget.getWidth();
                        int prevHeight = widget.getHeight();
                        // Captured before measuring so that a moved baseline also counts as a
                        // geometry change.
                        int baseline = widget.getBaselineDistance();

                        // Round j measures with PASS_WRAP and then PASS_INTERMEDIATE, and lays out
                        // as pass j + 1, so the container sees pass numbers 1 and 2.
                        int pass = MeasureState.PASS_WRAP;
                        if (j == 1) {
                            pass = MeasureState.PASS_INTERMEDIATE;
                        }
                        geometryChanged |= measureWidget(measurer, widget, pass);
                        int newWidth = widget.getWidth();
                        int newHeight = widget.getHeight();
                        if (newWidth != prevWidth) {
                            widget.setWidth(newWidth);
                            if (hasWrapContent
                                    && widget.getRight() > maxRight) {
                                int w = widget.getRight() + widget.getAnchor(ConstraintAnchor.Type.RIGHT).getMargin();
                                maxRight = Math.max(maxRight, w);
                            }
                            geometryChanged = true;
                        }
                        if (newHeight != prevHeight) {
                            widget.setHeight(newHeight);
                            if (hasVerticalWrapContent
                                    && widget.getBottom() > maxBottom) {
                                int h = widget.getBottom() + widget.getAnchor(ConstraintAnchor.Type.BOTTOM).getMargin();
                                maxBottom = Math.max(maxBottom, h);
                            }
                            geometryChanged = true;
                        }
                        // Only widgets that still report a baseline after measuring compare it;
                        // losing a baseline alone does not count as a change.
                        if (widget.hasBaseline()) {
                            int newBaseline = widget.getBaselineDistance();
                            if (baseline != newBaseline) {
                                geometryChanged = true;
                            }
                        }
                    }
                    // A change triggers a layout pass and a fresh round, and a quiet round ends
                    // the loop, so runPass runs at most three times including the first pass.
                    if (geometryChanged) {
                        runPass(constraintWidgetContainer, "intermediate pass", j + 1, startingWidth, startingHeight);
                        geometryChanged = false;
                    } else {
                        break;
                    }
                }
            }
            constraintWidgetContainer.setOptimizationLevel(originalOptimization);
        }
        return 0;
    }

    /**
     * Collect the widgets in the container matching the criteria to be checked
     * in the additional pass.
     *
     * @param constraintWidgetContainer the container we want to collect the widgets from
     */
    public void collectMatchConstraints(ConstraintWidgetContainer constraintWidgetContainer) {
        // Cleared first so the list holds only this container's current children.
        widgets.clear();
        int childCount = constraintWidgetContainer.mChildren.size();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget child = constraintWidgetContainer.mChildren.get(i);
            // One match-constraint axis is enough; for example, width MATCH_CONSTRAINT with height
            // WRAP_CONTENT is collected.
            if (child.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    || child.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                widgets.add(child);
            }
        }
        // Runs on every call, so each fallback in measure invalidates the graph even when nothing
        // is collected.
        constraintWidgetContainer.invalidateGraph();
    }


}
