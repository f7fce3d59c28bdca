/*
 * A clickable span that keeps the base link styling but drops the underline; its own click handler
 * does nothing.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The base call sets the underline, so turning it off has to come after it.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {

    }
}
