package com.selvevan.grizzly.view;

import app.util.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.resources.StyleableIds;

import java.math.BigDecimal;

/**
 * Two-thumb range picker drawn on an ImageView. Thumb positions are kept normalized in [0, 1] and
 * turned into T only when read.
 */
public class RangeSeekBar<T extends Number> extends ImageView {

    private final static int INITIAL_PADDING_IN_DP_MINIMUM = 4;

    public static final Integer DEFAULT_MIN = 0;
    public static final Integer DEFAULT_MAX = 100;
    /**
     * Zero lets the thumbs meet; the setters then only keep max >= min.
     */
    public static final Integer DEFAULT_DIFFERENCE = DEFAULT_MIN;
    private final int thumbCount = 2;
    /**
     * Field initializers run in declaration order after ImageView's constructor. So getResources()
     * works here, and thumbImage must stay above the fields that read its size.
     */
    private final Bitmap thumbImage = loadBitmap(2131231510);
    private final Bitmap thumbDisabledImage = loadBitmap(2131231511);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbWidth = thumbImage.getWidth();
    private final float thumbHalfWidth = 0.5f * thumbWidth;
    /**
     * Thumbs are drawn from y = 0, so a bar centred on centerY lines up with their middles.
     */
    private final float centerY = 0.5f * thumbImage.getHeight();

    private T absoluteMaxValue;
    private T absoluteMinValue;
    /**
     * Whether the listener is notified while a thumb is still being dragged.
     */
    private boolean notifyWhileDragging = false;
    private double rangeMinDouble;
    private double rangeMaxDouble;
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    private Thumb pressedThumb = null;
    private boolean dragging;
    private OnRangeSeekBarChangeListener<T> listener;
    /**
     * Whether only the max thumb is shown and movable.
     */
    private boolean singleThumb;

    private float touchX;
    private RectF bounds;
    private float padding;
    private float paddingX;
    private int scaledTouchSlop;
    private NumberType numberType;
    /**
     * Required minimum difference between minimum and maximum value.
     */
    private T difference;
    /**
     * Color resource of the line outside the selected range.
     */
    private int defaultLineColor = 2131099833;
    /**
     * Resolved once to a color int, whereas defaultLineColor is a resource id resolved on every
     * draw.
     */
    public final int activeLineColor = ContextCompat.getColor(getContext(), 2131099835);
    private int activePointerId = 255;
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public T getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    public T getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    private void requestParentDisallowIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcel) {
        // Assumes the Bundle built by onSaveInstanceState. Positions come back normalized, so they
        // read as values of whatever absolute range is set afterwards.
        Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMin = bundle.getDouble("MIN");
        normalizedMax = bundle.getDouble("MAX");
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMin);
        bundle.putDouble("MAX", normalizedMax);
        return bundle;
    }

    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMax);
    }

    public void setSelectedMaxValue(T value) {
        //in case absoluteMinValue == absoluteMaxValue, avoid division by zero when normalizing.
        if (0 == (rangeMaxDouble - rangeMinDouble)) {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMin);
    }

    public void setSelectedMinValue(T value) {
        //in case absoluteMinValue == absoluteMaxValue, avoid division by zero when normalizing.
        if (0 == (rangeMaxDouble - rangeMinDouble)) {
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    void startDragging() {
        dragging = true;
    }

    void stopDragging() {
        dragging = false;
    }

    /**
     * Thumbs keep their normalized positions and now read as values of the new range.
     */
    public void setAbsoluteRange(T absoluteMin, T absoluteMax) {
        this.absoluteMinValue = absoluteMin;
        this.absoluteMaxValue = absoluteMax;
        updateRangeDoubles();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw seek bar background line
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), defaultLineColor));
        paint.setAntiAlias(true);
        // paddingX is set only here, so position mapping uses 0 until the first draw. Example:
        // padding 8 px and a 40 px thumb give paddingX 28, which keeps a thumb at 0 or 1 fully
        // inside the view.
        float initialPadding = padding + 0.5f * thumbWidth;
        paddingX = initialPadding;
        bounds.left = paddingX;
        bounds.right = getWidth() - paddingX;

        canvas.drawRect(bounds, paint);

        // draw seek bar active range line
        bounds.left = normalizedToX(normalizedMin);
        bounds.right = normalizedToX(normalizedMax);

        // When disabled, the active range keeps the default line color.
        if (isEnabled()) paint.setColor(activeLineColor);
        canvas.drawRect(bounds, paint);

        // draw minimum thumb (if we are in range mode) and the maximum thumb
        if (!singleThumb) {
            drawThumb(normalizedToX(normalizedMin), Thumb.MIN.equals(pressedThumb), canvas);
        }
        drawThumb(normalizedToX(normalizedMax), Thumb.MAX.equals(pressedThumb), canvas);
    }

    private void drawThumb(float xPos, boolean pressed, Canvas canvas) {
        Bitmap img = isEnabled() ? thumbImage : thumbDisabledImage;
        // The bitmap is drawn from its left edge, so it is shifted by half its width to centre it
        // on xPos.
        canvas.drawBitmap(img, xPos - thumbHalfWidth, 0, paint);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width falls back to 200 px only when the parent gives no constraint. Height is the thumb
        // plus 10 dp, capped by any parent limit.
        int measuredWidth = 200;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        int measuredHeight = thumbImage.getHeight() + AppUtils.dpToPx(10, getContext());
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            measuredHeight = Math.min(measuredHeight, MeasureSpec.getSize(heightMeasureSpec));
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Handles thumb selection and movement. Notifies listener callback on certain events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes nothing, so the parent gets the gesture.
        if (!isEnabled()) return false;

        int pointerIndex;

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                activePointerId = event.getPointerId(event.getPointerCount() - 1);
                pointerIndex = event.findPointerIndex(activePointerId);
                touchX = event.getX(pointerIndex);

                pressedThumb = getPressedThumb(touchX);

                // Only handle thumb presses.
                if (pressedThumb == null) return super.onTouchEvent(event);

                // A press on a thumb starts dragging at once, without waiting for the touch slop.
                setPressed(true);
                invalidate();
                startDragging();
                trackTouchEvent(event);

                // Stops a scrolling parent from taking over the gesture while a thumb moves.
                requestParentDisallowIntercept();

                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {

                    if (dragging) {
                        trackTouchEvent(event);
                    } else {
                        // Start dragging once the touch moved beyond the touch slop
                        pointerIndex = event.findPointerIndex(activePointerId);
                        final float x = event.getX(pointerIndex);

                        if (Math.abs(x - touchX) > scaledTouchSlop) {
                            setPressed(true);
                            invalidate();
                            startDragging();
                            trackTouchEvent(event);
                            requestParentDisallowIntercept();
                        }
                    }

                    // Without notifyWhileDragging, the listener hears only on ACTION_UP.
                    if (notifyWhileDragging && listener != null) {
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    trackTouchEvent(event);
                    stopDragging();

                    // same effect as pressing and releasing the button.
                    setPressed(false);
                } else {
                    // click event
                    // same as pressing and releasing the button.
                    startDragging();
                    // A release without a drag still moves the pressed thumb to the release point;
                    // with no pressed thumb nothing moves.
                    trackTouchEvent(event);
                    stopDragging();
                }

                pressedThumb = null;
                invalidate();
                // Called on every release, even when no value changed.
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The newest pointer becomes the active one
                pointerIndex = event.getPointerCount() - 1;
                touchX = event.getX(pointerIndex);
                activePointerId = event.getPointerId(pointerIndex);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    stopDragging();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void init(Context context, AttributeSet attrs) {

        if (attrs == null) {
            setDefaultValues();
        } else {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.RangeSeekBar, 0, 0);
            setAbsoluteRange(getValueFromArray(a, 1, DEFAULT_MIN),
                    getValueFromArray(a, 0, DEFAULT_MAX));

            // difference is set only on this path. Without attributes it stays null until
            // setDifference is called.
            setDifference((T) DEFAULT_DIFFERENCE);
            this.singleThumb = a.getBoolean(2, false);

            a.recycle();
        }

        updateRangeDoubles();

        padding = AppUtils.dpToPx(INITIAL_PADDING_IN_DP_MINIMUM, context);

        float barWidth = AppUtils.dpToPx(2, context);
        float halfBar = 0.5f * barWidth;
        // Only top and bottom matter here; onDraw overwrites left and right before each use.
        bounds = new RectF(paddingX, centerY - halfBar, getWidth() - paddingX, centerY + halfBar);

        setFocusable(true);
        setFocusableInTouchMode(true);

        scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void setDefaultValues() {
        this.absoluteMinValue = (T) DEFAULT_MIN;
        this.absoluteMaxValue = (T) DEFAULT_MAX;

        updateRangeDoubles();
    }

    /**
     * The hit zone is one thumb width, centred on the thumb.
     */
    private boolean isThumbHit(float touchX, double normalized) {
        return Math.abs(touchX - normalizedToX(normalized)) <= thumbHalfWidth;
    }

    /**
     * The result type follows the attribute: a float attribute yields Float, anything else
     * Integer. numberType is taken from the min value only.
     */
    private T getValueFromArray(TypedArray array, int index, int defaultValue) {
        // if attribute is present in the layout, return its value
        // otherwise, get value from defaults

        final TypedValue value = array.peekValue(index);
        if (value == null) {
            return (T) Integer.valueOf(defaultValue);
        }

        if (value.type == TypedValue.TYPE_FLOAT) {
            final float dimenVal = array.getFloat(index, defaultValue);
            return (T) Float.valueOf(dimenVal);
        } else {
            final int intVal = array.getInteger(index, defaultValue);
            return (T) Integer.valueOf(intVal);
        }
    }

    /**
     * Rasterizes at intrinsic size. A drawable without one reports -1, and createBitmap then
     * throws.
     */
    private Bitmap loadBitmap(int res) {
        Drawable d = getResources().getDrawable(res);
        Canvas canvas = new Canvas();
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(b);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);
        return b;
    }

    /**
     * Returns the x position on screen for a normalized value.
     */
    private float normalizedToX(double normalized) {
        // Example: width 300, paddingX 20 and normalized 0.5 give 20 + 0.5 * 260 = 150.
        return (float) (paddingX + normalized * (getWidth() - 2 * paddingX));
    }

    /**
     * Converts a normalized value to a Number object in the value space between absolute minimum and maximum.
     */
    private T normalizedToValue(double normalized) {
        // Rounded to two decimals before conversion. Range 0..10 with normalized 0.3337 gives
        // 3.337, then 3.34; INTEGER then truncates that to 3.
        double v = rangeMinDouble + normalized * (rangeMaxDouble - rangeMinDouble);

        return (T) numberType.convert(Math.round(v * 100) / 100d);
    }

    private final void onSecondaryPointerUp(MotionEvent ev) {
        // The index of the pointer going up is packed into the action bits.
        int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            // Only indices 0 and 1 are considered for the replacement pointer.
            touchX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Converts a raw xPos normalized to the range [0, 1].
     */
    private double xToNormalized(float xVal) {
        final int width = getWidth();
        if (width <= paddingX * 2) {
            // prevent division by zero, simply return 0.
            return 0d;
        } else {
            // Example: width 300, paddingX 20 and x = 160 give 140 / 260 ≈ 0.54. Touches inside
            // the padding clamp to 0 or 1.
            double result = (xVal - paddingX) / (width - 2 * paddingX);
            return Math.min(1d, Math.max(0d, result));
        }
    }

    /**
     * Converts a given Number value into a normalized double.
     */
    private double valueToNormalized(double value) {
        if (0 == rangeMaxDouble - rangeMinDouble) {
            // prevent division by zero, simply return 0.
            return 0d;
        }
        // Not clamped: a value outside the absolute range maps below 0 or above 1, and the
        // setNormalized*Value methods clamp it.
        return (value - rangeMinDouble) / (rangeMaxDouble - rangeMinDouble);
    }

    /**
     * Converts a given Number value into a normalized double.
     */
    private double valueToNormalized(T value) {
        if (0 == rangeMaxDouble - rangeMinDouble) {
            // prevent division by zero, simply return 0.
            return 0d;
        }
        // null reads as the start of the range.
        if (value == null) return 0d;
        double v = value.doubleValue();
        return (v - rangeMinDouble) / (rangeMaxDouble - rangeMinDouble);
    }

    /**
     * Sets the normalized max value, keeping it at least the minimum difference above the normalized min value.
     * The View will get invalidated when calling this method.
     *
     * @param value The new normalized max value to set.
     */
    private void setNormalizedMaxValue(double value) {
        // The minimum difference as a fraction of the range. Example: range 0..100 and difference
        // 10 give 0.1. With normalizedMin 0.5, a request for 0.55 sets max to 0.6.
        double offset = valueToNormalized(difference.doubleValue() + rangeMinDouble);

        {
            if (value - offset >= normalizedMin) {
                normalizedMax = Math.max(0d, Math.min(1d, Math.max(value, normalizedMin)));
            } else {
                normalizedMax = Math.max(0d, Math.min(1d, normalizedMin + offset));
            }
        }
        invalidate();
    }

    /**
     * Sets the normalized min value, keeping it at least the minimum difference below the normalized max value.
     * The View will get invalidated when calling this method.
     *
     * @param value The new min value to set.
     */
    private void setNormalizedMinValue(double value) {
        // Mirror of setNormalizedMaxValue: with normalizedMax 0.5 and offset 0.1, a request for
        // 0.45 sets min to 0.4.
        double offset = valueToNormalized(difference.doubleValue() + rangeMinDouble);

        {
            if (value + offset <= normalizedMax) {
                normalizedMin = Math.max(0d, Math.min(1d, Math.min(value, normalizedMax)));
            } else {
                normalizedMin = Math.max(0d, Math.min(1d, normalizedMax - offset));
            }
        }
        invalidate();
    }

    private Thumb getPressedThumb(float touchX) {
        boolean minThumbPressed = isThumbHit(touchX, normalizedMin);
        boolean maxThumbPressed = isThumbHit(touchX, normalizedMax);

        if (minThumbPressed && maxThumbPressed) {
            // When both thumbs are hit, a touch right of the view's centre takes MIN and one left
            // of it takes MAX. This way a pair stacked at either end can still be pulled apart.
            return touchX / getWidth() > 0.5f ? Thumb.MIN : Thumb.MAX;
        } else if (minThumbPressed) {
            return Thumb.MIN;
        } else {
            return maxThumbPressed ? Thumb.MAX : null;
        }
    }

    private final void trackTouchEvent(MotionEvent event) {
        final int pointerIndex = event.findPointerIndex(activePointerId);
        final float x = event.getX(pointerIndex);

        // In single-thumb mode a MIN press moves nothing.
        if (Thumb.MIN.equals(pressedThumb) && !singleThumb) {
            setNormalizedMinValue(xToNormalized(x));
        } else if (Thumb.MAX.equals(pressedThumb)) {
            setNormalizedMaxValue(xToNormalized(x));
        }
    }

    /**
     * Caches the absolute range as doubles and the number type, so that we don't have to do this on every
     * drawing or touch event.
     */
    private void updateRangeDoubles() {
        rangeMinDouble = absoluteMinValue.doubleValue();
        rangeMaxDouble = absoluteMaxValue.doubleValue();
        // Conversion back to T always uses the min value's class.
        numberType = NumberType.fromNumber(absoluteMinValue);
    }

    /**
     * Must be set before any thumb moves, because both normalized setters read it.
     */
    public void setDifference(T difference) {
        this.difference = difference;
    }

    /**
     * Sets the color resource of the line outside the selected range.
     */
    public void setLineDefaultColor(int color) {
        // Takes a color resource id, resolved on the next draw.
        this.defaultLineColor = color;
        invalidate();
    }

    /**
     * Registers given listener callback to notify about changed selected values.
     *
     * @param listener The listener to notify about changed selected values.
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    /**
     * Thumb constants (min and max).
     */
    private enum Thumb {

        MIN, MAX
    }

    /**
     * Utility enumeration used to convert between Numbers and doubles.
     */
    private enum NumberType {

        LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

        /**
         * A null value matches no case and fails at getClass() with NullPointerException.
         */
        public static <E extends Number> NumberType fromNumber(E value) throws IllegalArgumentException {
            if (value instanceof Long) {
                return LONG;
            }
            if (value instanceof Double) {
                return DOUBLE;
            }
            if (value instanceof Integer) {
                return INTEGER;
            }
            if (value instanceof Float) {
                return FLOAT;
            }
            if (value instanceof Short) {
                return SHORT;
            }
            if (value instanceof Byte) {
                return BYTE;
            }
            if (value instanceof BigDecimal) {
                return BIG_DECIMAL;
            }

            throw new IllegalArgumentException("Number class '" + value.getClass().getName() + "' is not supported");
        }

        /**
         * Integer types truncate toward zero: 3.34 gives 3, and -2.7 gives -2.
         */
        public Number convert(double value) {
            switch (this) {
                case LONG:
                    return (long) value;
                case DOUBLE:
                    return value;
                case INTEGER:
                    return (int) value;
                case FLOAT:
                    return (float) value;
                case SHORT:
                    return (short) value;
                case BYTE:
                    return (byte) value;
                case BIG_DECIMAL:
                    return BigDecimal.valueOf(value);
            }
            // Reached only if a constant is added without a case above.
            throw new InstantiationError("can't convert " + this + " to a Number object");
        }
    }

    /**
     * Callback listener interface to notify about changed range values.
     */
    public interface OnRangeSeekBarChangeListener<T> {

        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }
}
