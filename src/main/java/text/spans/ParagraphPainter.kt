/*
 * Paints a paragraph entry by entry from u(), calling each entry's e().w with the canvas and
 * drawing options and then canvas.b(0, height) before the next. A single entry or a Y0_2 brush
 * goes through paintLines with the brush unchanged. A V0_2 brush over several entries instead gets
 * one shader sized from the summed heights and the largest width, reused for every entry.
 * canvas.d() and canvas.n() bracket all three cases.
 */
package text.spans

import S0.V0_2
import S0.W0_2
import S0.Y0_2
import S0.e0_2
import S0.f0_2
import S0.g0_2
import android.graphics.Matrix

object ParagraphPainter {

    fun paint(
        paragraph: u1.k_2,
        canvas: g0_2,
        brush: e0_2,
        alpha: Float,
        shadow: W0_2?,
        textDecoration: E1.j_2?,
        drawStyle: U0.g_2?,
        blendMode: Int
    ) {
        canvas.d()
        if (paragraph.u().size <= 1) {
            paintLines(paragraph,
                canvas,
                brush,
                alpha,
                shadow,
                textDecoration,
                drawStyle,
                blendMode
            )
        } else if (brush is Y0_2) {
            paintLines(paragraph,
                canvas,
                brush,
                alpha,
                shadow,
                textDecoration,
                drawStyle,
                blendMode
            )
        } else if (brush is V0_2) {
            var dx = 0f
            var dy = 0f
            paragraph.u().forEach {
                dy += it.e().height
                // dy sums the heights while dx keeps the widest entry; entries of width 50, height
                // 20 and width 40, height 30 give dx 50 and dy 50.
                dx = Math.max(dx, it.e().width)
            }
            // Width bits go in the upper 32 bits of one Long and height bits in the lower 32,
            // masked so a sign bit in the height cannot spill into the width half.
            val shader = brush.b(R0.k_2.d((dx.toBits().toLong() shl 32) or (dy.toBits().toLong() and 0xFFFFFFFFL)))
            val matrix = Matrix()
            shader.getLocalMatrix(matrix)
            paragraph.u().forEach {
                it.e().w(
                    canvas,
                    f0_2.a(shader),
                    alpha,
                    shadow,
                    textDecoration,
                    drawStyle,
                    blendMode
                )
                canvas.b(0.0f, it.e().height)
                // setTranslate overwrites the matrix read from the shader above with a pure shift
                // of minus the height just drawn, and the shader takes that matrix before the next
                // entry.
                matrix.setTranslate(0.0f, -it.e().height)
                shader.setLocalMatrix(matrix)
            }
        }
        canvas.n()
    }

    private fun paintLines(
        paragraph: u1.k_2,
        canvas: g0_2,
        brush: e0_2,
        alpha: Float,
        shadow: W0_2?,
        textDecoration: E1.j_2?,
        drawStyle: U0.g_2?,
        blendMode: Int
    ) {
        paragraph.u().forEach {
            it.e().w(
                canvas,
                brush,
                alpha,
                shadow,
                textDecoration,
                drawStyle,
                blendMode
            )
            // Each entry is followed by a step of its own height, the same step the shader branch
            // takes.
            canvas.b(0.0f, it.e().height)
        }
    }
}
