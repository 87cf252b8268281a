/*
 * Draws a solid bar in the leading margin of quoted lines, and the margin reserves room for the
 * bar and a gap before the text. color is ARGB; stripeWidth and gap are in pixels.
 */
package io.aayush.relabs.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Draws a quote as a bar at the start of its lines. A span marks one range, so each quote takes
 * its own copy().
 */
data class DesignQuoteSpan(
    val color: Int = 0xFF1565C0.toInt(),
    val stripeWidth: Int = 8,
    val gap: Int = 24
) : LeadingMarginSpan {

    /**
     * 8 + 24 = 32 px of indent on every line, whether it is the first or not.
     */
    override fun getLeadingMargin(first: Boolean): Int = stripeWidth + gap

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // The Paint is shared with text drawing, so its style and colour are saved here and
        // restored after the bar.
        val style = p.style
        val paintColor = p.color
        p.style = Paint.Style.FILL
        p.color = color
        // dir is 1 for left-to-right and -1 for right-to-left, so the bar grows from x toward the
        // text either way; with x = 0 and dir = 1 it fills 0 to 8.
        c.drawRect(x.toFloat(), top.toFloat(), (x + dir * stripeWidth).toFloat(), bottom.toFloat(), p)
        p.style = style
        p.color = paintColor
    }
}
