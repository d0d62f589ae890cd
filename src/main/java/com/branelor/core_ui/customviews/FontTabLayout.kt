/*
 * Tab layout that stores one text appearance for the selected tab and one for the others, taken
 * from attributes with Material defaults; the selection listener added at construction applies
 * them and reaches each label through getTabTextView.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StyleRes
import app.ui.widgets.FontTabSelectionListener
import com.branelor.agwsria.R
import com.google.android.material.tabs.TabLayout

/**
 * Tab layout whose selected and unselected tabs use their own text appearances (and with them
 * their own fonts); [FontTabSelectionListener] swaps them as the selection moves.
 */
class FontTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    @StyleRes
    var selectedTextAppearance: Int = com.google.android.material.R.style.TextAppearance_MaterialComponents_Subtitle2

    @StyleRes
    var unselectedTextAppearance: Int = com.google.android.material.R.style.TextAppearance_MaterialComponents_Body2

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FontTabLayout)
        // getResourceId returns the fallback when the attribute is absent, so the Material default
        // stays unless the layout sets one.
        selectedTextAppearance = attributes.getResourceId(
            R.styleable.FontTabLayout_ftl_selectedTextAppearance, selectedTextAppearance
        )
        unselectedTextAppearance = attributes.getResourceId(
            R.styleable.FontTabLayout_ftl_unselectedTextAppearance, unselectedTextAppearance
        )
        attributes.recycle()
        // Added in init, so the listener is active before the first tab exists.
        addOnTabSelectedListener(FontTabSelectionListener(this))
    }

    /** The text view of the tab at [position], or null when there is no such tab. */
    fun getTabTextView(position: Int): TextView? {
        val tabView = getTabAt(position)?.view ?: return null
        // Only direct children of the tab view are searched and the first TextView found is
        // returned; a label nested deeper inside a custom view gives null.
        for (index in 0 until tabView.childCount) {
            val child = tabView.getChildAt(index)
            if (child is TextView) return child
        }
        return null
    }
}
