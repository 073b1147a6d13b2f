/*
 * Keeps numbers aligned in columns by giving every digit the same width. getSize splits the span
 * into ordinary runs and single digits, stores them in the reusable ranges list with their
 * measured and allotted widths, and returns the total. draw then replays the stored ranges, so it
 * relies on getSize having run for the same text first. Subclasses can change which characters
 * count as tabular and how the digit width is computed.
 */
package com.melsanor.apputils.common.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.max

/**
 * Makes all lining numbers tabular.
 *
 * The text is divided into single-digit ranges intermixed with runs of other characters. The runs are measured
 * using the default size measurer while each digit is given the width of the widest digit.
 */
open class TabularNumbersTextSpan : ReplacementSpan() {
    /**
     * One-character buffer that calculateDigitsWidth reuses to measure each digit without
     * allocating.
     */
    private val ch = charArrayOf('0')
    /**
     * Holds the ranges from the latest getSize call, which draw reads back. Entries are recycled
     * across calls and trimmed to the number used.
     */
    private val ranges = arrayListOf<TextRange>()

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val digitsWidth = paint.calculateDigitsWidth()

        var totalWidth = 0f
        var rangeIndex = 0
        var lastAddedStart = start

        fun addRange(
                start: Int,
                end: Int,
                measuredWidth: Float = paint.measureText(text, start, end),
                actualWidth: Float = measuredWidth): Float {
            // Empty runs, such as the gap between two adjacent digits, are not recorded and add no
            // width.
            if (end <= start) return 0f

            // Reuses the TextRange at the current slot if one exists, otherwise appends a new one.
            val range = ranges.getOrNull(rangeIndex++)
                    ?: TextRange().also { ranges += it }

            with(range) {
                this.text = text
                this.start = start
                this.end = end
                this.measuredWidth = measuredWidth
                this.actualWidth = actualWidth
            }

            lastAddedStart = end

            return actualWidth
        }

        for (index in start until end) {
            val char = text[index]
            if (isTabular(char)) {
                // Records the ordinary run since the last range, then the digit itself at the
                // widest-digit width. For "x1" this gives "x" at its own width and "1" at
                // digitsWidth.
                totalWidth += addRange(lastAddedStart, index)
                totalWidth += addRange(index, index + 1, actualWidth = digitsWidth)
            }
        }
        totalWidth += addRange(lastAddedStart, end)

        // Remove any remaining ranges that were previously added
        if (rangeIndex < ranges.size) {
            ranges.subList(rangeIndex, ranges.size).clear()
        }

        if (fm != null) {
            val metrics = paint.fontMetricsInt
            with(fm) {
                top = metrics.top
                // Both top and ascent take the font's top value, so the reserved space above the
                // baseline covers the full top extent.
                ascent = metrics.top
                descent = metrics.descent
                bottom = metrics.bottom
            }
        }

        // Rounds to the nearest pixel, so a total of 12.5 becomes 13.
        return (totalWidth + 0.5f).toInt()
    }

    protected open fun Paint.calculateDigitsWidth(): Float {
        // Folds over the codes for '0' through '9' and keeps the largest measured width.
        return (0x30..0x39).fold(0f) { acc, code ->
            ch[0] = code.toChar()
            max(acc, measureText(ch, 0, 1))
        }
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        var currentX = x
        ranges.forEach { range ->
            canvas.drawText(range.text, range.start, range.end, currentX + (range.actualWidth - range.measuredWidth) / 2, y.toFloat(), paint)
            currentX += range.actualWidth
        }
    }

    /**
     * The default tabular set is the ASCII digits.
     */
    protected open fun isTabular(char: Char): Boolean {
        return char in '0'..'9'
    }

    private class TextRange {
        var text: CharSequence = ""
        var start: Int = 0
        var end: Int = 0
        var actualWidth: Float = 0f
        var measuredWidth: Float = 0f
    }
}
