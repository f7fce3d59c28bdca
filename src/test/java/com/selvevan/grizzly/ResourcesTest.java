/*
 * Checks resources under native graphics. Raw resource numbers the code uses must resolve to
 * resources of the expected type. The splash and welcome layouts must inflate under the app theme
 * with text that meets a 4.5 contrast ratio against its background. Contrast uses the relative
 * luminance of each colour, and writePng lays a view out at 360x640 and writes it as a PNG to look
 * at.
 */
package com.selvevan.grizzly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvevan.grizzly.view.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode makes drawing produce real pixels, which writePng needs for a meaningful
 * image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourcesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void rawNumbersInTheCodeResolveToResourcesOfTheirType() {
        // A sample of the numbers the code uses raw, one or more per type byte.
        assertEquals(R.layout.toggle_input_bottom_sheet, 0x7f0e01d0);
        assertEquals("layout", res.getResourceTypeName(0x7f0e0027));
        assertEquals("id", res.getResourceTypeName(0x7f0b03bf));
        assertEquals("drawable", res.getResourceTypeName(0x7f0801c8));
        assertNotNull(res.getDrawable(0x7f0801c8, null));
        assertEquals("color", res.getResourceTypeName(0x7f060639));
        // The raw number must resolve to a positive dimension, not just exist.
        assertTrue(res.getDimension(0x7f0700c5) > 0);
        assertEquals("anim", res.getResourceTypeName(0x7f01002f));
        assertEquals("style", res.getResourceTypeName(0x7f150142));
        assertEquals("menu", res.getResourceTypeName(0x7f100004));
        // WelcomeActivity's close button label and the terms sentence that takes two links
        assertTrue(res.getString(2132017700).length() > 0);
        // The terms string takes two format arguments; both must appear in the result.
        String terms = res.getString(2132017805, "PRIVACY", "TERMS");
        assertTrue(terms, terms.contains("PRIVACY") && terms.contains("TERMS"));
        // AppUtils reads the action bar height through the raw attr number
        assertEquals(R.attr.actionBarSize, 0x7f040007);
        TypedValue tv = new TypedValue();
        // resolveAttribute needs the app theme, so it runs on the themed context.
        assertTrue(themed().getTheme().resolveAttribute(0x7f040007, tv, true));
    }

    @Test
    public void splashInflatesUnderTheAppThemeWithReadableText() throws Exception {
        View splash = LayoutInflater.from(themed()).inflate(R.layout.fragment_splash, null);
        // The data binding tag is still on the root, since the layout is inflated here without a
        // binding.
        assertEquals("layout/fragment_splash_0", splash.getTag());
        TextView name = (TextView) ((ViewGroup) splash).getChildAt(0);
        assertEquals(res.getString(R.string.app_name), name.getText().toString());
        // The splash background must be a plain ColorDrawable, or this cast throws.
        int background = ((ColorDrawable) splash.getBackground()).getColor();
        // 4.5 is the contrast ratio WCAG asks for normal text.
        assertTrue(contrast(name.getCurrentTextColor(), background) >= 4.5);
        writePng(splash, "splash.png");
    }

    @Test
    public void welcomeInflatesUnderTheAppThemeWithReadableButtonsAndTerms() throws Exception {
        View welcome = LayoutInflater.from(themed()).inflate(R.layout.activity_welcome, null);
        assertEquals("layout/activity_welcome_0", welcome.getTag());
        // The labels WelcomeActivity.showInitialState and setupTermsText put on the screen
        ImageButton close = welcome.findViewById(R.id.undo_icon);
        ImageButton menu = welcome.findViewById(R.id.guideline3);
        // The same labels the welcome screen puts on its buttons, so the check sees the text the
        // user sees.
        close.setText(2132017700);
        menu.setText(2132017798);
        TextView terms = welcome.findViewById(R.id.heading);
        terms.setText(res.getString(2132017805, res.getString(2132017804), res.getString(2132017771)));
        // The buttons are checked against a white fill.
        int buttonFill = Color.WHITE;
        for (ImageButton button : new ImageButton[] {close, menu}) {
            assertTrue(button.binding.titleText.getText().length() > 0);
            assertTrue(contrast(button.binding.titleText.getCurrentTextColor(), buttonFill) >= 4.5);
        }
        // The terms text is checked against the colour of the GradientDrawable in the
        // accept_button image.
        int art = ((android.graphics.drawable.GradientDrawable) ((ImageView) welcome.findViewById(R.id.accept_button))
                .getDrawable()).getColor().getDefaultColor();
        assertTrue(contrast(terms.getCurrentTextColor(), art) >= 4.5);
        writePng(welcome, "welcome.png");
    }

    private Context themed() {
        return new ContextThemeWrapper(app, R.style.AppTheme);
    }

    /**
     * Lighter plus 0.05 over darker plus 0.05: black on white gives 1.05 / 0.05 = 21, equal
     * colours give 1.
     */
    private static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int c) {
        double[] ch = {Color.red(c) / 255.0, Color.green(c) / 255.0, Color.blue(c) / 255.0};
        for (int i = 0; i < 3; i++) {
            // Turns each sRGB channel linear: 0.03 becomes 0.03 / 12.92, about 0.0023; larger
            // values take the 2.4 power curve.
            ch[i] = ch[i] <= 0.03928 ? ch[i] / 12.92 : Math.pow((ch[i] + 0.055) / 1.055, 2.4);
        }
        // Green weighs most; white gives 1.0, black 0.0.
        return 0.2126 * ch[0] + 0.7152 * ch[1] + 0.0722 * ch[2];
    }

    /** Lays the view out on a phone-sized canvas and writes it under target/ to look at. */
    static void writePng(View view, String name) throws Exception {
        // Both sizes EXACTLY, so the layout gets 360x640 px whatever its own sizes ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 360, 640);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        // A white fill, so transparent parts of the view show as white in the image.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
