/*
 * Snackbar content view whose inner card is swiped away sideways: SwipeDismissTouchListener,
 * attached to the card once inflation ends, reads the thresholds and fling speed from this view
 * and calls back to slide the card out or bring it back. The snackbar fades the whole view in and
 * out through ContentViewCallback. A swipe-enabled flag read from ncv_swipeEnabled is kept with a
 * getter and setter.
 */
package com.branelor.core_ui.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.widgets.SwipeDismissTouchListener
import com.branelor.agwsria.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.ContentViewCallback

/**
 * Content of a [app.ui.widgets.NotificationSnackbar]: a card with an icon, a message and an
 * optional button, that the user can swipe away sideways.
 */
class NotificationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {

    private var isSwipeEnabled: Boolean = true

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.NotificationCardView)
        // Defaults to true when the layout does not set the attribute.
        isSwipeEnabled = attributes.getBoolean(R.styleable.NotificationCardView_ncv_swipeEnabled, true)
        attributes.recycle()
    }

    override fun onFinishInflate() {
        // The card child exists only after inflation ends, so the touch listener is attached here;
        // in init findViewById would still find nothing.
        super.onFinishInflate()
        setOnBarTouchListener(SwipeDismissTouchListener(this))
    }

    /**
     * Children are looked up by id on each call, not cached.
     */
    fun getNotificationCardView(): MaterialCardView = findViewById(R.id.notification_card)

    fun getNotificationMessage(): TextView = findViewById(R.id.notification_message)

    fun getNotificationButton(): Button = findViewById(R.id.notification_button)

    fun getNotificationIcon(): ImageView = findViewById(R.id.notification_icon)

    /** Touches on the card go to [listener]; null turns swiping off for this bar. */
    fun setOnBarTouchListener(listener: OnTouchListener?) {
        getNotificationCardView().setOnTouchListener(listener)
    }

    fun getIsSwipeEnabled(): Boolean = isSwipeEnabled

    fun setIsSwipeEnabled(enabled: Boolean) {
        isSwipeEnabled = enabled
    }

    /** Fling speed in pixels per second above which a short swipe still dismisses. */
    fun getUserSwipeVelocity(): Float = SWIPE_VELOCITY_PX_PER_S * resources.displayMetrics.density

    /** Swipe ratio of the width beyond which the card is fully transparent. */
    fun getUserHeightBarrierForDeletion(): Float = DELETION_BARRIER

    /** Swipe ratio of the width below which the card stays opaque. */
    fun getUserHeightBarrierForFade(): Float = FADE_BARRIER

    /** Slides the card out on the side it was swiped to, then hides it. */
    fun animateDismissNotification(swipedDistance: Float) {
        // A negative distance is a swipe to the left, so the card leaves on that side; zero counts
        // as right. Example: -120 gives direction -1 and a target of minus the view's width.
        val direction = if (swipedDistance < 0) -1 else 1
        animate()
            .translationX(direction * width.toFloat())
            .alpha(0f)
            .setDuration(ANIMATION_DURATION_MS)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Hidden once off screen, so the card no longer takes space; translation and
                    // alpha stay where the animation ended.
                    visibility = View.GONE
                }
            })
            .start()
    }

    /** Brings a card that was not swiped far enough back to where it started. */
    fun animateReturnToStartState(swipedDistance: Float) {
        // The card returns to zero translation and full opacity from wherever it is; clearing the
        // listener stops one left by an earlier dismiss from hiding the card when this animation
        // ends.
        animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(ANIMATION_DURATION_MS)
            .setListener(null)
            .start()
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        // Alpha is set to 0 first so the fade always starts from invisible.
        alpha = 0f
        animate().alpha(1f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        animate().alpha(0f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }

    companion object {
        /**
         * Multiplied by screen density before use; example: at density 2.0 the threshold is 1600
         * pixels per second.
         */
        const val SWIPE_VELOCITY_PX_PER_S = 800f
        const val DELETION_BARRIER = 0.6f
        const val FADE_BARRIER = 0.2f
        /**
         * Shared by the dismiss and return animations.
         */
        const val ANIMATION_DURATION_MS = 200L
    }
}
