/*
 * Converts an annotated string into an Android SpannableString by copying its text and then laying
 * spans over ranges in four passes: span styles, paragraph styles, verbatim TTS entries, and link
 * or other string annotations. applySpanStyle maps one style's attributes onto platform spans and
 * C1 helpers, while spanCache supplies the span objects for TTS, URL and other annotations. Every
 * span is set with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a range edge does not widen that
 * span.
 */
package text.spans

import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import u1.E_2
import x1.B_2
import x1.u_2
import x1.v_2
import x1.y_2

object AnnotatedSpanBuilder {

    private fun applySpanStyle(
        string: SpannableString,
        spanStyle: E_2,
        start: Int,
        end: Int,
        density: F1.d_2,
        fontFamilyResolver: x1.l_2.b_2
    ) {
        C1.c_2.m(string, spanStyle.g(), start, end)
        C1.c_2.q(string, spanStyle.k(), density, start, end)
        // A StyleSpan is added when either the weight or the style is present; the absent one
        // falls back to y_2.b.c() or u_2.b.b() before both go to x1.f_2.c.
        if (spanStyle.n() != null || spanStyle.l() != null) {
            val fontWeight = spanStyle.n() ?: y_2.b.c()
            val fontStyle = spanStyle.l() ?: u_2.b.b()
            string.setSpan(
                StyleSpan(
                    x1.f_2.c(
                    fontWeight, fontStyle
                )
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // A B_2 family becomes a platform TypefaceSpan built from its i() value; any other family
        // is resolved to a Typeface only on API 28 and later, and below that no family span is
        // added.
        if (spanStyle.i() != null) {
            if (spanStyle.i() is B_2) {
                string.setSpan(
                    TypefaceSpan(
                        (spanStyle.i() as B_2).i()
                    ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (Build.VERSION.SDK_INT >= 28) {
                // weight and style keep the resolver's defaults
                val typeface = fontFamilyResolver.b(
                    spanStyle.i(),
                    fontSynthesis = spanStyle.m() ?: v_2.b.a()
                ).value as Typeface
                string.setSpan(
                    B1.j_2.a.a(typeface),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // The two decoration tests are independent, so both an UnderlineSpan and a
        // StrikethroughSpan can land on the same range.
        if (spanStyle.s() != null) {
            if (spanStyle.s()!!.d(E1.j_2.b.c())) {
                string.setSpan(
                    UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (spanStyle.s()!!.d(E1.j_2.b.a())) {
                string.setSpan(
                    StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // ScaleXSpan stretches glyphs horizontally by the factor from u()!!.b(); a factor of 2.0
        // doubles each glyph's width.
        if (spanStyle.u() != null) {
            string.setSpan(
                ScaleXSpan(spanStyle.u()!!.b()),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        C1.c_2.u(
            string,
            spanStyle.p(),
            start,
            end
        )
        C1.c_2.i(
            string,
            spanStyle.d(),
            start,
            end
        )
    }

    /**
     * Each range in the passes below is handed straight to setSpan, so its start and end must lie
     * within the copied text or SpannableString throws IndexOutOfBoundsException.
     */
    fun buildAnnotatedString(
        annotatedString: u1.d_2,
        density: F1.d_2,
        fontFamilyResolver: x1.l_2.b_2,
        spanCache: B1.t_2,
    ): SpannableString {
        val string = SpannableString(annotatedString.g())

        // When f() is null this pass is skipped and no span styles are applied at all.
        annotatedString.f()?.forEach {
            val spanStyle = it.a()
            val start = it.b()
            val end = it.c()
            applySpanStyle(
                string,
                // the font family is cleared from the copied style
                spanStyle.b(fontFamily = null),
                start,
                end,
                density,
                fontFamilyResolver
            )
        }
        // This pass and the next two query the full range from 0 to length, and each returned
        // entry becomes exactly one span.
        annotatedString.h(0, annotatedString.length)
            .forEach {
                val parapgraphStyle = it.a()
                val start = it.b()
                val end = it.c()
                string.setSpan(
                    C1.e_2.a(parapgraphStyle),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        annotatedString.i(0, annotatedString.length)
            .forEach {
                val verbatimTts = it.a()
                val start = it.b()
                val end = it.c()
                string.setSpan(
                    spanCache.c(verbatimTts),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        annotatedString.d(0, annotatedString.length)
            .forEach {
                // Entries whose h() and f() bounds are equal cover no characters and are skipped.
                if (it.h() != it.f()) {
                    when (val item = it.g()) {
                        is u1.i_2.b_2 -> {
                            item.a()
                            // A b_2 item is rewrapped with the narrowed type through
                            // toUrlAnnotation so spanCache.b can take it; all other item kinds go
                            // to spanCache.a with the entry unchanged.
                            string.setSpan(
                                spanCache.b(it.toUrlAnnotation()), it.h(), it.f(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        else -> string.setSpan(
                            spanCache.a(it), it.h(), it.f(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        return string
    }

    /**
     * Rebuilds the range entry with its item cast to u1.i_2.b_2 and the same h() and f() bounds;
     * the caller must check the type first, as the when branch does, or the cast throws
     * ClassCastException.
     */
    private fun u1.d_2.c_2<u1.i_2>.toUrlAnnotation(): u1.d_2.c_2<u1.i_2.b_2> =
        u1.d_2.c_2(g() as u1.i_2.b_2, h(), f())
}
