/*
 * Text view that switches between a capped and an unlimited line count and animates its height: a
 * toggle records the current height, changes maxLines, measures the needed height at the current
 * width and animates between the two, with an updater chosen by direction. The cap comes from
 * etv_collapsedLines, else two.
 */
package com.branelor.core_ui.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import app.ui.widgets.ExpandableAnimationHeightUpdater
import app.ui.widgets.ExpandableHeightUpdater
import com.branelor.agwsria.R
import com.google.android.material.textview.MaterialTextView

/**
 * Text view that shows [collapsedLines] lines with an ellipsis until it is expanded; expanding
 * and collapsing animate the height between the two measured sizes.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : MaterialTextView(context, attrs, defStyleAttr) {

    /**
     * Applied to maxLines at init and on each collapse; changing it later takes effect at the next
     * collapse.
     */
    var collapsedLines: Int = DEFAULT_COLLAPSED_LINES
    var isExpanded: Boolean = false
        private set
    /**
     * The running animation, cancelled at the start of a toggle so two animations never drive the
     * height at once.
     */
    private var animator: ValueAnimator? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
        collapsedLines = attributes.getInt(R.styleable.ExpandableTextView_etv_collapsedLines, DEFAULT_COLLAPSED_LINES)
        attributes.recycle()
        ellipsize = TextUtils.TruncateAt.END
        maxLines = collapsedLines
    }

    /** True when the text needs more lines than the collapsed view shows. */
    val hasOverflow: Boolean
        get() {
            val textLayout = layout ?: return false
            val lines = textLayout.lineCount
            if (lines == 0) return false
            // Expanded, nothing is ellipsized, so overflow means the line count exceeds the cap;
            // collapsed, it means an ellipsis on the last shown line. Example: five lines with a
            // cap of 2 report true either way.
            return if (isExpanded) lines > collapsedLines else textLayout.getEllipsisCount(lines - 1) > 0
        }

    fun toggleExpanded() {
        animator?.cancel()
        // Read before maxLines changes, so the animation starts from the height on screen.
        val startHeight = height
        isExpanded = !isExpanded
        maxLines = if (isExpanded) Int.MAX_VALUE else collapsedLines
        // Before the first layout there is no height to animate from; the new maxLines applies at
        // the next layout.
        if (!isLaidOut || width == 0) {
            return
        }
        // An exact current width with unbounded height yields the height the text needs under the
        // new maxLines.
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val endHeight = measuredHeight
        animator = ValueAnimator.ofInt(startHeight, endHeight).apply {
            duration = ANIMATION_DURATION_MS
            addUpdateListener(
                if (isExpanded) ExpandableHeightUpdater(this@ExpandableTextView)
                else ExpandableAnimationHeightUpdater(this@ExpandableTextView)
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // setHeight pinned min and max height; release them so the text wraps again.
                    minHeight = 0
                    maxHeight = Int.MAX_VALUE
                }
            })
            start()
        }
    }

    companion object {
        const val DEFAULT_COLLAPSED_LINES = 2
        const val ANIMATION_DURATION_MS = 200L
    }
}
