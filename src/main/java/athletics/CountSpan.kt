/*
 * Text span that makes the count bold and tints it. The colour comes from the context's theme.
 */
package athletics

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import app.helpers.AppHelpers
import com.branelor.agwsria.R

/**
 * The count at the start of the athletics filter text ("  3   Team sports selected"): bold, in
 * the theme's secondary colour.
 */
class CountSpan(context: Context) : MetricAffectingSpan() {
    /**
     * Resolved once, at construction, so a later theme change does not recolour an existing span.
     */
    private val color = AppHelpers.resolveThemeColor(context, R.attr.colorSecondary)

    override fun updateDrawState(paint: TextPaint) {
        paint.color = color
        paint.typeface = Typeface.create(paint.typeface, Typeface.BOLD)
    }

    /**
     * Bold here too, so the text is measured at the width it will be drawn with; colour needs no
     * measuring.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = Typeface.create(paint.typeface, Typeface.BOLD)
    }
}
