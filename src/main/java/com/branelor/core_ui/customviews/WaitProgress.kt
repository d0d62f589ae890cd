/*
 * Full-area loading overlay with a message and an indicator image. The constructor inflates the
 * layout, styles the view from XML attributes and can start the indicator's animation. The setText
 * overloads change the message and restart the drawable, and setVisibility replays the animation
 * when the view is shown. In the layout editor the constructor returns before inflating, so the
 * lateinit views stay unset and every later method checks them first.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.helpers.AppHelpers
import com.branelor.agwsria.R


class WaitProgress : ConstraintLayout {
    private lateinit var progressText: TextView
    private lateinit var progressIndicator: ImageView
    private var indicatorAnimated = false

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs, 0
    ) {
        if (isInEditMode) {
            return
        }

        View.inflate(context, R.layout.progress_indicator_element, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaitProgress)
        try {
            // Because the overlay is clickable and focusable, it consumes touches and focus, so
            // views beneath it do not receive them.
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
            // High elevation draws the overlay above sibling views in the same parent.
            elevation = AppHelpers.dpToPx(200).toFloat()
            progressText = findViewById(R.id.progress_text)
            progressIndicator = findViewById(R.id.progress_indicator)
            // Attribute indexes are 0 for the background color resource, 1 for the animate flag
            // and 2 for the message string resource, each with a default.
            progressText.setText(typedArray.getResourceId(2, R.string.loading_progress))
            indicatorAnimated = typedArray.getBoolean(1, false)
            if (indicatorAnimated) AppHelpers.playAnimatedDrawable(progressIndicator)
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    typedArray.getResourceId(0, R.color.primary_dark_alpha)
                )
            )
        } finally {
            typedArray.recycle()
        }
    }

    fun setText(@StringRes resId: Int) {
        // This guard covers the edit-mode path, where the views are never assigned.
        if (this::progressText.isInitialized) {
            progressText.setText(resId)
            (progressIndicator.drawable as Animatable?)?.start()
        }
    }

    fun setText(text: String) {
        if (this::progressText.isInitialized) {
            progressText.setText(text)
            (progressIndicator.drawable as Animatable?)?.start()
        }
    }

    override fun setVisibility(visibility: Int) {
        // Replays only when animation was requested in XML.
        if (visibility == View.VISIBLE && this::progressIndicator.isInitialized && indicatorAnimated) {
            AppHelpers.playAnimatedDrawable(progressIndicator)
        }
        super.setVisibility(visibility)
    }
}
