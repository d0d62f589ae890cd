/*
 * Draws a badge whose text, background shape and visibility follow badgeCount, in one of two modes
 * read from XML. In Counter mode it hides when there is nothing to show and uses white text; in
 * Dot mode it stays visible and uses the theme's error colour.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.branelor.agwsria.R
import com.google.android.material.textview.MaterialTextView
import app.helpers.AppHelpers

class BadgeView(context: Context, attributeSet: AttributeSet?, defStyleAttrs: Int) :
    MaterialTextView(context, attributeSet, defStyleAttrs) {

    private var mode: Mode = Mode.Counter

    var badgeCount: Int = 0
        set(value) {
            // Above 99 shows 99+, 1 to 99 shows the number, and zero or a negative count shows an
            // empty string; for example 150 gives 99+.
            text = if (value > 99) "99+" else if (value > 0) value.toString() else ""
            // Counts under 10, including zero and negatives, use the circle; 10 and up use the
            // wider badge.
            val background: Int = if (value < 10) {
                R.drawable.circle_badge_background
            } else {
                R.drawable.badge_background
            }
            setBackground(ContextCompat.getDrawable(context, background))
            visibility = when (mode) {
                Mode.Counter -> if (text.isNotEmpty()) View.VISIBLE else View.GONE
                else -> View.VISIBLE
            }
            // Uses the raw value, so a count of 150 is announced as 150 even though 99+ is shown.
            contentDescription = context.getString(R.string.number_of_notifications, value)
            field = value
        }

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.BadgeView,
            0,
            0
        )
        gravity = Gravity.CENTER
        textAlignment = TEXT_ALIGNMENT_CENTER
        // Mode must be read before badgeCount is set below, because the setter picks visibility by
        // mode; an index outside the enum throws.
        mode = Mode.values()[attributes.getInt(
            0,
            0
        )]
        badgeCount = attributes.getInteger(1, 0)
        val textColor = if (mode == Mode.Counter) {
            context.getColor(android.R.color.white)
        } else {
            AppHelpers.resolveThemeColor(context, R.attr.colorError)
        }
        setTextColor(textColor)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    enum class Mode {
        Counter, Dot
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Raw pixel values, applied again on every attach.
        setPadding(10, 4, 10, 4)
    }
}
