/*
 * Turns a plain string plus a text style, span ranges and placeholders into a CharSequence for
 * layout. It may first run EmojiCompat, returns the text untouched when there is nothing to style,
 * and otherwise wraps it as a Spannable and applies the C1 helpers in a fixed order: style-level
 * values, then span ranges, then placeholders.
 */
package text.spans

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import androidx.emoji2.text.EmojiCompat
import u1.M_2
import x1.u_2
import x1.v_2
import x1.y_2

object TextSpannableBuilder {

    /**
     * A CharacterStyle that leaves the paint as it is; it is placed over the whole text when A()
     * equals E1.j_2.b.c().
     */
    private val noOpSpan = object : CharacterStyle() {
        override fun updateDrawState(p0: TextPaint?) = Unit
    }

    fun createSpannable(
        string: String,
        brushSize: Float,
        contextTextStyle: M_2,
        spanStyles: List<u1.d_2.c_2<out u1.d_2.a_2>>,
        placeholders: List<u1.d_2.c_2<u1.x_2>>,
        density: F1.d_2,
        resolveTypeface: (x1.l_2?, y_2, u_2, v_2) -> Typeface?,
        includeFontPadding: Boolean
    ): CharSequence {

        // Emoji processing runs only when includeFontPadding is true and EmojiCompat is
        // configured; Int.MAX_VALUE removes the cap on how many emojis are replaced.
        val cs = if (includeFontPadding && EmojiCompat.isConfigured()) {
            val emojiSupportMatch = contextTextStyle.w()?.a()?.a()
            // 1 replaces all emojis, 0 keeps the default strategy
            val mode = if (emojiSupportMatch == u1.h_2.b.a()) 1 else 0
            EmojiCompat.get().process(string, 0, string.length, Int.MAX_VALUE, mode)!!
        } else string

        // The early return needs all four at once: no span styles, no placeholders, D() equal to
        // E1.o_2.c.a() and F1.v_2.f(s()) equal to 0.
        if (
            spanStyles.isEmpty() &&
            placeholders.isEmpty() &&
            contextTextStyle.D() == E1.o_2.c.a() &&
            F1.v_2.f(contextTextStyle.s()) == 0L
        ) {
            return cs
        }

        // An already Spannable result from EmojiCompat is styled in place; a plain string is
        // wrapped in a new SpannableString.
        val spannable = cs as? Spannable ?: SpannableString(cs)

        if (contextTextStyle.A() == E1.j_2.b.c()) {
            C1.c_2.w(
                spannable,
                noOpSpan,
                0,
                string.length
            )
        }

        // C1.c_2.t is used only when hasBackgroundEmoji holds and t() is null; otherwise C1.c_2.s
        // gets t(), or E1.g_2.d.a() when t() is null.
        if (hasBackgroundEmoji(contextTextStyle) && contextTextStyle.t() == null) {
            C1.c_2.t(
                spannable,
                contextTextStyle.s(),
                brushSize,
                density
            )
        } else {
            C1.c_2.s(
                spannable,
                contextTextStyle.s(),
                brushSize,
                density,
                contextTextStyle.t() ?: E1.g_2.d.a()
            )
        }
        C1.c_2.A(
            spannable,
            contextTextStyle.D(),
            brushSize,
            density
        )
        C1.c_2.y(spannable, contextTextStyle, spanStyles, density, resolveTypeface)
        C1.c_2.l(
            spannable,
            spanStyles,
            brushSize,
            density,
            contextTextStyle.D()
        )
        C1.b_2.d(spannable, placeholders, density)
        return spannable
    }

    /**
     * A null anywhere in the w(), a() chain yields false.
     */
    fun hasBackgroundEmoji(contextTextStyle: M_2): Boolean =
        contextTextStyle.w()?.a()?.b() ?: false
}
