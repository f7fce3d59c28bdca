/*
 * Checks that two custom views read their values from layout attributes. Each test builds an
 * AttributeSet by hand with Robolectric and constructs the view directly in a context themed with
 * AppTheme. It then compares what the view reports: RangeSeekBar's absolute bounds, and the label
 * text and colour that ImageButton puts on its title text.
 */
package com.selvevan.grizzly.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.core.content.ContextCompat;

import com.selvevan.grizzly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The custom views read their layout attrs through app.resources.StyleableIds. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewAttrsTest {

    /**
     * The theme wrapper lets the views resolve themed attributes as they would under the app's
     * theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void rangeSeekBarTakesItsRangeFromTheLayout() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rangeMin, "18")
                .addAttribute(R.attr.rangeMax, "80")
                .build();
        RangeSeekBar<Integer> bar = new RangeSeekBar<>(context, attrs);
        assertEquals(Integer.valueOf(18), bar.getAbsoluteMinValue());
        assertEquals(Integer.valueOf(80), bar.getAbsoluteMaxValue());
    }

    @Test
    public void imageButtonTakesItsLabelAndColourFromTheLayout() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonLabel, "Sign in")
                .addAttribute(R.attr.buttonLabelColor, "@color/status_approved")
                .build();
        ImageButton button = new ImageButton(context, attrs);
        assertEquals("Sign in", button.binding.titleText.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.status_approved), button.binding.titleText.getCurrentTextColor());
    }
}
