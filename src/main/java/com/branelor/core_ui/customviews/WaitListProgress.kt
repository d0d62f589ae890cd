/*
 * Shows a shimmering placeholder list while content loads. The constructor inflates the layout and
 * reads the item layout and row count from XML. It then gives the inner RecyclerView an adapter
 * built from those two values. setAdapterView swaps the item layout but keeps the count, and
 * setVisibility ties the shimmer animation to whether the view is shown.
 */
package com.branelor.core_ui.customviews


import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.widgets.ResourceListAdapter
import com.branelor.agwsria.R
import com.facebook.shimmer.ShimmerFrameLayout

class WaitListProgress : ConstraintLayout {
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var elementCount: Int = 5

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    ) {
        View.inflate(context, R.layout.progres_indicator_list, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaitListProgress)
        try {
            shimmerContainer = findViewById(R.id.shimmer_view_container)
            // Index 1 is the row count and index 0 the item layout; missing attributes default to
            // 5 rows and a platform list item.
            elementCount = typedArray.getInt(1, 5)
            findViewById<RecyclerView>(R.id.progress_element_list)?.run {
                adapter = ResourceListAdapter(
                    typedArray.getResourceId(
                        0,
                        android.R.layout.simple_expandable_list_item_2
                    ), elementCount
                )
                // Stops layout passes and scrolling on the placeholder list so it stays static.
                suppressLayout(true)
            }
        } finally {
            typedArray.recycle()
        }
    }

    fun setAdapterView(@LayoutRes resId: Int) {
        findViewById<RecyclerView>(R.id.progress_element_list)?.run {
            adapter = ResourceListAdapter(resId, elementCount)
            suppressLayout(true)
        }
    }

    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // Only VISIBLE starts the shimmer; INVISIBLE and GONE both stop it.
            shimmerContainer?.startShimmer()
        } else {
            shimmerContainer?.stopShimmer()
        }
        super.setVisibility(visibility)
    }

}
