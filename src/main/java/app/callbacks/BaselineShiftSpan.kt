/*
 * Adds a quarter of the paint's ascent plus descent to its baseline shift. Drawing and measuring
 * apply the same change, so the measured line matches the drawn text.
 */
package app.callbacks

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class BaselineShiftSpan : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        val baselineShift = textPaint.baselineShift
        val ascent = textPaint.ascent()
        val descent = textPaint.descent()
        // ascent() is negative, so for ascent -40 and descent 10 the shift grows by (-30 /
        // 4.0f).toInt() = -7, which moves the text up by 7 pixels.
        textPaint.baselineShift = baselineShift + ((ascent + descent) / 4.0f).toInt()
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        val baselineShift = textPaint.baselineShift
        val ascent = textPaint.ascent()
        val descent = textPaint.descent()
        textPaint.baselineShift = baselineShift + ((ascent + descent) / 4.0f).toInt()
    }
}
