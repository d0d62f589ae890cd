/*
 * Extends ShapeDrawable. The shape and both paints are fixed from the builder at construction,
 * while the letters, font size, width, height and border check are read from the builder again on
 * every draw, so later changes to those show on the next draw.
 */
package drawables

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.Shape

/**
 * A shape filled with [Builder.color] with the initials drawn centred on it, used as the
 * placeholder of an avatar while (or instead of) its image loads.
 */
class InitialsDrawable(private val builder: Builder) : ShapeDrawable(builder.shape) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.textColor
        typeface = builder.font
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.textColor
        style = Paint.Style.STROKE
        strokeWidth = builder.borderRadius.toFloat()
    }

    init {
        paint.color = builder.color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r = bounds
        if (builder.borderRadius > 0) {
            // Half the stroke width keeps the border inside the bounds: borderRadius 4 on bounds
            // 0..100 draws the oval from 2 to 98.
            val inset = builder.borderRadius / 2f
            canvas.drawOval(
                r.left + inset, r.top + inset, r.right - inset, r.bottom - inset, borderPaint
            )
        }
        // Width and height of -1 leave the decision to the bounds; they only feed the automatic
        // font size.
        val width = if (builder.width > 0) builder.width else r.width()
        val height = if (builder.height > 0) builder.height else r.height()
        // Without a font size the letters take half of the smaller side.
        textPaint.textSize =
            if (builder.fontSize > 0) builder.fontSize.toFloat() else minOf(width, height) / 2f
        val x = r.exactCenterX()
        // Shifts the baseline so that the glyphs sit centred: with ascent -30 and descent 8, the
        // baseline lies 11 below the centre.
        val y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(builder.initialsLetters, x, y, textPaint)
    }

    /**
     * Returns the builder's width and height, so the default -1 reports no intrinsic size.
     */
    override fun getIntrinsicWidth(): Int = builder.width

    override fun getIntrinsicHeight(): Int = builder.height

    /**
     * What the drawable shows: the letters, their colour, size and font, the fill colour, the
     * shape and the width of an optional border.
     */
    class Builder {
        var initialsLetters: String = ""
        var textColor: Int = Color.WHITE
        var color: Int = Color.GRAY
        var fontSize: Int = -1
        var font: Typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        var shape: Shape = OvalShape()
        var borderRadius: Int = 0
        var width: Int = -1
        var height: Int = -1
    }
}
